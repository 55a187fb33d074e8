/*
 * Runs one player-versus-player battle on top of BattleScreen2. The constructor hides the HUD, and
 * it creates a bot opponent when the start data has bots and the screen is not a
 * ReplayBattleScreen. It then registers for bus events and queues BattleStartTask. show() builds
 * the deploy zones once, then either refreshes the chat for a bot match or reports readiness to
 * the server for a live one. A countdown set by setBattleEndTime holds the battle back in render;
 * after that, updateBattleTimers ends it on timeout, overtime, idle armies or a fallen fortress,
 * scoring each side from destroyed towers.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.BattleActionType;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDefenseDeck;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.perets.Results.PvpStartLevelData;
import com.raldaren.pirates.battle.buildings.spells.AbstractBuilding;
import com.raldaren.pirates.battle.buildings.spells.CaptainBuilding;
import com.raldaren.pirates.battle.buildings.spells.OutpostActor;
import com.raldaren.pirates.battle2.CurrentCardHolder;
import com.raldaren.pirates.battle2.SkullCalculator;
import com.raldaren.pirates.battle.pvp.opponent.AbstractOpponent;
import com.raldaren.pirates.battle.pvp.opponent.BotOpponent;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.tips.SearchingOverlay;
import com.raldaren.pirates.unit.view.WarriorUnit;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.ChatManager;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.EmotionHolder;
import com.raldaren.pirates.holders.EnabledFlagHolder;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.colors.Colors;

import java.util.ArrayList;

public class PvpBattleScreen extends BattleScreen2
{
    /**
     * Marker actor named TILE_TO_POINT_TO_BATTLE, created once inside tileGroup and moved on every
     * hookBattleFrame call.
     */
    private Actor pointTarget;
    /**
     * Covers the battle view from construction until the countdown nearly ends; render dismisses
     * it at most once.
     */
    protected SearchingOverlay groundLayer;
    /**
     * Set by setBattleEndTime; while it is false, render skips the countdown and just delegates to
     * the base screen.
     */
    public boolean timerActive;
    boolean battleFlag = false;
    /**
     * Seconds left in the pre-battle countdown; setBattleEndTime replaces it and render lowers it
     * by each frame's delta.
     */
    private float countdownSeconds = 9999f;
    /**
     * Cleared on the first groundLayer.dismiss() call, so render never dismisses the overlay
     * twice.
     */
    private boolean dismissPending = true;
    /**
     * Null for replays and for data without bots; when set, render updates it every frame and
     * finishOrStartBattle deactivates it.
     */
    public AbstractOpponent botAi;

    public PvpBattleScreen(Game game, NewStartLevelData startBattleData, boolean isAttacking) {
        super(game, startBattleData, isAttacking);
        this.introShown = false;
        // Overlay and HUD stay hidden until render sees the countdown run out.
        this.getBattleView().overlayGroup.setVisible(false);
        this.getBattleView().hudGroup.setVisible(false);
        
        if (!isAttacking)
        {
        	setupDefenderView();
		}
        this.isAttacking = isAttacking;
        if (getPvpStartData().hasBots()) {
            // A ReplayBattleScreen gets no bot here, even when its recorded data has bots.
            botAi = this instanceof ReplayBattleScreen ? null : new BotOpponent();
        }
        // This registration is what delivers EnabledFlagHolder and EmotionHolder events to the
        // @Subscribe handlers.
        EventBus.register(this);
        this.getBattleView().playerCard.setUsernameVisible(false);
        scheduleAmbientAction();
        // libGDX runs this on the rendering thread before the next frame, so Storage.onBattleStart
        // comes after construction has finished.
        Gdx.app.postRunnable(new ActionRunnable(new BattleStartTask(this)));
    }

    /**
     * Pulses the actor's tint forever in 1.5-second steps. On the attacking side both steps tint
     * to Color.CLEAR; otherwise the tint alternates between FAINT_RED and TRANSLUCENT_RED.
     * addOppositeBlinkAction is the mirror and pulses red only for the attacker.
     */
    private void addBlinkAction(Actor actor) {
        actor.addAction(Actions.forever(Actions.sequence(Actions.color(isAttacking ? Color.CLEAR : Colors.FAINT_RED, 1.5f),
        		Actions.color(isAttacking ? Color.CLEAR : Colors.TRANSLUCENT_RED, 1.5f))));
    }
    
    private void addOppositeBlinkAction(Actor actor) {
        actor.addAction(Actions.forever(Actions.sequence(Actions.color(!isAttacking ? Color.CLEAR : Colors.FAINT_RED, 1.5f),
        		Actions.color(!isAttacking ? Color.CLEAR : Colors.TRANSLUCENT_RED, 1.5f))));
    }
    
	/**
	 * Damage fraction of leftFortress when this is not the attack side, and of rightFortress
	 * otherwise; an HP ratio of 0.25 gives 0.75. getOwnBuildingPercent makes the opposite choice.
	 */
	@Override
	public Float getMainBuildingPercent() {
		return !isAttackSide() ? 1 - leftFortress.getHpRatio() : 1 - rightFortress.getHpRatio();
	}
	
	/**
	 * refreshDepthOrder(true) is leftFortress, but getLoseRatio ignores the flag, so the skulls
	 * depend only on fallen towers and the left fortress.
	 */
	@Override
    public int getPlayerSkulls() {
        return SkullCalculator.calculateSkulls(getLoseRatio(refreshDepthOrder(true).isAlive()));
    }
	
	@Override
    public int getEnemySkulls() {
        return SkullCalculator.calculateSkulls(getEnemyIdleScore(refreshDepthOrder(false).isAlive()));
    }

    @Override
    public PvpStartLevelData getPvpStartData() {
        return (PvpStartLevelData)super.getLevelData();
    }


    @Override
    public boolean isBattleLocked()
    {
        // The lock defaults to true the first time it is read while unset; a value stored
        // elsewhere is returned unchanged.
        if(this.battleLocked == null)
        {
            this.battleLocked = true;
        }
        return this.battleLocked;
    }

    /**
     * Installs a BattleGroundLayer over the whole battle view; the constructor calls this and
     * render later dismisses the layer.
     */
    protected void scheduleAmbientAction()
    {
        this.groundLayer = new BattleGroundLayer(this, this.getBattleView().getWidth(), this.getBattleView().getHeight());
        this.getBattleView().addActor(groundLayer);
    }
    
	public Float getOwnBuildingPercent() {
        return isAttackSide() ? 1 - leftFortress.getHpRatio() : 1 - rightFortress.getHpRatio();
    }

    /**
     * The unit's side flag is other != isAttackSide(), so the same other value means opposite
     * sides for attacker and defender; a null x falls back to defaultX.
     */
    @Override
    protected BattleUnit createUnit(WarriorType type, int level, boolean other, Integer x, float defaultX, int y) {
        return new WarriorUnit(type, level, other != isAttackSide(), other, new Vector2(x != null ? x : defaultX, y), this, false);
    }

    /**
     * Creates the six deploy zones once and resizes them on every call. By usage, height and
     * battleSpawnPoint are horizontal extents, marginalWidth is the zone height and width becomes
     * tileGroup's x. The attacker deploys through the transparent left zones and the defender
     * through the right ones; the other side gets a DeployClickListener. Zones next to fallen
     * towers are rewired at the end.
     */
    @Override
    protected void hookBattleFrame(float battleSpawnPoint, float y, float width, float height, float marginalWidth)
    {
        float hitMod = 0;
        if (topLeftHit == null)
        {
        	topLeftHit = new Image(GameAssets.instance.whiteFillTexture);
        	topLeftHit.setColor(isAttacking ? Color.CLEAR : Colors.TRANSLUCENT_RED);
        	topRightHit = new Image(GameAssets.instance.whiteFillTexture);
        	topRightHit.setColor(!isAttacking ? Color.CLEAR : Colors.TRANSLUCENT_RED);
        	
        	midLeftHit = new Image(GameAssets.instance.whiteFillTexture);
        	midLeftHit.setColor(isAttacking ? Color.CLEAR : Colors.TRANSLUCENT_RED);
        	midRightHit = new Image(GameAssets.instance.whiteFillTexture);
        	midRightHit.setColor(!isAttacking ? Color.CLEAR : Colors.TRANSLUCENT_RED);
        	
        	lowLeftHit = new Image(GameAssets.instance.whiteFillTexture);
        	lowLeftHit.setColor(isAttacking ? Color.CLEAR : Colors.TRANSLUCENT_RED);
            lowRightHit = new Image(GameAssets.instance.whiteFillTexture);
            lowRightHit.setColor(!isAttacking ? Color.CLEAR : Colors.TRANSLUCENT_RED);
        	
        	addBlinkAction(topLeftHit);
            addBlinkAction(midLeftHit);
        	addBlinkAction(lowLeftHit);
            addOppositeBlinkAction(topRightHit);
            addOppositeBlinkAction(midRightHit);
            addOppositeBlinkAction(lowRightHit);

            // Each createDeployListener call also queues a BattleUpdateAction on the stage and
            // overwrites touchListener, so touchListener ends up holding the last listener
            // created.
            DeployClickListener listener = new DeployClickListener(this);
            if (isAttacking)
            {
            	topLeftHit.addListener(createDeployListener(isAttacking));
            	topRightHit.addListener(listener);
            	midLeftHit.addListener(createDeployListener(isAttacking));
            	midRightHit.addListener(listener);
            	lowLeftHit.addListener(createDeployListener(isAttacking));
            	lowRightHit.addListener(listener);
            }
            else
            {
            	topRightHit.addListener(createDeployListener(isAttacking));
            	topLeftHit.addListener(listener);
            	midRightHit.addListener(createDeployListener(isAttacking));
            	midLeftHit.addListener(listener);
            	lowRightHit.addListener(createDeployListener(isAttacking));
            	lowLeftHit.addListener(listener);
            }
            
            // Both top zones are added, but only the middle and lower zones of the
            // DeployClickListener side join tileGroup here.
            tileGroup.addActor(topLeftHit);
            tileGroup.addActor(topRightHit);
            if (!isAttacking)
            {
            	tileGroup.addActor(midLeftHit);
            	tileGroup.addActor(lowLeftHit);
            }
            else
            {
	         	tileGroup.addActor(midRightHit);
				tileGroup.addActor(lowRightHit);
            }
        }

        tileGroup.setVisible(true);
        tileGroup.setTouchable(Touchable.enabled);

        // Example for a normal card with world width 1280 (height and battleSpawnPoint 640) and
        // marginalWidth 600. The attacker's top-left zone is 640x600 and the middle and lower left
        // zones are 320x300 at x 320. Top-right starts at 320+640=960 and is 320 wide. The middle
        // and lower right zones start at x 640 and are also 320 wide.
        topLeftHit.setSize(isAttacking ? height : height / 2, marginalWidth);
        midLeftHit.setSize(height / 2, marginalWidth / 2);
        midLeftHit.setX(height / 2);
        lowLeftHit.setSize(height / 2, marginalWidth / 2);
        lowLeftHit.setPosition(height / 2, marginalWidth / 2);
        topRightHit.setX(isAttacking ? (CurrentCardHolder.isCurrentSpecial() ? 0 : height / 2 + battleSpawnPoint) : height);
        topRightHit.setSize(battleSpawnPoint - (isAttacking ? height / 2 : hitMod), marginalWidth);
        midRightHit.setPosition(height, marginalWidth / 2);
        midRightHit.setSize(battleSpawnPoint - height / 2, marginalWidth / 2);
        lowRightHit.setX(height);
        lowRightHit.setSize(battleSpawnPoint - height / 2, marginalWidth / 2);
        
        tileGroup.setPosition(width, y);
        // Twice both top widths, which is 2*640 + 2*320 = 1920 in the example; the height follows
        // the top-left zone.
        tileGroup.setSize(Math.abs(topLeftHit.getWidth() * 2 + topRightHit.getWidth() * 2), topLeftHit.getHeight());

        if(CurrentCardHolder.isCurrentSpecial())
        {
        	midLeftHit.setVisible(false);
        	lowLeftHit.setVisible(false);
        	lowRightHit.setVisible(false);
        	midRightHit.setVisible(false);
        }
        else
        {
        	midLeftHit.setVisible(true);
        	lowLeftHit.setVisible(true);
        	lowRightHit.setVisible(true);
        	midRightHit.setVisible(true);
        }
        
        if (pointTarget == null) {
            pointTarget = new Actor();
            tileGroup.addActor(pointTarget);
            pointTarget.setName("TILE_TO_POINT_TO_BATTLE");
        }
        // In the example this is 1280 - 0.9*(2*640) = 128, at y 175.
        pointTarget.setPosition(getWorldWidth() - ((topLeftHit.getWidth() * 2) * 0.90f), 175);

        // Parity follows setupTowers: even entries are lower towers and odd entries upper towers.
        // For each fallen tower on the checked side, a middle or lower zone (which one depends on
        // side and parity) loses its listeners and actions. It then gets a listener with top set,
        // and with bottom set only for an upper tower.
        if (!CurrentCardHolder.isCurrentSpecial()) {
        	for (int i = 0; i < towers.size(); i++) {
                if (isAttacking) {
                    if (towers.get(i).isFriendly() && !towers.get(i).isAlive()) {
                        if (i % 2 == 0) {
                            lowRightHit.clearActions();
                            lowRightHit.clearListeners();
                            lowRightHit.addListener(createDeployListener(isAttacking, true, false));
                            addBlinkAction(lowRightHit);
                            deployDisabled = true;
                        } else {
                            midRightHit.clearActions();
                            midRightHit.clearListeners();
                            midRightHit.addListener(createDeployListener(isAttacking, true, true));
                            addBlinkAction(midRightHit);
                            tutorialBlocked = true;
                        }
                    }
                } else if (!towers.get(i).isFriendly() && !towers.get(i).isAlive()) {
                    if (i % 2 == 0) {
                        midLeftHit.clearActions();
                        midLeftHit.clearListeners();
                        midLeftHit.addListener(createDeployListener(isAttacking, true, false));
                        addOppositeBlinkAction(midLeftHit);
                        deployDisabled = true;
                    } else {
                        lowLeftHit.clearActions();
                        lowLeftHit.clearListeners();
                        lowLeftHit.addListener(createDeployListener(isAttacking, true, true));
                        addOppositeBlinkAction(lowLeftHit);
                        tutorialBlocked = true;
                    }
                }
            }
	        // Neither flag is reset in this method, so after a tower falls the top zone stays
	        // widened: the attacker's top-left to 1.5*height, or the defender's top-right to
	        // 1.5*battleSpawnPoint starting at height/2.
	        if (tutorialBlocked || deployDisabled)
	        {
	        	if (isAttacking)
	        	{
	                topLeftHit.setWidth(height * 1.5f);
	        	}
                else
	        	{
	                topRightHit.setWidth(battleSpawnPoint * 1.5f);
	                topRightHit.setX(height / 2);
	        	}
	        }
        }
    }

	/**
	 * The argument is an absolute end time in milliseconds on the Perets.now() clock. A value 5000
	 * ahead gives a 5.0-second countdown; a past value gives a negative one, which render treats
	 * as already expired.
	 */
	public void setBattleEndTime(long now) {
        float seconds = (float) (now - Perets.now()) / 1000;
        
        timerActive = true;
        countdownSeconds = seconds;
        this.battleEndTime = now;
	}

    @Override
    public void addUnit(BattleUnit unit, boolean friendly, boolean throwing) {
        if (unit instanceof CaptainBuilding) {
            super.addUnit(unit, friendly, throwing, unit.isFriendly());
        } else
            super.addUnit(unit, friendly, throwing);
    }

    @Override
    protected void scrollToBase(boolean speed) {
        if (isAttackSide())
        {
            scrollToSide(0);
        }
    }

    /**
     * The base call receives the PvP battleId, and then the bot is deactivated so it stops acting
     * after the battle ends.
     */
    @Override
    public void finishOrStartBattle(boolean win, boolean notifyServer, boolean overtime) {
        super.finishOrStartBattle(win, notifyServer, overtime, getPvpStartData().battleId);
        if (botAi != null) {
            botAi.deactivate();
        }
    }

    @Override
    protected ClickListener createDeployListener(boolean friendly) {
        return createDeployListener(friendly, false, false);
    }
    
    /**
     * Every call queues a new BattleUpdateAction on the stage and replaces touchListener before
     * returning the new WarriorDeployListener2.
     */
    protected ClickListener createDeployListener(boolean attacking, boolean top, boolean bottom)
    {
        getStage().addAction(new BattleUpdateAction(this));
        touchListener = new WarriorDeployListener2(this, top, attacking, bottom);
        return touchListener;
    }

    /**
     * Applies to actions from the defending side, meaning the opponent's while attacking or this
     * player's while defending, except messages. The cast binds before /2, so a width of 1280
     * shifts x by 640. The model is changed in place, so the replay model records the shifted x.
     */
    public void queueBattleAction(BattleActionModel action) {
        // Adjust X: only half of the map is drawn, so the opponent's x is shifted by half the world width
        if (((!action.isMe && isAttacking) || (action.isMe && !isAttacking)) && !action.action.equals(BattleActionType.message)) {
            action.x = action.x - (int) getWorldWidth() / 2;
        }

        this.battleActions.add(action);

        // Add to the replay model only if it's a real battle
        if (isLiveBattle()) {
            this.replayModel.addBattleAction(action);
        }
    }

    /**
     * Starts from the fortress that refreshDepthOrder picks for the unit's side, which is left for
     * friendly units. It switches to any living tower of the other side that is strictly closer,
     * so ties keep the earlier candidate. If no tower is nearer, the fortress is returned even
     * when it is dead.
     */
    @Override
    public BattleUnit getTargetOf(BattleUnit unit)
    {
        BattleUnit closest = refreshDepthOrder(unit.isFriendly()), closeTower;
        float closestDist = CombatMath.distanceBetween(unit, closest);
        for(int i = 0; i < this.towers.size(); i++)
        {
            if (unit.isFriendly() != this.towers.get(i).isFriendly() && this.towers.get(i).isAlive())
            {
                float newDist = CombatMath.distanceBetween(unit, closeTower = this.towers.get(i));
                if (newDist < closestDist)
                {
                    closest = closeTower;
                    closestDist = newDist;
                }
            }
        }
        return closest;
    }

    /**
     * Returns 1 when the left fortress is destroyed, otherwise the number of destroyed
     * non-friendly towers divided by half the tower count plus one.
     */
    @Override
    public Float getLoseRatio(boolean attack) {
        if (!leftFortress.isAlive())
        	return 1f;
        else {
            float ratio = 0.0f;
            // With setupTowers' four towers, totalBase is 4/2+1 = 3, so one fallen tower gives
            // 0.333 and two give 0.667; the attack flag is not read.
            int totalBase = towers.size() / 2 + 1, x = 0;
            for (int i = 0; i < towers.size(); i++) {
                if (!towers.get(i).isFriendly() && !towers.get(i).isAlive())
                    x++;
            }
            ratio = (float)x / (float)totalBase;

            return ratio;
        }
    }

    /**
     * Mirror of getLoseRatio: it counts fallen friendly towers, returns 1 once rightFortress is
     * down and ignores its flag.
     */
    @Override
    public float getEnemyIdleScore(boolean playerAlive) {
        if (!rightFortress.isAlive())
        	return 1;
        else {
            float ratio = 0.0f;
            int totalBase = towers.size() / 2 + 1, x = 0;
            for (int i = 0; i < towers.size(); i++) {
                if (towers.get(i).isFriendly() && !towers.get(i).isAlive())
                    x++;
            }
            ratio = (float)x / (float)totalBase;

            return ratio;
        }
    }

    /**
     * Returns true on the frame that ends the battle. Because skulls are compared both ways, a tie
     * sets both withMore and withLess, while onTop and underAttack mean a strict lead or a strict
     * deficit.
     */
    @Override
    protected boolean updateBattleTimers(float v) {
        // Nothing is checked while a result is pending or before battleStarted is set, which
        // render does when the countdown ends.
        if (resultPending)
            return false;

        if (!battleStarted)
            return false;

        boolean playerAlive = refreshDepthOrder(true).isAlive(), enemyAlive = refreshDepthOrder(false).isAlive(), x = false, finish = false;
        Integer playerIdle = getPlayerSkulls(), enemyidle = getEnemySkulls();
        
        // Once overtime is enabled, the first strict lead either way ends the battle.
        boolean withMore = playerIdle >= enemyidle, withLess = enemyidle >= playerIdle, attacking = !this.isAttackSide(),
                onTop = withMore && !withLess, underAttack = withLess && !withMore, overtime = overtimeEnabled && (onTop || underAttack);

        // The timeout applies only after the configured number of untimed tutorial battles: with
        // that setting at 2, a player with 2 earlier attacks (2+1 > 2) is timed.
        if ((this.battleTimeLeftMs <= 0 && Perets.gameData().numOfAttacks + 1 > GameConfig.getConfig().AMOUNT_OF_TUTORIAL_BATTLES_WITHOUT_TIMER)
                || overtime) {
            finish = true;
            x = true;
            setBattleFinished(false);
        } else if (!hasActiveUnit() && secondsSinceStart > 2) {
            setBattleFinished(false);
            if (noSoldiersSeconds > 2) {
                x = true;
            } else
                noSoldiersSeconds += v;
        } else if (!playerAlive || !enemyAlive) {
            setBattleFinished(false);
            if (mainBuildingIdleSeconds > 1.5f) {
                x = true;
            } else
                mainBuildingIdleSeconds += v;
        }

        // A tie at timeout switches to overtime: the timer gains OVER_TIME_AMOUNT_SECONDS and the
        // finish is cancelled. overtimeEnabled keeps this from happening twice.
        if (finish && withMore && withLess && !overtimeEnabled && Perets.gameData().numOfAttacks + 1 > GameConfig.getConfig().AMOUNT_OF_TUTORIAL_BATTLES_WITHOUT_TIMER) {
            setBattleFinished(true);
            overtimeEnabled = true;
            battleTimeLeftMs += GameConfig.getConfig().OVER_TIME_AMOUNT_SECONDS * 1000;
            finish = false;
            x = false;
        }
        // attacking is true when this is not the attack side; a tie matches neither case and so
        // counts as a loss.
        boolean win = (onTop && attacking) || (underAttack && !attacking);

        // finish is passed as the overtime argument, so it is true only for timeout or overtime
        // endings.
        if (x) {
            CurrentCardHolder.clear();
            this.finishOrStartBattle(win, false, finish);
        }
        return x;
    }

    public BattleUnit refreshDepthOrder(boolean target) {
        return !target ? rightFortress : leftFortress;
    }

    /**
     * x is shipMaxX when USE_SHIP is on, otherwise 10, and becomes tileGroup's x; frameHeight, 300
     * plus 1.4 times the backdrop height, becomes the zone height.
     */
    @Override
    public void initPlacementWidget() {

        setupArena();

        float x = GameConfig.getConfig().USE_SHIP ? shipMaxX : 10, left = shipMinX, right = left;

        float frameHeight = 300 + backdrop.getHeight() * 1.4f;

        float battleSpawnPoint = shipMinX + getWidthScale();

        // For normal cards both horizontal arguments are half the world width. For special cards
        // the attacker passes shipMinX and worldWidth-10 and the defender passes worldWidth and 0;
        // both fortresses are then raised above the zones.
        if (!CurrentCardHolder.isCurrentSpecial()) {
            hookBattleFrame(battleSpawnPoint = getWorldWidth() / 2, -200, x, right = battleSpawnPoint, frameHeight);
        } else {
            if(isAttacking) {
                left = shipMinX;
                right = getWorldWidth() - 10;
            }
            else {
                left = getWorldWidth();
                right = 0;
            }
            
            hookBattleFrame(left, -200, x, right, frameHeight);
            rightFortress.toFront();
            leftFortress.toFront();
        }
        tileGroup.getColor().a = 1f;
        layoutDone = true;
    }

    @Subscribe
    public void onMuteClicked(EnabledFlagHolder holder) {
        super.setShowEnemyChat(holder.getEnabled());
    }

    @Subscribe
    public void onMyEmotionClicked(EmotionHolder holder) {
        super.showEmotion(holder.getEmotion(), true);
    }

    @Override
    public void pause() {
    }

    /**
     * While the countdown runs, the battle flags are forced false every frame and the HUD stays
     * hidden. On the first frame after it expires, the battle starts and the HUD appears. After
     * that, or when no countdown was set, render just delegates. The bot is updated in every
     * phase.
     */
    @Override
    public void render(float delta) {
		if (this.timerActive && countdownSeconds > 0) {
            countdownSeconds -= delta;
            battleRunning = false;
            battleStarted = false;
            this.getBattleView().overlayGroup.setVisible(false);
            this.getBattleView().hudGroup.setVisible(false);
            super.render(delta);
            // The overlay goes away shortly before the start, once fewer than 0.2 seconds remain.
            if (groundLayer != null && dismissPending) {
                if (countdownSeconds < 0.2f) {
                    dismissPending = false;
                    groundLayer.dismiss();
                }
            }
        } else if (this.timerActive && !battleStarted) {
            battleRunning = true;
            battleStarted = true;
            if (groundLayer != null && dismissPending) {
                dismissPending = false;
                groundLayer.dismiss();
            }
            this.getBattleView().overlayGroup.setVisible(true);
            this.getBattleView().hudGroup.setVisible(true);
            super.render(delta);
        } else {
            super.render(delta);
        }

        if(botAi != null) {
            botAi.update(delta);
        }
    }

    /**
     * Both fortresses blink like the towers. The casts need the spawner to return a
     * CaptainBuilding for fortresses, or a ClassCastException follows. The left fortress is
     * mirrored with scaleX -1 about its centre, and so is its HP bar when one exists.
     */
    @Override
    protected void setupFortress()
    {
        rightFortress = spawner.createBuilding(BuildingType.fortress, !isAttacking, true, getWorldWidth(), -20,new CardInDefenseDeck());
        rightFortress.setPosition(getWorldWidth() + 180,17, Align.bottom | Align.right);
        this.addBlinkAction(rightFortress);
        leftFortress = spawner.createBuilding(BuildingType.fortress, isAttacking, false, 0, -20, new CardInDefenseDeck());
        leftFortress.setPosition(-52,17, Align.bottom | Align.left);
        this.addBlinkAction(leftFortress);
        ((CaptainBuilding)leftFortress).getOverlayImage().setOrigin(Align.center);
        ((CaptainBuilding)leftFortress).getOverlayImage().setScaleX(-1);
        if (((CaptainBuilding)leftFortress).updateHpBar() != null) {
            ((CaptainBuilding)leftFortress).updateHpBar().setOrigin(Align.center);
            ((CaptainBuilding)leftFortress).updateHpBar().setScaleX(-1);
            ((CaptainBuilding)leftFortress).updateHpBar().setX(((CaptainBuilding)leftFortress).updateHpBar().getWidth() / 2 - 48);
            ((CaptainBuilding)leftFortress).getUnit().setName("CAPITAN_POS");
        }
        ((CaptainBuilding)leftFortress).isReplay().setX(((CaptainBuilding)leftFortress).isReplay().getX() -
                (((CaptainBuilding)leftFortress).isReplay().getWidth()*2 - 12));
        rightFortress.setYOffset(0);
        leftFortress.setYOffset(0);
    }

    @Override
	public void show() {
		super.show();
		
		// The placement widget is built only on the first show, while topLeftHit is still null,
		// and setupArena then runs again after initPlacementWidget's own call.
		if (topLeftHit == null) {
			this.initPlacementWidget();
	        setupArena();
		}
        
        // With a bot opponent the server is not told that we are ready, nor for a replay, which
        // starts itself (its ready event's countdown would stop and restart it, and show the
        // watcher's cards)
        if(this.botAi != null) {
            // The chat screen is refreshed with a time 5000 ms past Perets.now().
            ChatManager.getInstance().refreshScreen(true, Perets.now() + 5000);
        }
        else if(isLiveBattle()) {
            Perets.readyForPvpBattle(getPvpStartData().battleId, false, new LoadingActionListener<>(new ReadyForBattleListener(this), false));
        }

        EventBus.post(new TextHolder("FS_STARTING"));
    }

    /**
     * List order matters: entries 0 and 1 are one side's lower and upper towers and 2 and 3 the
     * other side's, which hookBattleFrame reads by parity. Lower towers get a y offset of 80, and
     * naming the enemy HP bars needs the spawner to return OutpostActor.
     */
    @Override
	protected void setupTowers() {
        towers = new ArrayList<AbstractBuilding>();
        AbstractBuilding playerTowerDown = spawner.createBuilding(BuildingType.tower, !isAttacking, true, getWorldWidth() - GameConfig.towerOffsetX, GameConfig.towerLowerY, new CardInDefenseDeck());
        playerTowerDown.setYOffset(80);
        AbstractBuilding playerTowerUp = spawner.createBuilding(BuildingType.tower,!isAttacking, true, getWorldWidth() - GameConfig.towerOffsetX, GameConfig.towerUpperY, new CardInDefenseDeck());
        towers.add(playerTowerDown);
        towers.add(playerTowerUp);
        AbstractBuilding enemyTowerDown = spawner.createBuilding(BuildingType.tower, isAttacking, false, GameConfig.towerOffsetX, GameConfig.towerLowerY, new CardInDefenseDeck());
        enemyTowerDown.setYOffset(80);
        AbstractBuilding enemyTowerUp = spawner.createBuilding(BuildingType.tower, isAttacking, false, GameConfig.towerOffsetX, GameConfig.towerUpperY, new CardInDefenseDeck());
        ((OutpostActor)enemyTowerDown).updateHpBar().setName("BOT_ENE_TOWER");
        ((OutpostActor)enemyTowerUp).updateHpBar().setName("TOP_ENE_TOWER");
        towers.add(enemyTowerDown);
        towers.add(enemyTowerUp);
        for (int i = 0; i < towers.size(); i++)
        {
            addBlinkAction(towers.get(i));
        }
    }
}
