/*
 * Builds the end-of-battle overlay as a scene2d group sized to the battle screen's popup stage and
 * plays a timed reveal on it. The constructor stores the battle result, `init` lays out the
 * scenery, the surviving allies, both skull counters, the loot panel and the OK button (most of
 * them at alpha 0), and `startActions` then chains fades and count-ups on a hidden helper actor.
 * Clicks anywhere in the group are counted, and the overridden `act` uses that count to push the
 * helper's chain forward faster. The exit callback is wired only at the end of the chain: it
 * requests menu music and then runs the caller's `after`.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.EndingFight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.Enums.ChestState;
import com.raldaren.pirates.Enums.MusicPlayed;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets.IslandFactory;
import com.raldaren.pirates.assets2.TextureCache;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.holders.SoundEffectHolder;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.warriors.WarriorActor;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.sound.MusicPlayRequest;
import com.raldaren.pirates.strings.GameConfig;

import java.util.ArrayList;

public  class EndingFightOverlay extends Group
{
	/**
	 * Hidden actor that owns the whole reveal sequence, so `act` can advance that sequence on its
	 * own without speeding up the fades running on the other actors.
	 */
	private Actor dummyHelperActor;
	/**
	 * How many smoke puffs `setSmoke` spawns, one per second starting at zero.
	 */
	private int SMOKES_NUMBER = 4;

	/**
	 * Base step of the reveal timeline in seconds. It is used as the gap between steps, as the
	 * fade length, and doubled as the count-up length.
	 */
	float ACTIONS_DELAY = 0.5f;
	/**
	 * Clicks so far on the overlay. Each one adds one extra `act(1f)` call on the helper actor in
	 * every later frame.
	 */
	int timesClicked = 0;
	/**
	 * These flags are checked before the trophy, gold and skull count-ups run.
	 */
	boolean shouldMakeTrophiesAnimation = true;
	boolean shouldMakeGoldAnimation = true;
	boolean shouldMakeSkullsAnimation = true;

	int skullsNum;
	int enemySkullsNum;
	long trophies;
	private ChestLevel chestLevel;
	long gold;
	private boolean isVictory;

	private Image beachLeft;
	private Image beachRight;

	SpartaniaButton exit;
	EndingFightSkulls mySkulls;
	EndingFightSkulls enemySkulls;
	EndingFightLootContainer lootBase;
	Image chest;
	CurrencyAndAmountVerticalContainer trophiesWonCounter;
	CurrencyAndAmountVerticalContainer goldWonCounter;

	AfterMethod after;

	private ArrayList<BattleUnit> allysList;
	private BattleScreen2 fatherScreen;
	private int arenaIndex;
	private boolean isDefendingCamp;
	private String defencePlayerName;
	private String offencePlayerName;
	Label drawLabel;

	/**
	 * All fields must be assigned before `init`, because the layout methods read them.
	 * `startActions` must run after `init`, because its actions refer to the actors that `init`
	 * creates.
	 */
	public EndingFightOverlay(BattleScreen2 fatherScreen, String defencePlayerName, String offencePlayerName, int arenaIndex, int skullsNum, int enemySkullsNum, long trophies, ChestLevel chestLevel, long gold, boolean isVictory, ArrayList<BattleUnit> allysList, AfterMethod after, boolean isDefendingCamp)
	{
		super();

		this.skullsNum = skullsNum;
		this.enemySkullsNum = enemySkullsNum;
		this.trophies = trophies;
		this.chestLevel = chestLevel;
		this.gold = gold;
		this.isVictory = isVictory;
		this.after = after;
		this.allysList = allysList;
		this.fatherScreen = fatherScreen;
		this.arenaIndex = arenaIndex;
		this.isDefendingCamp = isDefendingCamp;
		this.defencePlayerName = defencePlayerName;
		this.offencePlayerName = offencePlayerName;

		init();

		// With transform off, the group draws its children without applying its own position,
		// scale or rotation matrix.
		this.setTransform(false);

		startActions();
	}

	/**
	 * Only added when both skull counts are equal. It starts invisible at scale 1.5, and
	 * `mySkullsFadeAction` fades it in and shrinks it to 1 together with the skulls.
	 */
	private void addDrawLabel()
	{
		drawLabel = new Label(LocalizationHolder.getCurrentLocalization().DRAW, new LabelStyle(GameAssets.instance.font42Alias, Color.YELLOW));
		drawLabel.setPosition(getWidth()/2, getHeight()*0.8f, Align.center);
		drawLabel.setScale(1.5f);
		addActor(drawLabel);

		drawLabel.getColor().a = 0;
	}

	/**
	 * Last step of the chain. It starts the button's own half-second fade, and only when that fade
	 * finishes does it post the shown event and attach the click handler. Until then the button
	 * has no exit callback.
	 */
	private Action buttonAction() {
		return new Action()
		{
			@Override
			public boolean act(float delta)
			{
				exit.addAction(Actions.sequence(Actions.fadeIn(ACTIONS_DELAY), new Action()
				{
					@Override
					public boolean act(float delta)
					{
						AfterMethod o;

						// Wraps the caller's callback so the music switches back from the
						// ending-screen track to the menu track before control leaves the overlay.
						o = new AfterMethod() {
							@Override
							public void after() {
								EventBus.post(new MusicPlayRequest(true, MusicPlayed.MENU));
								EndingFightOverlay.this.after.after();
							}
						};

						EventBus.post(new TextHolder("HOME_BTN_SHOWEN"));
						ClickableFactory.setClick(exit, EvoActions.basicGUI, Sounds.click, o);

						return true;
					}
				}));
				return true;
			}
		};
	}
	/**
	 * The action is instant: it only hands a fade-in and a shrink from 1.5 to 1 to the skull
	 * actor, so clicks do not speed those animations up.
	 */
	private Action enemySkullsFadeAction() {
		return new Action() {

			@Override
			public boolean act(float delta) {
				enemySkulls.addAction(Actions.parallel(Actions.fadeIn(ACTIONS_DELAY), Actions.scaleTo(1f, 1f, ACTIONS_DELAY / 2)));
				return true;
			}
		};
	}

	/**
	 * Picks a spot in the lower band of the stage, on either the left or the right side, and keeps
	 * the middle clear. For a 1280x720 stage, y falls in 20..248 (720/2.5 − 40), and x falls in
	 * 20..512 on the left or 792..1240 on the right.
	 */
	private Vector2 getRandomAllyPosition()
	{
		Vector2 retVector;
		float randomX;
		float randomY;

		randomY = CombatMath.randomInt(20, (int) (fatherScreen.getPopupStage().getHeight()/2.5 - 40));

		// Chooses the left band when the call returns 0 and the right band otherwise.
		if(CombatMath.randomInt(0, 1) == 0)
		{
			randomX = CombatMath.randomInt(20, (int) (fatherScreen.getPopupStage().getWidth() * 0.4f));
		}
		else
		{
			randomX = CombatMath.randomInt((int) (fatherScreen.getPopupStage().getWidth() * 0.65f) - 40, (int) fatherScreen.getPopupStage().getWidth() - 40);
		}

		retVector = new Vector2(randomX, randomY);

		return retVector;
	}

	/**
	 * The size has to be set first, because every layout step places its actors by fractions of
	 * `getWidth` and `getHeight`.
	 */
	private void init() {
		setSize(fatherScreen.getPopupStage().getWidth(), fatherScreen.getPopupStage().getHeight());
		setBackground();
		setClickListener();

		EventBus.post(new MusicPlayRequest(true, MusicPlayed.ENDING_FIGHT_SCREEN));
	}

	/**
	 * Fades in the chest and the gold counter at once, and starts the gold count-up half a second
	 * later. Either actor can be null: there is no chest on a defeat, and no gold counter unless
	 * `setGold` made one. The parallel step ends once its delayed part has run.
	 */
	private Action lootAction(){
		return Actions.parallel(new Action(){

			@Override
			public boolean act(float delta) {

				if (chest != null) {
					chest.addAction(Actions.fadeIn(ACTIONS_DELAY));
				}

				if (goldWonCounter != null) {
					goldWonCounter.addAction(Actions.fadeIn(ACTIONS_DELAY));
				}

				return true;
			}

		}, Actions.delay(ACTIONS_DELAY, new Action(){

			@Override
			public boolean act(float delta) {

				// As the fade above, only a report that shows the gold (more skulls kept than the
				// enemy's) counts it up; a tutorial battle's skulls are not kept.
				if (gold > 0 && shouldMakeGoldAnimation && goldWonCounter != null) {
					goldWonCounter.setAmount(gold, ACTIONS_DELAY * 2);
				}

				return true;
			}

		}));

	}


	/**
	 * Fades the loot panel in while shrinking it from its initial 1.2 to 0.95.
	 */
	private Action lootBaseAction() {
		return new Action() {

			@Override
			public boolean act(float delta) {
				lootBase.addAction(Actions.parallel(Actions.fadeIn(ACTIONS_DELAY),Actions.scaleTo(0.95f, 0.95f, ACTIONS_DELAY/2)));
				return true;
			}
		};
	}

	/**
	 * Also fades in and shrinks the draw label when one exists, so it shows up together with the
	 * skulls.
	 */
	private Action mySkullsFadeAction() {
		return new Action() {

			@Override
			public boolean act(float delta) {
				mySkulls.addAction(Actions.parallel(Actions.fadeIn(ACTIONS_DELAY), Actions.scaleTo(1f, 1f, ACTIONS_DELAY / 2)));

				if(drawLabel != null)
				{
					drawLabel.addAction(Actions.parallel(Actions.fadeIn(ACTIONS_DELAY), Actions.scaleTo(1f, 1f, ACTIONS_DELAY / 2)));
				}
				return true;
			}
		};
	}

	/**
	 * Skips a null list and inactive units. Every active unit is cast to `Actor`, and also to
	 * `WarriorActor` when the camp is not being defended, so such units must be those types or the
	 * cast throws. Each one is moved into this group at a random spot, and `onVictory` is called
	 * whatever the battle result.
	 */
	private void setAllys()
	{
		if(allysList != null)
		{
			for(BattleUnit allyUnit : allysList)
			{
				if(allyUnit.isActive())
				{
					if(!isDefendingCamp)
					{
						((WarriorActor)allyUnit).initLevelContainer();
					}
					
					Actor allyActor;
					Vector2 randomPosition;

					allyActor = (Actor) allyUnit;
					randomPosition = getRandomAllyPosition();

					allyActor.setPosition(randomPosition.x, randomPosition.y);
					addActor(allyActor);
					
					allyUnit.onVictory();
				}
			}
		}
	}

	/**
	 * Children draw in the order they are added, so the scenery goes first and the counters and
	 * button go on top. The beach must exist before the ship, which reads its height. The loot
	 * panel must exist before the trophies, chest and gold, which are placed relative to it.
	 */
	private void setBackground()
	{

		setSky();
		setBeach();
		setAllys();
		setSmoke();
		setShip();
		setClouds();

		// Called after `setAllys` has moved the allies into this overlay.
		fatherScreen.resetSortedUnits();

		setSkulls();
		setLootBase();
		setTrophies();
		setChest();
		setGold();
		setButton();
	}

	/**
	 * Both halves use the same texture. The right half gets a negative width so it draws mirrored,
	 * and the two meet in the centre with 2 pixels of overlap.
	 */
	private void setBeach() {
		beachLeft = new Image(GameAssets.instance.beach);
		beachRight = new Image(GameAssets.instance.beach);

		// scale the beach up on screens wider than 1280 pixels
		float ratio = 1f;
		// The ratio comes from the screen width in pixels, not the stage width. A 1920-pixel
		// screen gives 1920/1280 = 1.5.
		if (Gdx.graphics.getWidth() > 1280 ) {
			ratio = Gdx.graphics.getWidth() / 1280f;
		}

		beachRight.setOrigin(Align.center);
		beachLeft.setOrigin(Align.center);

		beachRight.setSize(
				beachRight.getWidth()  * -ratio,
				beachRight.getHeight());
		beachLeft.setSize(ratio * beachLeft.getWidth(),
				beachLeft.getHeight());

		// With bottom-right alignment, the left half ends at the centre + 1. Because the right
		// half's width is negative, its x is pushed right by |width| and it draws back leftwards
		// to the centre − 1.
		beachLeft.setPosition(getWidth()/2 + 1, 0, Align.bottomRight);
		beachRight.setPosition(getWidth()/2 - 1, 0, Align.bottomRight);

		addActor(beachLeft);
		addActor(beachRight);
	}

	/**
	 * Starts fully transparent. It is named so other code can look it up, and its click is set
	 * later by `buttonAction`.
	 */
	private void setButton() {
		exit = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.NEW_GREEN, LocalizationHolder.getCurrentLocalization().OK);

		exit.getColor().a = 0;
		exit.setPosition(getWidth()/2, getHeight()*0.1f, Align.center);
		exit.setName("HOME_BTN");
		this.addActor(exit);
	}

	/**
	 * Created only on a victory. A null chest level shows the warning art. Otherwise, while the
	 * attack count is within the configured tutorial battles, the tutorial chest replaces the
	 * given level.
	 */
	private void setChest() {

		if (isVictory) {
			chest = chestLevel != null ? new Image(
					TextureCache.chestRegion(Perets.gameData().numOfAttacks <= GameConfig.getConfig().AMOUNT_OF_TUTORIAL_BATTLES ? ChestLevel.TUTORIAL : chestLevel, ChestState.CLOSED))
					: new Image(TextureCache.chestWarningRegion());

					chest.setPosition(lootBase.getX(Align.center) + lootBase.getWidth() * 0.2f, lootBase.getY(Align.bottom) + lootBase.getHeight() * 0.5f, Align.center);

					chest.getColor().a = 0;
					addActor(chest);
		}
	}

	/**
	 * Counts every click inside the overlay. Input events bubble up from children, so clicks on
	 * the button and other children add to the count too.
	 */
	private void setClickListener()
	{
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x , float y)
			{
				super.clicked(event, x, y);

				timesClicked++;
			}
		});
	}


	/**
	 * Places five island images for the current arena, three in the top-left and two in the
	 * top-right. The two smaller copies of the second island and the first copy of the third are
	 * scaled around their centres.
	 */
	private void setClouds()
	{
		Image islandFir;
		Image islandSec1;
		Image islandThird1;
		Image islandSec2;
		Image islandThird2;

		islandFir = new Image(IslandFactory.getIslandTexture(arenaIndex, EIsland.first));
		islandSec1 = new Image(IslandFactory.getIslandTexture(arenaIndex, EIsland.second));
		islandThird1 = new Image(IslandFactory.getIslandTexture(arenaIndex, EIsland.third));
		islandSec2 = new Image(IslandFactory.getIslandTexture(arenaIndex, EIsland.second));
		islandThird2 = new Image(IslandFactory.getIslandTexture(arenaIndex, EIsland.third));

		islandFir.setOrigin(Align.center);
		islandSec1.setOrigin(Align.center);
		islandThird1.setOrigin(Align.center);
		islandSec2.setOrigin(Align.center);
		islandThird2.setOrigin(Align.center);

		islandSec1.setScale(0.8f);
		islandThird1.setScale(0.7f);
		islandSec2.setScale(0.7f);

		islandFir.setPosition(getWidth() * 0.036f, getHeight() * 0.862f);
		islandSec1.setPosition(getWidth() * 0.003f, getHeight() * 0.776f);
		islandThird1.setPosition(getWidth() * 0.155f, getHeight() * 0.779f);
		islandSec2.setPosition(getWidth() * 0.850f, getHeight() * 0.762f);
		islandThird2.setPosition(getWidth() * 0.750f, getHeight() * 0.863f);

		addActor(islandFir);
		addActor(islandSec1);
		addActor(islandThird1);
		addActor(islandSec2);
		addActor(islandThird2);
	}

	/**
	 * Passes true as the third flag only on a defeat with fewer skulls than the enemy. The
	 * player's counter passes `isVictory` in that position.
	 */
	private void setEnemySkulls() {
		enemySkulls = new EndingFightSkulls(defencePlayerName, false, !isVictory && skullsNum < enemySkullsNum);
		enemySkulls.setPosition(getWidth() * 0.8f, getHeight() * 0.8f, Align.center);
		enemySkulls.setOrigin(Align.center);
		enemySkulls.setScale(1.5f);
		enemySkulls.getColor().a = 0;
		addActor(enemySkulls);
	}

	/**
	 * A gold counter exists only when the player has at least one skull and more than the enemy.
	 * Zero gold shows the daily-limit text instead of an amount, placed a little further right. In
	 * every other case the counter stays null.
	 */
	private void setGold(){

		if (skullsNum > 0 && skullsNum > enemySkullsNum) {

			if (gold == 0) {
				goldWonCounter = new CurrencyAndAmountVerticalContainer(new Image(GameAssets.instance.goldIcon),
						LocalizationHolder.getCurrentLocalization().MAX_GOLD_PER_DAY);

				goldWonCounter.setPosition(lootBase.getX(Align.left) + lootBase.getWidth() * 0.3f,  lootBase.getY(Align.bottom) + lootBase.getHeight() * 0.5f, Align.center);
			}
			else {
				goldWonCounter = new CurrencyAndAmountVerticalContainer(new Image(GameAssets.instance.goldIcon), "" + gold, true);

				goldWonCounter.setPosition(lootBase.getX(Align.left) + lootBase.getWidth() * 0.25f,  lootBase.getY(Align.bottom) + lootBase.getHeight() * 0.5f, Align.center);
			}

			goldWonCounter.getColor().a = 0;
			addActor(goldWonCounter);

		}
	}

	/**
	 * Starts invisible at scale 1.2 around its centre, and `lootBaseAction` later fades it in down
	 * to 0.95.
	 */
	private void setLootBase()
	{
		lootBase = new EndingFightLootContainer();
		lootBase.setOrigin(Align.center);
		lootBase.setScale(1.2f);
		lootBase.getColor().a = 0;
		lootBase.setPosition(getWidth()/2	, getHeight()*0.3f, Align.center);
		this.addActor(lootBase);
	}

	/**
	 * Player side sits at 20% of the width, mirroring the enemy counter at 80%. Both start at 1.5
	 * scale and are invisible.
	 */
	private void setMySkulls() {
		mySkulls = new EndingFightSkulls(offencePlayerName, true, isVictory);
		mySkulls.setPosition(getWidth() * 0.2f, getHeight() * 0.8f, Align.center);
		mySkulls.setOrigin(Align.center);
		mySkulls.setScale(1.5f);
		mySkulls.getColor().a = 0;
		addActor(mySkulls);
	}

	private void setShip()
	{
		Image ship = new Image(GameAssets.instance.ship);
		// The ship's bottom edge sits at 65% of the beach image height, centred horizontally.
		ship.setPosition(getWidth()/2, beachLeft.getHeight() * 0.65f , Align.bottom);
		addActor(ship);
	}

	private void setSkulls() {

		setMySkulls();
		setEnemySkulls();

		if (skullsNum == enemySkullsNum) {
			addDrawLabel();
		}
	}

	/**
	 * The sky covers the top half: its top edge is aligned to the group's top.
	 */
	private void setSky() {
		Image sky = new Image(GameAssets.instance.skyPatch);
		sky.setSize(getWidth(), getHeight()/2);
		sky.setPosition(getWidth()/2, getHeight(), Align.top);
		addActor(sky);
	}

	/**
	 * The smoke group has transform off, so each puff is placed by its own coordinates and sits
	 * centred on the group's corner.
	 */
	private void setSmoke()
	{
		Group group = new Group();
		group.setSize(getWidth() / 5, getHeight() / 5);
		group.setTransform(false);
		group.setPosition(getWidth() * 0.53f , getHeight() * 0.625f);
		addActor(group);


		// Puff i is spawned after i seconds, so with four puffs they appear at 0, 1, 2 and 3
		// seconds.
		for (int i = 0; i < SMOKES_NUMBER; i++) {
			group.addAction(Actions.delay(1f * i, new Action() {

				@Override
				public boolean act(float delta) {
					// Each puff is built with half the group's width and the group's full height.
					Actor smoke = new SmokeActor(group.getWidth() / 2, group.getHeight());
					smoke.setOrigin(Align.center);
					smoke.setScale(0.5f);
					smoke.setPosition(0, 0, Align.center);
					group.addActor(smoke);
					return true;
				}
			}));
		}
	}

	/**
	 * Always created, whatever the result. It sits at the loot panel's horizontal middle and
	 * starts invisible.
	 */
	private void setTrophies(){
		trophiesWonCounter = new CurrencyAndAmountVerticalContainer(new Image(GameAssets.instance.trophy), "" + trophies, true);
		trophiesWonCounter.setPosition(lootBase.getX(Align.left) + lootBase.getWidth() * 0.5f,  lootBase.getY(Align.bottom) + lootBase.getHeight() * 0.5f, Align.center);
		trophiesWonCounter.getColor().a = 0;
		addActor(trophiesWonCounter);
	}

	/**
	 * When neither side has a skull, a no-op that finishes at once takes this step's place in the
	 * chain.
	 */
	private Action skullsAction() {
		if (skullsNum <= 0 && enemySkullsNum <= 0) {
			return new Action() {

				@Override
				public boolean act(float delta) {
					return true;
				}
			};
		}

		return new TemporalAction(ACTIONS_DELAY) {

			@Override
			protected void update(float percent) {
				// Lights skulls in proportion to elapsed time, truncated. With 3 skulls, 0.4 gives
				// 1, 0.7 gives 2 and 1.0 gives 3. While the product is still below 1 the call is
				// skipped, and the same count may be passed again on several frames.
				int _skullsNum = (int) (skullsNum * percent);
				int _enemySkullsNum = (int) (enemySkullsNum * percent);

				if (_skullsNum > 0 && shouldMakeSkullsAnimation) {
					mySkulls.turnOnSkull(_skullsNum);
				}

				if (_enemySkullsNum > 0 && shouldMakeSkullsAnimation) {
					enemySkulls.turnOnSkull(_enemySkullsNum);
				}
			}
		};
	}

	/**
	 * The explosion sound is on the group's own action list, so clicks do not speed it up.
	 */
	private void startActions()
	{
		//explosion
		this.addAction(Actions.delay(1f, new Action() {
			@Override
			public boolean act(float delta) {
				EventBus.post(new SoundEffectHolder(Sounds.shipExplosion));
				return true;
			}
		}));


		dummyHelperActor = new Actor();
		this.addActor(dummyHelperActor);

		// Timeline at normal speed: skull fades at 0.5 s, skull lighting from 1.0 to 1.5 s, loot
		// panel at 2.0 s, trophies fade at 2.5 s and count up at 3.0 s, chest and gold at 3.5 s
		// with gold counting at 4.0 s, and the button fade at 4.5 s, clickable at 5.0 s.
		dummyHelperActor.addAction(Actions.sequence(Actions.delay(ACTIONS_DELAY, Actions.parallel(mySkullsFadeAction(), enemySkullsFadeAction())), 
				Actions.delay(ACTIONS_DELAY, skullsAction()), 
				Actions.delay(ACTIONS_DELAY, lootBaseAction()),
				Actions.delay(ACTIONS_DELAY, trophiesAction()),
				Actions.delay(ACTIONS_DELAY, lootAction()),
				Actions.delay(ACTIONS_DELAY, buttonAction())));
	}

	/**
	 * Starts the trophy fade, then half a second later counts the amount up over one second.
	 */
	private Action trophiesAction(){

		return Actions.sequence(new Action(){

			@Override
			public boolean act(float delta) {
				trophiesWonCounter.addAction(Actions.fadeIn(ACTIONS_DELAY));
				return true;
			}
		},Actions.delay(ACTIONS_DELAY, new Action(){

			@Override
			public boolean act(float delta) {
				if (shouldMakeTrophiesAnimation) {
					trophiesWonCounter.setAmount(trophies, ACTIONS_DELAY * 2);
				}

				return true;
			}

		}));
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// every click fast-forwards the ending sequence by one extra step per frame
		for (int i = 0; i < timesClicked; i++) {
			// Each call advances the helper's timeline by a full second. After two clicks, every
			// frame moves it by delta + 2 s, so the rest of the 5-second chain passes within a few
			// frames. Fades already running on other actors keep their normal speed.
			dummyHelperActor.act(1f);
		}
	}
}
