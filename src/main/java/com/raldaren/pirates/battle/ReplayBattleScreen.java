/*
 * Plays back a recorded PvP battle on top of PvpBattleScreen. A countdown runs first with the
 * field hidden. When it ends, render shows the field, starts the battle and queues every recorded
 * action at once, and applyBattleAction maps each one onto the screen as it comes due. Every end
 * of the fight, whether recorded or reached in play, goes through endBattle, which names the
 * attacker or the defender as winner and hands the report to BattleEndAction after a delay.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Models.Inbox.ReplayModel;
import com.raldaren.pirates.perets.Results.PvpStartLevelData;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.sound.MusicPlayRequest;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.combat.BattleUnit;

public class ReplayBattleScreen extends PvpBattleScreen {
    private Label timerLabel, startsInLabel;
    /**
     * Seconds left before playback starts; it is set from GameConfig in the constructor and
     * counted down by render.
     */
    private float replayCountdown = 0f;

    public ReplayModel replay;

    public ReplayBattleScreen(Game game, PvpStartLevelData data, ReplayModel replay) {
    	super(game, data, true);

    	// The replay is initialized before it is stored, so its actionsArray is ready when render
    	// queues it.
    	replay.initialize();
		this.replay = replay;

        replayCountdown = GameConfig.getConfig().SEC_TO_START_REPLAY;

        playPhaseMusic();
	}

    /**
     * Builds the countdown overlay, a title label above a timer label, centered horizontally with
     * its top 50 units below the stage top; render hides both labels once playback begins.
     */
    private void playPhaseMusic()
    {

        Group rootActor = new Group();

        Table table = new Table();
        startsInLabel = new Label(LocalizationHolder.getCurrentLocalization().REPLAY_STARTS_IN, new Label.LabelStyle(GameAssets.instance.font32, Color.WHITE));
        timerLabel = new Label("00:00", new Label.LabelStyle(GameAssets.instance.font32, Color.WHITE));
        table.add(startsInLabel).align(Align.center).row();
        table.add(timerLabel).align(Align.center);
        table.pack();

        rootActor.setSize(table.getWidth(), table.getHeight());
        rootActor.setOrigin(Align.center);
        rootActor.addActor(table);
        rootActor.setPosition(getRootActor().getStage().getWidth() / 2, getRootActor().getStage().getHeight() - 50, Align.top);

        getRootActor().getStage().addActor(rootActor);
    }

	public void requestBattleResult() {
		// In a replay a result request only pauses playback.
		this.pauseBattle();
    }

	@Override
	public void update(float delta) {
		// Before playback starts, the countdown is kept from dropping below zero.
		if(!battleStarted && replayCountdown < 0) replayCountdown = 0;
		super.update(delta);
	}

    @Override
    public void applyBattleAction(BattleActionModel action) {
        // Surrender ends with local false, so the other side is named winner. endBattle ends with
        // local true. Both are where the recorded fight ended, no player's retreat, so its report
        // names the end and the winner.
        switch (action.action) {
            case surrender:
                this.endBattle(false, false, false);
                break;
            case endBattle:
                this.endBattle(true, false, false);
                break;
            case warriorRelease:
                // The live battle laid its sides out the other way round (its player on the right),
                // so each release is put down at its mirror x, on its own side's half.
                spawnFromDeck(action.tempCardReference, action.collectibleType, (int) getWorldWidth() - action.x, action.y, action.isMe);
                break;
            // Any action other than the three handled above is logged as an error and still passed
            // to the base handling.
            default:
                Log2.logErrorMessage("RPS", "no handling in make battle action for action " + action.action);
                super.applyBattleAction(action);
                break;
        }
    }

    public void showPopup(String title, String description)	{
        Actor sab = new RestartReplayDialog(this, this, title, description);
        PopupHelper.showActorAsPopup(sab, false);
    }

    @Override
    public void endBattle(boolean local, boolean fromClient, boolean fromTimeSync) {
        // resultPending lets only the first end through, so a time-out after the recorded end, or
        // the reverse, cannot report twice.
        if(!this.resultPending) {
            // Worked case: the local user attacked (true). local true keeps true and names the
            // attacker winner; local false flips it to false and names the defender.
            boolean userWon = battleData.isLocalUserAttack();
            if(!local) {
                if(!userWon) {
                    userWon = true;
                } else {
                    userWon = false;
                }
            }
            String wonPlayer = userWon ? LocalizationHolder.getCurrentLocalization().ATTACKER : LocalizationHolder.getCurrentLocalization().DEFENDER;
            String lostPlayer = !userWon ? LocalizationHolder.getCurrentLocalization().ATTACKER : LocalizationHolder.getCurrentLocalization().DEFENDER;

            this.battleRunning = false;
            this.resultPending = true;

            // Music is requested off and the replay is logged as watched; after 0.75 s,
            // BattleEndAction shows the report with both names.
            EventBus.post(new MusicPlayRequest(false));

            D.logReplayWatched(false);

            getRootActor().addAction(Actions.delay(0.75f, new BattleEndAction(this, fromClient, lostPlayer, wonPlayer, fromTimeSync)));
        }
    }
    /**
     * Time out or a fallen fortress ends the replay as its recorded end does, with its report; a
     * replay is no battle of the player's. win is the recorded attacker's (the left side's).
     */
    @Override
    public void finishOrStartBattle(boolean win, boolean notifyServer, boolean overtime) {
        // Traced over all four cases, the reported winner matches win. For example, win true with
        // the local user defending gives local false; userWon starts false, is flipped to true,
        // and ATTACKER is named.
        this.endBattle(win == battleData.isLocalUserAttack(), notifyServer, overtime);
    }

    @Override
    public void render(float delta) {
        // The ground layer is dismissed on the first frame it exists and is then dropped.
        if(groundLayer != null) { groundLayer.dismiss(); groundLayer = null; }
        if(replayCountdown > 0) {
            replayCountdown -= delta;
            // The timer shows the whole seconds left after "00:0"; for example, 3.7 s reads 00:03.
            timerLabel.setText("00:0" + (int) replayCountdown );
            this.getRootActor().entities.setVisible(false);
            this.getRootActor().levelData.setVisible(false);
        }
        else if(!battleStarted) {
            timerLabel.setVisible(false);
            startsInLabel.setVisible(false);
            this.battleRunning = true;
            this.battleStarted = true;
            battleActions.addAll(replay.actionsArray);

            this.getRootActor().entities.setVisible(true);
            this.getRootActor().levelData.setVisible(true);
        }
        super.render(delta);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected boolean hasActiveUnit() {
        // A replay stays active while any lower unit lives or recorded actions are still queued,
        // so it does not end during a gap between actions.
        for(BattleUnit u : lowerUnits) {
            if(u.isAlive()) return true;
        }

        return battleActions.size() > 0;
    }
}
