package com.raldaren.pirates.battle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.raldaren.pirates.Enums.BattleActionType;
import com.raldaren.pirates.Enums.CollectibleType;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.perets.Tutorial.Helpers.GuideWithMsg;
import com.raldaren.pirates.assets.spine.SpineHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.RotatingImageContainer;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.battle.buildings.spells.AbstractBuilding;
import com.raldaren.pirates.battle.buildings.spells.FlareSpell;
import com.raldaren.pirates.battle.buildings.spells.Projectile;
import com.raldaren.pirates.battle.buildings.spells.StaticTargetImage;
import com.raldaren.pirates.battle2.CurrentCardHolder;
import com.raldaren.pirates.battle2.ShipPlacer;
import com.raldaren.pirates.battle2.SkullCalculator;
import com.raldaren.pirates.buildings.BuildingFactory;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.chat.bus.events.ReleaseUnitEvent;
import com.raldaren.pirates.chat.bus.events.SpellShotEvent;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.fight.FightHud;
import com.raldaren.pirates.holders.OpponentEntry;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.LocalPerets;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.Inbox.ReplayModel;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Models.User.DataHelper;
import com.raldaren.pirates.perets.Models.User.Profile.CardInAttackDeck;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDefenseDeck;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.FinishLevelResult;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.perets.Results.PvpStartLevelData;
import com.raldaren.pirates.assets2.bus.holders.BuildingDestroyedEvent;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.warriors.WarriorActor;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The battle field: the home camp, a visit, and every fight. It holds the units, buildings and
 * deck actions of both sides, runs the battle clock and elixir, and ends the fight with its
 * result. Subclasses supply the layout of a kind of fight through the template methods.
 */
public class BattleScreen2 extends BattleScreen {

	// Battle state
	public boolean battleStarted = false;
	public boolean battleRunning = false;
	public boolean isAttacking;
	public boolean introShown = true;
	/** Units move while this is true; null counts as true. */
	public Boolean battleLocked;
	public boolean resultPending = false;
	public boolean overtimeEnabled = false;
	public boolean layoutDone = false;
	public boolean battleEnding = false;
	public boolean isPaused = false;
	public boolean mirrored;
	public boolean skipIntro = false;
	public boolean autoScroll = false;
	public boolean scrollEnabled = true;
	public boolean deployLocked = false;
	public boolean deployDisabled = false;
	public boolean tutorialBlocked = false;
	public boolean suppressClick = false;
	public boolean interactionBlocked = false;
	private boolean showEnemyChat = true;

	// Clocks, in milliseconds unless the name says seconds
	public long battleTimeLeftMs;
	public long battleEndTime;
	public long pausedElapsedMs = 0;
	public long lastDeployTime = 0;
	public float secondsSinceStart = 0;
	public float noSoldiersSeconds = 0;
	public float mainBuildingIdleSeconds = 0;
	public float renderTimeSec = 0;
	public float elixir;
	public float scrollSpeed = 0;
	public Timer.Task scrollTask;
	private float speed = 1f;
	private float lastRenewSeconds = -1000f;

	// The map
	public AbstractBuilding leftFortress;
	public AbstractBuilding rightFortress;
	public ArrayList<AbstractBuilding> towers = new ArrayList<AbstractBuilding>();
	public BuildingFactory spawner;
	/** The deploy zones; the field and the release areas are drawn in it. */
	public Group tileGroup;
	public Group battleArea;
	public Group battleGroup;
	public Image topLeftHit, topRightHit, midLeftHit, midRightHit, lowLeftHit, lowRightHit;
	public float shipMinX;
	public float shipMaxX;
	public Actor backdrop;

	// Units. lowerUnits are the left-hand (attacking) team, upperUnits the right-hand team.
	// Static targets may be added while the superclass builds the arena, so these lists are
	// created on first use.
	public ArrayList<BattleUnit> units;
	public ArrayList<BattleUnit> enemyUnits;
	public ArrayList<BattleUnit> lowerUnits;
	public ArrayList<BattleUnit> upperUnits;
	public ArrayList<BattleUnit> highlightedUnits = new ArrayList<BattleUnit>();
	public ArrayList<WarriorActor> deckUnits = new ArrayList<WarriorActor>();
	public BattleUnit selectedUnit;
	public BattleUnit targetUnit;
	public Image cursorImage;
	public Vector2 lastTouchPosition = new Vector2();
	public ArrayList<RotatingImageContainer> effectActors = new ArrayList<RotatingImageContainer>();
	public Action waveAction;
	public ClickListener touchListener;
	private ArrayList<FlareSpell> spawnedItems = new ArrayList<FlareSpell>();
	private ShipPlacer shipPlacer;
	private int enemyKills = 0;
	private int playerKills = 0;

	// Deck actions of both sides, applied when their time is due
	public ArrayList<BattleActionModel> battleActions = new ArrayList<BattleActionModel>();
	public ReplayModel replayModel;
	public NewStartLevelData battleData;
	public AfterMethod afterHandler;
	public FightHud player;
	private Stage hudStage;

	public BattleScreen2(Game game, NewStartLevelData data) {
		this(game, data, !data.isMyCamp);
	}

	/**
	 * Order matters: the buildings must stand before the HUD, whose score bars read them, and
	 * before the deploy zones are laid out.
	 */
	public BattleScreen2(Game game, NewStartLevelData data, boolean isAttacking) {
		super(game, data.isMyCamp ? "FightingScreenFriendlyFS" : "FightingScreen", data, true, true);
		this.isAttacking = isAttacking;
		this.mirrored = !isAttacking;
		this.battleData = data;
		this.replayModel = new ReplayModel(data);
		this.elixir = GameConfig.get().START_BATTLE_ELIXIR;
		this.battleTimeLeftMs = GameConfig.get().BATTLE_TIME_START_MILLIS;
		this.afterHandler = new ExitCallback(this);
		this.scrollTask = new ScrollToBaseTask();
		ensureUnitLists();

		tileGroup = battleArea = battleGroup = new Group();
		getStage().addActor(tileGroup);
		backdrop = getBattleField();
		shipMinX = placementWidget.getX();
		shipMaxX = placementWidget.getX() + placementWidget.getWidth();
		spawner = new BuildingFactory(this, placementWidget);

		setupFortress();
		setupTowers();
		for (AbstractBuilding building : new AbstractBuilding[]{leftFortress, rightFortress}) {
			if (building != null) {
				addBuilding(building);
			}
		}
		for (AbstractBuilding tower : towers) {
			addBuilding(tower);
		}
		mainEntity = isAttackSide() && leftFortress != null ? leftFortress : rightFortress;

		// The battle's lights are drawn over the field and under the HUD.
		hudStage = new Stage(new ExtendViewport(1280f, 720f), PiratesGame.instance.batch) {
			@Override
			public void draw() {
				getBox2DManager().renderOverlay();
				super.draw();
			}
		};
		addStage(hudStage);
		setPopupStage(hudStage);
		uiController = new FightHud(this, data, placementWidget);
		player = uiController;
		hudStage.addActor(uiController);

		if (data.isMyCamp && !data.isReplay) {
			shipPlacer = new ShipPlacer(this);
		}

		getStage().addAction(new UpdateBattleAction(this));
		getStage().addAction(new UpdateStatusAction(this));
		getStage().addAction(Actions.forever(Actions.delay(15f, new SeagullSoundAction(this))));
	}

	/** Scrolls back to the player's own base, unless a drag has cancelled it. */
	class ScrollToBaseTask extends Timer.Task {
		@Override
		public void run() {
			scrollToBase(true);
		}
	}

	private void ensureUnitLists() {
		if (units == null) {
			units = new ArrayList<BattleUnit>();
			enemyUnits = new ArrayList<BattleUnit>();
			lowerUnits = new ArrayList<BattleUnit>();
			upperUnits = new ArrayList<BattleUnit>();
		}
	}

	/**
	 * Depth factor for a position: units higher up the field are further away and drawn smaller.
	 * y 0 gives 1, y 1000 gives 0.75.
	 */
	public static float scaleForHeight(float y) {
		return 1f - Math.max(-200f, Math.min(y, 1000f)) / 4000f;
	}

	/**
	 * The server has the result: the end-of-fight overlay is shown after a short pause.
	 */
	public static void finishFromResult(BattleScreen2 battle, boolean isPlayerSide, FinishLevelResult result, Integer troopIndex) {
		battle.getStage().addAction(Actions.delay(1f, new EndFightAction(battle, result.localPlayerWon, battle, result.skullsWon, result)));
	}

	// ------------------------------------------------------------------ level data

	public NewStartLevelData getBattleData() {
		return levelData;
	}

	public NewStartLevelData getGameData() {
		return levelData;
	}

	public NewStartLevelData getBattleInfo() {
		return levelData;
	}

	public NewStartLevelData getCampInfo() {
		return levelData;
	}

	public NewStartLevelData getCampData() {
		return levelData;
	}

	public NewStartLevelData getCurrentCamp() {
		return levelData;
	}

	public NewStartLevelData getLevelInfo() {
		return levelData;
	}

	public PvpStartLevelData getPvpStartData() {
		return (PvpStartLevelData) levelData;
	}

	// ------------------------------------------------------------------ HUD

	public FightHud getHud() {
		return uiController;
	}

	public FightHud getBattleView() {
		return uiController;
	}

	public FightHud getRootActor() {
		return uiController;
	}

	public FightHud getGameStage() {
		return uiController;
	}

	public FightHud getSocial() {
		return uiController;
	}

	public FightHud getCurrentView() {
		return uiController;
	}

	public FightHud getMainContainer() {
		return uiController;
	}

	public Group getOverlayGroup() {
		return uiController.overlayGroup;
	}

	// ------------------------------------------------------------------ sides

	/** True while the local player defends: his own camp, or the right-hand side of a fight. */
	public boolean addGroundListener() {
		return !isAttacking;
	}

	/** True once the battle has gone into overtime. */
	public boolean registerDesktopInput() {
		return overtimeEnabled;
	}

	public boolean isAttackSide() {
		return isAttacking;
	}

	public boolean isPlayerView() {
		return isAttacking;
	}

	public boolean isFlipped() {
		return isAttacking;
	}

	public boolean isMirrored() {
		return mirrored;
	}

	/** The local player is the defending side. */
	public boolean isDefenseStarted() {
		return !isAttacking;
	}

	/** A fight that is played now, not a replay: its actions are recorded. */
	public boolean isLiveBattle() {
		return !levelData.isReplay;
	}

	/** Units move while the fight runs, unless it has been stopped or resumed explicitly. */
	public boolean isBattleLocked() {
		return battleLocked != null ? battleLocked : battleRunning;
	}

	/** True while the attacker still has a unit on the field or a card to play. */
	protected boolean hasActiveUnit() {
		return hasLowerUnits() || uiController.getAttackingDeckHelper().hasCards();
	}

	public boolean hasLowerUnits() {
		for (BattleUnit u : lowerUnits) {
			if (u.isAlive() && u.getActor().getStage() != null) {
				return true;
			}
		}
		return false;
	}

	// ------------------------------------------------------------------ adding and removing units

	public void addUnit(BattleUnit unit, boolean friendly, boolean throwing) {
		addUnit(unit, friendly, throwing, friendly);
	}

	/**
	 * Puts a unit on the field and registers it with its team (side true is the right-hand team).
	 * A unit of the local player's side also counts among his units. A thrown unit drops in from
	 * above.
	 */
	public void addUnit(BattleUnit unit, boolean friendly, boolean throwing, boolean side) {
		ensureUnitLists();
		Actor actor = unit.getActor();
		if (actor != null && actor.getStage() == null) {
			getStage().addActor(actor);
		}
		if (throwing && actor != null) {
			actor.moveBy(0, 300);
			actor.addAction(Actions.moveBy(0, -300, 0.4f, Interpolation.bounceOut));
		}
		if (!units.contains(unit)) {
			units.add(unit);
			(side ? upperUnits : lowerUnits).add(unit);
			if (side != isAttacking) {
				enemyUnits.add(unit);
			}
		}
	}

	public void addUnit(com.raldaren.pirates.unit.view.WarriorActor unit, boolean friendly) {
		addUnit(unit, friendly, false, unit.isFriendly());
	}

	/** Shows the preview of a card under the finger; it takes no part in the fight. */
	public void placeUnit(BattleUnit unit, boolean friendly, boolean throwing, boolean side) {
		getStage().addActor(unit.getActor());
	}

	public void addBattleUnit(BattleUnit unit, boolean friendly, boolean throwing, boolean side) {
		placeUnit(unit, friendly, throwing, side);
	}

	/**
	 * A leader (captain, lieutenant) stands on its building, which is the team's target: it is put
	 * on the field, but it is no unit of either team. It has no card, and the bots read every
	 * warrior in the lists as one.
	 */
	public void addUnitToBattle(BattleUnit unit, boolean friendly, boolean side) {
		placeUnit(unit, friendly, false, side);
	}

	public void addLeaderUnit(BattleUnit unit, boolean friendly, boolean side) {
		placeUnit(unit, friendly, false, side);
	}

	/**
	 * A deck unit of the camp: shown on its ship, and enabled after it has landed. Its AI knows it
	 * at once, since the ShipPlacer may sail it before then.
	 */
	public void addUnitActor(WarriorActor unit) {
		unit.enabled = false;
		unit.ai.attach(unit);
		addUnit(unit, true, false, unit.isFriendly());
		unit.addAction(Actions.delay(1f, new MarkFlagAction(this, unit)));
	}

	public void addStaticTarget(StaticTargetImage target, boolean friendly, boolean throwing, boolean side) {
		addUnit(target, friendly, throwing, side);
	}

	public void addSpawnedItem(FlareSpell item, boolean friendly, boolean side) {
		spawnedItems.add(item);
		addUnit(item, friendly, false, side);
	}

	public void removeSpawnedItem(FlareSpell item) {
		spawnedItems.remove(item);
		removeUnit(item);
	}

	/** Puts a building or projectile on the field; a building also gets its body. */
	public void addBuilding(AbstractBuilding building) {
		addUnit(building, building.isOwned(), false, building.isFriendly());
		if (building.body == null) {
			building.requestBodyCreation();
		}
	}

	public void addBuilding(Projectile projectile) {
		addProjectile(projectile);
	}

	public void addProjectile(Projectile projectile) {
		if (projectile.getStage() == null) {
			getStage().addActor(projectile);
		}
	}

	public void unregisterBuilding(Projectile projectile) {
		removeUnit(projectile);
	}

	public void removeUnit(BattleUnit unit) {
		units.remove(unit);
		enemyUnits.remove(unit);
		lowerUnits.remove(unit);
		upperUnits.remove(unit);
		if (highlightedUnits != null) {
			highlightedUnits.remove(unit);
		}
		if (selectedUnit == unit) {
			selectedUnit = null;
		}
		if (targetUnit == unit) {
			targetUnit = null;
		}
	}

	/** Takes a warrior off the field with its body. */
	public void removeActorUnit(com.raldaren.pirates.unit.view.WarriorActor unit) {
		removeUnit(unit);
		deckUnits.remove(unit);
		if (unit instanceof WarriorActor) {
			((WarriorActor) unit).enabled = false;
		}
		// destroyAndRemove's action takes the body out of the world, then the actor off the stage
		if (unit.physics != null && unit.physics.body != null) {
			unit.destroyAndRemove();
		} else {
			unit.remove();
		}
	}

	/** Draw order follows depth: the nearest unit is drawn last. */
	public void resetSortedUnits() {
		ArrayList<BattleUnit> sorted = new ArrayList<BattleUnit>(units);
		Collections.sort(sorted, new UnitComparator(this));
		for (BattleUnit unit : sorted) {
			if (unit.getActor() != null) {
				unit.getActor().toFront();
			}
		}
	}

	// ------------------------------------------------------------------ creating units

	/** A warrior of the local player (isMe) or of his opponent, at x (or defaultX) and y. */
	protected BattleUnit createUnit(WarriorType type, int level, boolean isMe, Integer x, float defaultX, int y) {
		return new WarriorActor(type, level, isMe != isAttackSide(), isMe, new Vector2(x != null ? x : defaultX, y), this, false);
	}

	/**
	 * The unit a card stands for, not yet on the field: a spell for a special card (instant, so it
	 * only measures its targets), otherwise a warrior.
	 */
	public BattleUnit createUnitFromCard(WarriorType type, int level, boolean isMe, boolean throwing, Integer y, int x, boolean instant) {
		if (type.isSpecial() || type.isSpawnerBuilding()) {
			return null;
		}
		return createUnit(type, level, isMe, x, x, y);
	}

	/** A unit of a barbarian wave, coming in from the right at height y. */
	public BattleUnit createUnitActor(WarriorType type, Integer level, boolean isMe, boolean throwing, int y, int x) {
		BattleUnit unit = createUnit(type, level, isMe, x, x, y);
		addUnit(unit, isMe, throwing, unit.isFriendly());
		return unit;
	}

	/** The preview unit of a card: a warrior, or the building a spawner or spell card puts down. */
	public BattleUnit spawnBuilding(WarriorType type, int x, int y) {
		CardInDeck card = CurrentCardHolder.getCurrentCard();
		if (type.isSpawnerBuilding() || type.isSpecial()) {
			return spawner.create(BuildingType.getBuildingType(type), true, !isAttacking, x, y, card);
		}
		return createUnit(type, card != null ? card.getCardLevel() : 1, true, x, x, y);
	}

	/**
	 * A deck card played at x, y. Warriors come as the card's troop count; spell and spawner cards
	 * put down their building, which casts or spawns.
	 */
	public void spawnFromDeck(CardInDeck card, CollectibleType type, int x, int y, boolean isMe) {
		WarriorType warriorType = type.getWarriorTypeByCollectibleType();
		if (card == null) {
			card = findCard(type, isMe);
		}
		int level = card != null ? card.getCardLevel() : 1;
		boolean side = isMe != isAttackSide();
		if (warriorType.isSpecial() || warriorType.isSpawnerBuilding()) {
			// A spell is put down as a trigger, not in icon mode: it is not drawn once placed.
			AbstractBuilding building = spawner.create(type.getBuildingTypeByCollectibleType(), isMe && !warriorType.isSpecial(), side, x, y, card);
			addBuilding(building);
			building.onPlaced();
		} else {
			int count = Math.max(1, Perets.StaticCollectiblesListData.result.getByType(type).troopCount);
			for (int i = 0; i < count; i++) {
				BattleUnit unit = createUnit(warriorType, level, isMe, x + (i % 3) * 20, x, y + (i / 3) * 20 - (i % 3) * 10);
				addUnit(unit, isMe, false, side);
			}
		}
		if (isMe) {
			showLandingMarker(x, y, side);
			uiController.startBattle(false);
			// The opponent's bot reacts to the player's releases and spells.
			if (warriorType.isSpecial()) {
				SpellShotEvent event = new SpellShotEvent();
				event.enabled = true;
				EventBus.post(event);
			} else {
				ReleaseUnitEvent event = new ReleaseUnitEvent();
				event.enabled = true;
				EventBus.post(event);
			}
		}
	}

	private CardInDeck findCard(CollectibleType type, boolean isMe) {
		// The player's deck is the offense's when the player attacks in the level data; against a bot the player
		// stands on the right-hand side (not isAttacking) and is still the offense.
		OpponentIdentificationModel owner = isMe == levelData.isLocalUserAttack() ? levelData.offense : levelData.defense;
		if (owner == null || owner.getSelectedOffenseDeck() == null) {
			return null;
		}
		for (CardInAttackDeck card : owner.getSelectedOffenseDeck().cards) {
			if (card.getCardCollectibleData() != null && card.getCardCollectibleData().bonusImprove == type) {
				return card;
			}
		}
		return null;
	}

	/** A unit that comes out of a dying one, on the same side. */
	public void spawnTroop(WarriorType type, Integer level, float x, float y, boolean side) {
		BattleUnit unit = new WarriorActor(type, level, side, side != isAttacking, new Vector2(x, y), this, false);
		addUnit(unit, side != isAttacking, false, side);
	}

	/** Counts a fallen warrior for the side that lost it. */
	public void recordKill(WarriorType type, boolean side) {
		java.util.HashMap<WarriorType, Integer> kills = side ? levelData.offencePlayerKilledEnemies : levelData.defencePlayerKilledEnemies;
		if (kills != null) {
			Integer count = kills.get(type);
			kills.put(type, count == null ? 1 : count + 1);
		}
		if (side == isAttacking) {
			enemyKills++;
		} else {
			playerKills++;
		}
	}

	// ------------------------------------------------------------------ targeting

	private boolean isOnField(BattleUnit unit) {
		return unit.getActor() != null && unit.getActor().getStage() != null;
	}

	/** The nearest enemy the unit can attack, or null. */
	public BattleUnit findTargetFor(BattleUnit unit) {
		ArrayList<BattleUnit> enemies = unit.isFriendly() ? lowerUnits : upperUnits;
		return findNearestTarget(unit, enemies);
	}

	public BattleUnit findNearestTarget(BattleUnit unit, ArrayList<BattleUnit> candidates) {
		BattleUnit nearest = null;
		float nearestDistance = Float.MAX_VALUE;
		if (candidates == null) {
			return null;
		}
		for (BattleUnit candidate : candidates) {
			if (candidate != unit && candidate.isAttackable() && isOnField(candidate) && candidate.canBeAttackedBy(unit)) {
				float distance = CombatMath.distanceIfReachable(unit, candidate);
				if (distance < nearestDistance) {
					nearestDistance = distance;
					nearest = candidate;
				}
			}
		}
		return nearest;
	}

	/** The next place a unit walks to: the other team's main building. */
	public BattleUnit getTargetOf(BattleUnit unit) {
		return getEndNode(unit.isFriendly());
	}

	public BattleUnit getEndNode(boolean side) {
		return side ? leftFortress : rightFortress;
	}

	/** The units of the other team than the source's, on the field; the list is reused. */
	public ArrayList<BattleUnit> collectNearbyUnits(BattleUnit source, ArrayList<BattleUnit> result) {
		if (result == null) {
			result = new ArrayList<BattleUnit>();
		}
		result.clear();
		for (BattleUnit unit : source.isFriendly() ? lowerUnits : upperUnits) {
			if (unit.isAttackable() && isOnField(unit)) {
				result.add(unit);
			}
		}
		return result;
	}

	/** The local player's unit that has advanced least, which the camera follows. */
	public BattleUnit findLeftmostUnit() {
		BattleUnit leftmost = null;
		for (BattleUnit unit : enemyUnits) {
			if (unit.isAttackable() && isOnField(unit) && (leftmost == null || unit.getCenterX() < leftmost.getCenterX())) {
				leftmost = unit;
			}
		}
		return leftmost;
	}

	public Actor getBattleField() {
		return com.raldaren.pirates.NewGUI.EvoStar.Containers.FightingSurfacesHelper.getGround();
	}

	public BattleUnit getMainBuilding() {
		return mainEntity;
	}

	// ------------------------------------------------------------------ deploy and input

	public void clearHighlights() {
		if (highlightedUnits != null) {
			for (BattleUnit unit : highlightedUnits) {
				unit.tint(Color.WHITE, 0);
			}
			highlightedUnits.clear();
		}
		if (cursorImage != null) {
			cursorImage.remove();
			cursorImage = null;
		}
	}

	public void clearSelection() {
		if (selectedUnit != null && selectedUnit.getActor() != null) {
			selectedUnit.getActor().remove();
		}
		selectedUnit = null;
		clearHighlights();
	}

	public void releaseTarget() {
		targetUnit = null;
	}

	/** Moves the camera onto the unit it follows. */
	public void scrollToTarget() {
		if (targetUnit != null) {
			setCameraX((int) (targetUnit.getCenterX() - camera.viewportWidth / 2f));
		}
	}

	/** Previews the selected card under the finger: the units it would hit are marked. */
	public void startWaveAt(float x, float y) {
		startWave(x, y, null);
	}

	public void startWave(float x, float y, Group anchor) {
		getStage().getRoot().removeAction(waveAction);
		waveAction = new GhostWarriorPreviewAction(this, x, y, anchor);
		getStage().getRoot().addAction(waveAction);
	}

	/**
	 * A card dropped from the HUD onto the field, in stage coordinates: a crew or a spell falls
	 * where its preview stands when the finger lets go.
	 */
	public void deployAtPoint(InputEvent event, float x, float y) {
		if (touchListener instanceof WarriorDeployListener2) {
			// A drop from the HUD is a gesture of its own: its edges are chosen as the field's
			// touchDown chooses them, and its point on the stage is read in the release area's own
			// coordinates, as a touch on the area gives it. The release area's own listener takes
			// it: touchListener may be the newest, that of an area opened by a fallen outpost,
			// which moves a point by that area's place.
			Actor area = mirrored ? topRightHit : topLeftHit;
			WarriorDeployListener2 listener = (WarriorDeployListener2) area.getListeners().first();
			listener.startEdge = area;
			listener.topEdge = mirrored ? lowRightHit : lowLeftHit;
			listener.endEdge = mirrored ? midRightHit : midLeftHit;
			Vector2 point = listener.startEdge.stageToLocalCoordinates(new Vector2(x, y));
			listener.deployWarrior(event, point.x, point.y);
		} else if (touchListener != null) {
			touchListener.clicked(event, x, y);
		}
	}

	/** x of a touch, where a message about it is shown. */
	public float mirrorX(InputEvent event, float x) {
		return event.getStageX();
	}

	protected ClickListener createDeployListener(boolean friendly) {
		return new WarriorDeployListener(this);
	}

	public void onCardSelected() {
		initPlacementWidget();
	}

	public void onCardsUnselected() {
		clearHighlights();
		setupArena();
	}

	/**
	 * The deck may be renewed once the cool-down since the last renewal has passed and the
	 * elixir covers the price: the player's own request costs more than the automatic refill.
	 */
	public boolean canRefillDeck(boolean userInitiated) {
		return secondsSinceStart - lastRenewSeconds >= GameConfig.get().COOL_DOWN_TIME_RENEW_DECK && elixir >= getRenewCost(userInitiated);
	}

	public boolean payForRenewDeck(boolean userInitiated) {
		if (!canRefillDeck(userInitiated)) {
			return false;
		}
		elixir -= getRenewCost(userInitiated);
		lastRenewSeconds = secondsSinceStart;
		return true;
	}

	private int getRenewCost(boolean userInitiated) {
		return userInitiated ? GameConfig.get().POWDER_COST_TO_RENEW_DECK_USER_INIT : GameConfig.get().POWDER_COST_TO_RENEW_DECK_AUTO;
	}

	public void setSpeed(Float speed) {
		this.speed = speed;
	}

	/** The guide asks for the player's name; a tap on it fades it out and opens the name input. */
	public void askForName() {
		GuideWithMsg guide = new GuideWithMsg(LocalizationHolder.getCurrentLocalization().ENTER_NAME, GameConfig.getInstance().GUIDE_NAME, true, SpineHelper.buccaneerHelper.pickTalkAnimation(), null, 0.6f);
		ClickableFactory.setClick(guide, EvoActions.basicGUI, Sounds.click, new FadeOutCallback(this, guide));
		PiratesGame.instance.tutorialStage.addActor(guide);
	}

	/** A spinning effect where a projectile has burst. */
	public void showFreeEffect(float x, float y) {
		showEffect(x, y, new SpinEffect(this, 1000));
	}

	public void showBigFreeEffect(float x, float y) {
		RotatingImageContainer effect = new SpinAction(this, 2000);
		effect.setScale(2f);
		showEffect(x, y, effect);
	}

	private void showEffect(float x, float y, RotatingImageContainer effect) {
		effect.setPosition(x, y, Align.center);
		effect.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
		effectActors.add(effect);
		getStage().addActor(effect);
		effect.addAction(Actions.sequence(Actions.delay(1f), Actions.fadeOut(0.3f), new RemoveEffectAction(this, effect), Actions.removeActor()));
	}

	/** Marks where a unit has landed or fallen. */
	public void showLandingMarker(float x, float y, boolean side) {
		Image marker = new Image(com.raldaren.pirates.assets.GameAssets.instance.pushCircle);
		marker.setColor(side ? Color.RED : Color.BLUE);
		marker.setPosition(x, y, Align.center);
		marker.setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.disabled);
		getStage().addActor(marker);
		marker.toBack();
		marker.addAction(Actions.sequence(Actions.fadeOut(1f), new RemoveImageAction3(this, marker)));
	}

	/** Shows the loss on the HUD; a fallen tower widens the deploy zones. */
	public void onBuildingDestroyed(BuildingDestroyedEvent event) {
		uiController.setDestroyedPercents(getMainBuildingPercent(), event.x, event.y, levelData.isReplay);
		if (layoutDone) {
			initPlacementWidget();
		}
	}

	// ------------------------------------------------------------------ battle actions

	/** Carries out a deck action now: plays its card, shows its emotion, or ends the fight. */
	public void applyBattleAction(BattleActionModel action) {
		switch (action.action) {
		case warriorRelease:
			spawnFromDeck(action.tempCardReference, action.collectibleType, action.x, action.y, action.isMe);
			break;
		case message:
			if (action.isMe || showEnemyChat) {
				showEmotion(action.message, action.isMe);
			}
			break;
		case surrender:
			finishOrStartBattle(!action.isMe, false, false);
			break;
		case endBattle:
			finishOrStartBattle(isWinning(), false, false);
			break;
		}
	}

	/** Queues an action; it is carried out when its time comes. */
	public void queueBattleAction(BattleActionModel action) {
		battleActions.add(action);
		if (isLiveBattle()) {
			replayModel.addBattleAction(action);
		}
	}

	public void deployLocally(BattleActionModel action) {
		queueBattleAction(action);
	}

	public void scheduleAction(BattleActionModel action) {
		queueBattleAction(action);
	}

	/**
	 * A bot's play, stamped with the clock as it is made: it is due now, and is kept (so recorded)
	 * at this moment of battle time, when its replay plays it.
	 */
	public void addAction(BattleActionModel action) {
		action.timestamp = getElapsedBattleTime();
		queueBattleAction(action);
	}

	public void handleBattleAction(BattleActionModel action) {
		queueBattleAction(action);
	}

	/** Milliseconds of battle so far, pauses left out. */
	public long getElapsedBattleTime() {
		return pausedElapsedMs;
	}

	/**
	 * Deploys, bots' plays and replays are stamped with battle time; some emotions with the server
	 * clock (Perets.now()), whose values are far larger than any battle time.
	 */
	private void applyDueActions() {
		for (int i = 0; i < battleActions.size(); i++) {
			BattleActionModel action = battleActions.get(i);
			long now = action.timestamp > CLOCK_STAMP ? Perets.now() : getElapsedBattleTime();
			if (action.timestamp <= now) {
				battleActions.remove(i--);
				applyBattleAction(action);
			}
		}
	}

	/** Any stamp above this (about three years in ms) is a clock time. */
	private static final long CLOCK_STAMP = 100000000000L;

	// ------------------------------------------------------------------ the loop

	/** The screen is shown: its HUD is shown with it (the tutorial battles' bar, the chests' state). */
	@Override
	public void show() {
		super.show();
		uiController.hudHelper.onShow();
	}

	@Override
	public void render(float delta) {
		renderTimeSec = delta * speed;
		if (battleStarted && !introShown) {
			startIntro();
		}
		if (!isPaused) {
			update(renderTimeSec);
		}
		super.render(isPaused ? 0 : renderTimeSec);
	}

	/**
	 * The fight has begun: the HUD turns to the fight (which sets battleStarted again), the screen
	 * stays on, and the camera goes back to the player's base after a moment.
	 */
	private void startIntro() {
		introShown = true;
		battleStarted = false;
		uiController.startBattle(false);
		Gdx.app.postRunnable(new ActionRunnable(new PlaySoundRunnable(this)));
		Timer.schedule(scrollTask, 1f);
	}

	@Override
	public void pause() {
		if (battleRunning) {
			pauseBattle();
		}
	}

	/** One step of the battle: clocks, elixir, due actions and the physics world. */
	public void update(float delta) {
		if (battleRunning) {
			secondsSinceStart += delta;
			pausedElapsedMs += (long) (delta * 1000);
			battleTimeLeftMs -= (long) (delta * 1000);
			regenerateElixir(delta);
			applyDueActions();
		}
		// The world is stepped in equal slices of at most 1/60 s: a shot is a sensor, which Box2D
		// does not sweep, so in one long step of a slow frame it passed over the crew it flew at.
		int slices = Math.max(1, (int) Math.ceil(delta * 60));
		for (int i = 0; i < slices; i++) {
			getBox2DManager().update(delta / slices);
		}
		if (shipPlacer != null) {
			shipPlacer.moveRandomShip();
		}
		updateVisibleArea();
	}

	protected void regenerateElixir(float delta) {
		elixir = Math.min(elixir + GameConfig.get().ELIXIR_PER_SECOND * delta, GameConfig.get().MAX_ELIXIR);
	}

	/**
	 * Checks the end of the fight each frame and returns true on the frame it ends: when the time
	 * is out, or when a main building has fallen.
	 */
	protected boolean updateBattleTimers(float delta) {
		if (resultPending || !battleRunning) {
			return false;
		}
		boolean leftAlive = leftFortress == null || leftFortress.isAlive();
		boolean rightAlive = rightFortress == null || rightFortress.isAlive();
		if (battleTimeLeftMs <= 0 || !leftAlive || !rightAlive) {
			setBattleFinished(false);
			finishOrStartBattle(isWinning(), false, battleTimeLeftMs <= 0);
			return true;
		}
		return false;
	}

	private boolean isWinning() {
		return getEnemySkulls() > getPlayerSkulls() == isAttacking;
	}

	public void pauseBattle() {
		isPaused = true;
		battleRunning = false;
		PopupHelper.showActorAsPopup(new PauseApprovalBox(this), false);
	}

	public void resumeBattle() {
		isPaused = false;
		battleRunning = battleStarted;
	}

	public void stopTimers() {
		battleRunning = false;
		if (scrollTask != null) {
			scrollTask.cancel();
		}
	}

	/** false stops the units where they are, true lets them go on (overtime). */
	public void setBattleFinished(boolean unitsMove) {
		battleLocked = unitsMove;
	}

	public void setShowEnemyChat(boolean show) {
		showEnemyChat = show;
	}

	// ------------------------------------------------------------------ layout template methods

	/** The local player looks at the fight from the right-hand side. */
	protected void setupDefenderView() {
		mirrored = true;
		scrollToSide(1);
	}

	/** Hides the deploy zones. */
	public void setupArena() {
		if (tileGroup != null) {
			tileGroup.getColor().a = 0f;
		}
	}

	/** Shows the deploy zones; the field itself takes the deploy taps. */
	public void initPlacementWidget() {
		if (touchListener == null) {
			touchListener = createDeployListener(isAttacking);
			outline.addListener(touchListener);
			getStage().addListener(new DragListener2(this));
		}
		tileGroup.getColor().a = 1f;
		layoutDone = true;
	}

	protected void hookBattleFrame(float battleSpawnPoint, float y, float width, float height, float marginalWidth) {
		tileGroup.setPosition(width, y);
		tileGroup.setSize(height, marginalWidth);
	}

	/** The main building of each side. In a camp only the owner's. */
	protected void setupFortress() {
		rightFortress = spawner.create(BuildingType.fortress, levelData.isMyCamp, true, getWorldWidth(), -20, new CardInDefenseDeck());
		rightFortress.setPosition(getWorldWidth() + 180, 17, Align.bottom | Align.right);
	}

	protected void setupTowers() {
	}

	protected void scrollToBase(boolean fast) {
		scrollToSide(isAttacking ? 0 : 1);
	}

	/** 0 is the left end of the field, 1 the right end. */
	public void scrollToSide(int side) {
		moveCameraTo(side == 0 ? 0 : (int) (getWorldWidth() - camera.viewportWidth));
	}

	public void scrollByDelta(float delta) {
		if (scrollEnabled && scrollSpeed != 0) {
			panCamera(scrollSpeed * delta, 0);
		}
		if (autoScroll) {
			scrollToTarget();
		}
	}

	public void moveCameraTo(int x) {
		setCameraX(x);
	}

	public float getWidthScale() {
		return getScrollWidth() > 0 ? getScrollWidth() / getWorldWidth() : 1f;
	}

	// ------------------------------------------------------------------ score

	/** How much of the other side's main building is destroyed, 0 to 1. */
	public Float getMainBuildingPercent() {
		AbstractBuilding main = isAttackSide() ? rightFortress : leftFortress;
		return main == null ? 0f : 1 - main.getHpRatio();
	}

	public int getPlayerSkulls() {
		return SkullCalculator.calculateSkulls(getLoseRatio(true));
	}

	public int getEnemySkulls() {
		return SkullCalculator.calculateSkulls(getEnemyIdleScore(true));
	}

	/** How badly the left-hand side has lost, 0 to 1. */
	public Float getLoseRatio(boolean attack) {
		return leftFortress == null ? 0f : 1 - leftFortress.getHpRatio();
	}

	/** How badly the right-hand side has lost, 0 to 1. */
	public float getEnemyIdleScore(boolean playerAlive) {
		return rightFortress == null ? 0f : 1 - rightFortress.getHpRatio();
	}

	// ------------------------------------------------------------------ the end

	public void finishOrStartBattle(boolean win, boolean notifyServer, boolean overtime) {
		finishOrStartBattle(win, notifyServer, overtime, null);
	}

	/**
	 * The fight is over: every unit stops and the result goes to the player's data, whose answer
	 * opens the end-of-fight overlay.
	 */
	public void finishOrStartBattle(boolean win, boolean notifyServer, boolean overtime, String battleId) {
		if (resultPending) {
			return;
		}
		resultPending = true;
		battleEnding = true;
		battleRunning = false;
		// The record ends where the fight ended, so its replay ends there with its report. Of the
		// recorded ends ReplayBattleScreen knows, endBattle names the watching player's side the
		// winner and surrender the other side.
		if (isLiveBattle()) {
			replayModel.addBattleAction(new BattleActionModel(win ? BattleActionType.endBattle : BattleActionType.surrender, getElapsedBattleTime()));
		}
		for (BattleUnit unit : new ArrayList<BattleUnit>(units)) {
			if (unit.isAttackable() && (unit.getSide() != isAttacking) == win) {
				unit.onVictory();
			}
		}
		OpponentIdentificationModel opponent = levelData.isLocalUserAttack() ? levelData.defense : levelData.offense;
		int skulls = isAttacking ? getEnemySkulls() : getPlayerSkulls();
		int enemySkulls = isAttacking ? getPlayerSkulls() : getEnemySkulls();
		long trophies = DataHelper.getTrophiesForLocalUser(win, win ? GameConfig.get().MIN_TROPHIES : -GameConfig.get().MIN_TROPHIES);
		// A win gives the gold of the player's arena. Its daily cap (maxDailyGold) is left out:
		// nothing in the player's data counts the gold already won that day.
		long gold = win ? Perets.arenaData.getArena(Perets.gameData().resources.arena).goldFromBattle : 0L;
		// The replay keeps the battle's skulls too; the special event counts them from it.
		replayModel.skullsWon = skulls;
		replayModel.enemySkullsWon = enemySkulls;
		FinishLevelResult result = new FinishLevelResult(win, overtime, opponent, gold, trophies, (long) enemyKills, skulls, enemySkulls,
				replayModel, null, levelData.isAttackingFriend, false, opponent != null && opponent.isRealEnemy(), levelData.warId,
				levelData.defencePlayerKilledEnemies, levelData.offencePlayerKilledEnemies, battleId);
		getStage().addAction(Actions.delay(1.5f, new BattleCallAction(this, win, notifyServer, overtime, battleId)));
		pendingResult = result;
	}

	private FinishLevelResult pendingResult;

	/** Hands the stored result to the player's data once the last blows have landed. */
	public void finishBattleLater(boolean win, boolean notifyServer, boolean overtime, String battleId) {
		LocalPerets.finishLevel(pendingResult, new LoadingActionListener<>(new DeployResultListener(this, win, pendingResult, null)));
	}

	public void endBattle(boolean local, boolean fromClient, boolean fromTimeSync) {
		finishOrStartBattle(isWinning() == local, fromClient, fromTimeSync);
	}

	/** Ends the fight as it stands and opens its report. */
	public void endBattleAndOpenReport() {
		if (!resultPending) {
			finishOrStartBattle(isWinning(), true, false);
		}
	}

	@Override
	public boolean keyBackPressed() {
		if (super.keyBackPressed()) {
			com.raldaren.pirates.battle2.BattleStartHelper.handleLevelStart(this, levelData);
		}
		return false;
	}
}
