/*
 * A one-shot action that shows the end of a fight. It builds an EndingFightOverlay from the level
 * data and the FinishLevelResult, centres it on the popup stage, fades it in from alpha 0 over 0.3
 * s, and posts a sound event and a text event to the EventBus. The victory and defeat branches
 * differ only in the unit list they pass, the sound, the text key, and a leaderboards reset that
 * happens on victory alone. Both branches then post FIGHT_ENDED and return true, so the action
 * runs once.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.EndingFight.EndingFightOverlay;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.unit.view.WarriorActor;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.perets.Results.FinishLevelResult;

import java.util.ArrayList;

class EndFightAction extends Action {

	final BattleScreen2 battle;
	final boolean isVictory;
	final BattleScreen2 opponent;
	final Integer arenaId;
	final FinishLevelResult result;

	EndFightAction(BattleScreen2 battle, boolean isVictory, BattleScreen2 opponent, Integer arenaId, FinishLevelResult result) {
		super();
		this.battle = battle;
		this.isVictory = isVictory;
		this.opponent = opponent;
		this.arenaId = arenaId;
		this.result = result;
	}

	@Override
	public boolean act(float delta) {
		if (this.isVictory) {
			ArrayList<BattleUnit> allies = new ArrayList<BattleUnit>();
			// addGroundListener() chooses the list to scan: upperUnits when it returns true,
			// lowerUnits otherwise.
			ArrayList<BattleUnit> enemyUnits = battle.addGroundListener() ? battle.upperUnits : battle.lowerUnits;
			
			for (BattleUnit battleUnit : enemyUnits) {
				// Only WarriorActor instances are kept, so the list passed to the overlay can be
				// empty.
				if (battleUnit instanceof WarriorActor) {
					allies.add(battleUnit);
				}
			}

			// Two arena ids go in: one from the level data and the one held by this action.
			EndingFightOverlay overlay = new EndingFightOverlay(opponent, battle.levelData.defense.spartania.name,
					battle.levelData.offense.spartania.name, battle.levelData.arenaId, arenaId, result.enemySkullsWon, result.localGotTrophies, result.chestLevel,
					result.goldWon, this.isVictory, allies, battle.afterHandler, result.isBarbarianAttack);
			// Align.center makes the given point the overlay's centre, so it sits mid-screen
			// whatever its size. Setting alpha to 0 before fadeIn keeps it from appearing at full
			// opacity for one frame.
			overlay.setPosition(battle.getPopupStage().getWidth() / 2, battle.getPopupStage().getHeight() / 2, Align.center);
			overlay.getColor().a = 0;
			battle.getPopupStage().addActor(overlay);
			overlay.addAction(Actions.fadeIn(0.3f));
			PiratesGame.instance.getLeaderboards().reset();

			EventBus.post(new SoundEffectHolder(Sounds.victory));
			EventBus.post(new TextHolder("FIGHT_END_WIN"));
		} else {
			// The defeat branch passes null where the victory branch passes the unit list.
			EndingFightOverlay overlay = new EndingFightOverlay(opponent, battle.levelData.defense.spartania.name,
					battle.levelData.offense.spartania.name, battle.levelData.arenaId, arenaId, result.enemySkullsWon, result.localGotTrophies, result.chestLevel,
					result.goldWon, this.isVictory, null, battle.afterHandler, result.isBarbarianAttack);
			overlay.setPosition(battle.getPopupStage().getWidth() / 2, battle.getPopupStage().getHeight() / 2, Align.center);
			overlay.getColor().a = 0;
			battle.getPopupStage().addActor(overlay);
			overlay.addAction(Actions.fadeIn(0.3f));
			EventBus.post(new SoundEffectHolder(Sounds.defeat));
			EventBus.post(new TextHolder("FIGHT_END_LOSE"));
		}
		// This is posted after the outcome-specific text, on both outcomes.
		EventBus.post(new TextHolder("FIGHT_ENDED"));
		return true;
	}
}
