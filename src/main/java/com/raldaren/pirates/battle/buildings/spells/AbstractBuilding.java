/*
 * Base actor for buildings placed from a card. It sizes itself to its image, takes hit points from
 * static building data for the card's type and level, and keeps a Box2D sensor body in step with
 * its position. The constructor runs its steps in a fixed order (container, position, hit points,
 * effect pools, image, tap listener, hp bar, info panel, subclass graphics), because later steps
 * read what earlier ones set. Damage goes from applyDamage to takeDamage to setHp, which switches
 * the state to DEAD. On death the building raises events, and die swaps the image for rubble and
 * removes the actor. A tap selects the building: it becomes active, its content pops, and an info
 * panel shows until another building becomes current.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.EffectPooler.ActorPool;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.TeamColoredHpBar;
import com.raldaren.pirates.NewGUI.EvoStar.MainScreen.BuildingInfo.BuildingInfoSmallContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.assets2.BattleTextureAtlas;
import com.raldaren.pirates.assets2.EffectType;
import com.raldaren.pirates.assets2.ParticleEffectFactory;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.assets2.bus.holders.BuildingDestroyedEvent;
import com.raldaren.pirates.holders.ExplosionEvent;
import com.raldaren.pirates.holders.SoundEffectHolder;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.ActiveBattle;
import com.raldaren.pirates.battle.ActorEffects;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.DefenseTileGrid;
import com.raldaren.pirates.battle2.CurrentCardHolder;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Models.LootModel;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDefenseDeck;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.physics.PhysicsConstants;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.unit.view.BaseWarriorUnit;
import com.raldaren.pirates.unit.view.WarriorState;

import java.util.ArrayList;
import java.util.Random;

public abstract class AbstractBuilding extends BaseWarriorUnit {

	/**
	 * First step of the hit shake queued by playHitShake: it tints red and offsets by -2. Over the
	 * whole chain the offsets sum to zero (-2, then five rounds of +4 and -4, then +2), so the
	 * building ends where it started.
	 */
	class ShakeStartAction extends Action {
		@Override public boolean act(float delta) {
			tint(Color.RED);
			shake(-2);
			return true;
		}
		
	}

	class ShakeRightAction extends Action {
		@Override public boolean act(float delta) {
			shake(4);
			return true;
		}
		
	}
	
	class ShakeLeftAction extends Action {

		@Override public boolean act(float delta) {
			shake(-4);
			return true;
		}
		
	}

	class ShakeSettleAction extends Action {

		@Override public boolean act(float delta) {
			shake(2);
			return true;
		}
		
	}

	/**
	 * Last step of the shake. It restores white and clears shaking so the next hit can start a new
	 * shake.
	 */
	class ShakeEndAction extends Action {

		@Override public boolean act(float delta) {
			tint(Color.WHITE);
			shaking = false;
			return true;	
		}
		
	}

	class ShowDestructionAction extends Action {

		@Override
		public boolean act(float delta) {
			fadeOutAndRemove();
			return true;
		}

	}

	/**
	 * Runs on the image every frame while this building stays current, because act returns false
	 * until then. Once ActiveBattle names another building, it undoes the select pop, clears the
	 * tint and hides the info panel, then ends.
	 */
	class ResetDestroyedAction extends Action {

		@Override public boolean act(float delta) {
			boolean done = false;
			if (!ActiveBattle.isCurrent(AbstractBuilding.this)) {
				image.removeAction(this);
				content.setScale(1);
				content.clearActions();
				image.setColor(Color.WHITE);
				if (infoContainer!=null) {
					infoContainer.remove();
				}
				done = true;
			}
			return done;
		}

	}

	/**
	 * Queued by flash after the delay, so a later white flash is no longer swapped to cyan.
	 */
	class FlashResetAction extends Action {

		@Override
		public boolean act(float delta) {
			flashing = false;
			return true;
		}

	}

	/**
	 * Added only to the container of owned buildings; it passes taps to onTap with the grid it was
	 * built with.
	 */
	class BuildingTapListener extends ActorGestureListener {
		final DefenseTileGrid battle2;

		BuildingTapListener(DefenseTileGrid battle2) {
			this.battle2 = battle2;
		}

		/* (non-Javadoc)
		 * @see com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener#tap(com.badlogic.gdx.scenes.scene2d.InputEvent, float, float, int, int)
		 */
		@Override public void tap(InputEvent event, float x, float y, int count, int button) {
			super.tap(event, x, y, count, button);
			AbstractBuilding.this.onTap(battle2, event);
		}
	}

	private static Random random = new Random();
	public boolean selectable = false;
	public boolean active = false;
	public boolean draggable = true;
	protected Image image;
	public Group container;

	protected TeamColoredHpBar hpBar;
	private Object listener;
	protected BuildingInfoSmallContainer infoContainer;
	
	protected boolean transformEnabled = true;

	/**
	 * Cached state. getState, getHp and setHp switch it to DEAD when hit points reach zero, and
	 * nothing in this class sets it back.
	 */
	private WarriorState state = WarriorState.NORMAL;

	
	/**
	 * True while a hit shake is running, so overlapping hits do not stack shakes.
	 */
	boolean shaking = false;

	protected LootModel loot = new LootModel();

	protected Actor content = new Actor();
	
	/**
	 * Set while a timed flash runs; PirateBuilding reads it to slow its shot timer.
	 */
	protected boolean flashing = false;

	protected boolean neutral = false;
	
	/**
	 * Subtracted from the centre y to place the debug marker (see getBarY).
	 */
	protected float yOffset = 0;

	protected DefenseTileGrid battle2;

	public CardInDeck card;

	/**
	 * Set to getMaxHp in the constructor before the hp bar is built, since the bar reads it
	 * through getHp.
	 */
	private Double hitPoints;
	private ActorPool flowPool;
	private final ActorPool explosionPool;

	Label marker;
	
	protected void tint (Color c) {
		image.setColor(c);
	}



	@Override public void flash (Color c, float time) {
		// A time of zero or less sets the colour with no reset and leaves flashing as it is. A
		// positive time holds the colour, clears flashing, then returns to white. A white request
		// during a running flash is shown as cyan instead.
		if (flashing && c.equals(Color.WHITE)) {
			c = Color.CYAN;
		}
		if (time <= 0) {
			image.addAction(Actions.color(c));
		} else {
			flashing = true;
			image.addAction(Actions.sequence(Actions.color(c), Actions.delay(time), new FlashResetAction(), Actions.color(Color.WHITE)));
		}
	}
	
	protected void onTap(DefenseTileGrid battle2, InputEvent event) {
		// Taps are ignored while battle interaction is blocked, for hidden enemy buildings, and
		// while a special card is being dragged.
		if (!getBattle().interactionBlocked && !isEnemyHidden() && !isDragging()) {
			onSelected();
		}
	}



	/** A building of the defence deck, standing on the camp's tiles. */
	public boolean isDefense() {
		return card instanceof CardInDefenseDeck;
	}

	/** A building in a fight, rather than in a camp. */
	protected boolean isBattleMode() {
		return battle instanceof com.raldaren.pirates.battle.PvpBattleScreen;
	}

	/** Builds the images if the constructor of PhysicsActor has not. */
	protected void initImages() {
		if (image == null) {
			createImages();
		}
	}

	protected boolean isDragging() {
		return CurrentCardHolder.hasCurrentCard() && CurrentCardHolder.isCurrentSpecial();
	}



	protected boolean isEnemyHidden() {
		return !isOwned() && finished;
	}

	public AbstractBuilding(BattleScreen2 battle, boolean owned, boolean hidden, float x, float y, DefenseTileGrid battle2, CardInDeck card) { 
		// hidden is inverted before it reaches the base constructor.
		super(battle, x, y, owned, !hidden, true);
		this.battle2 = battle2;
		this.card = card;
		// The container must exist before addTapListener puts the listener on it.
		createContainer();
		setPosition(x, y, Align.center);
		
		// Needs card, set above; the hp bar built below reads this value.
		hitPoints = getMaxHp();

		simulating = false;
		flowPool = new ActorPool(3, ParticleEffectFactory.createEffect(EffectType.FLOW_ROCKS));	
		explosionPool = new ActorPool(1, ParticleEffectFactory.createEffect(EffectType.BIG_EXPLOSION));

		// content carries the select pop scale, which updateFacing multiplies into the image
		// scale.
		addActor(content);

		setRotating(false);
		// layoutImage reads image, so it must run after initImages.
		initImages();
		layoutImage();

		addTapListener(battle2);
		
		createHpBar(owned);
		
		createInfoContainer();
		
		initGraphics();
		

		setTransform(false);
		// Owned buildings pass touches to children only, so the container's tap listener fires
		// while the image stays untouchable. Enemy buildings take no touches.
		setTouchable(isOwned() ? Touchable.childrenOnly : Touchable.disabled);
		
		image.setTouchable(Touchable.disabled);
		
		// The debug marker sits on the stage, not in this group, so LabelFollowAction moves it
		// each frame and die removes it.
		if (GameConfig.showDebugMarkers) {
			marker = new Label("O", new LabelStyle(GameAssets.instance.font42, Color.GOLD));
			marker.setPosition(getCenterX(), getBarY(), Align.center);
			addAction(new LabelFollowAction());
			battle.getStage().addActor(marker);
			marker.setTouchable(Touchable.disabled);
		}
	}



	private void shake(float i) {
		shift(i, 0);
	}

	
	private void createHpBar (boolean owned) {
		// A rebuild removes the earlier bar first, so two bars are never attached.
		if (hpBar != null)
			hpBar.remove();

		hpBar = new TeamColoredHpBar(getMaxHp(), getHp(), owned);
		hpBar.setPosition(getWidth() / 2, getHeight(), Align.top);
		hpBar.setScale (0.7f);
		
		ActorEffects.addBounce (hpBar);
		ActorEffects.addLoopingBounce (hpBar);
		
		// When config hides bars, the bar is still built and updated but not added.
		if (!GameConfig.hideHpBars) {
			addActor (hpBar);
		}
	}

	private void updateHpBar() {
		// Hit points are truncated to a whole number for the bar, so 99.9 shows as 99.
		hpBar.setCurrentAmount((long) getHp());
	}
	
	private boolean isReplay() {
		return getBattle().getBattleData().isReplay;
	}

	protected abstract void initGraphics ();
	
	@Override public float getTopOffset() {
		return super.getTopOffset()+20;
	}

	protected void createInfoContainer() {
		// Reads the battle data's defense entry. Subclasses can supply the after-action through
		// createAfterAction, which returns null here.
		infoContainer = new BuildingInfoSmallContainer(isOwned(),isReplay(),getBattle().getBattleData().defense.spartania,card,createAfterAction());
		positionInfoContainer();
		ActorEffects.addBounce (infoContainer);
		ActorEffects.addLoopingBounce (infoContainer);
		infoContainer.setTouchable(Touchable.childrenOnly);
	}
	
	@Override public boolean isSelectable() {
		return true;
	}

	@Override public float getCenterX() {
		return super.getCenterX();
	}

	
	@Override public float getCenterY() {
		return super.getCenterY();
	}



	@Override public float getHalfWidth() {
				return getWidth()/2;
	}

	@Override public float getBarY() {
		// For example, a centre y of 200 with yOffset 30 gives 170.
		return getCenterY()-yOffset;
	}

	protected void positionInfoContainer() {
		// The bottom-right corner is placed at x 0 and 60% of the height, so the panel sits to the
		// left of the building.
		infoContainer.setPosition(0, getHeight() * .6f,Align.bottomRight);
	}

	public void onSelected() {
		
		// Activation, pop animation and panel run in this order; toFront then draws the building
		// over its neighbours.
		ActiveBattle.activate(this);
		
		playSelectAnimation ();
		
		showInfo ();
		toFront();
	}

	protected float getBarOffsetY() {
		// Scaled image height plus a gap that shrinks as the scale grows. Height 100 at scale 2
		// gives 200 + 10 = 210.
		return image.getHeight() * image.getScaleY() + 20 / image.getScaleY();
	}

	protected float getBarOffsetX() {
		// Half the scaled image width plus a gap. abs keeps a mirrored image, with its negative
		// scale from updateFacing, from giving a negative offset. Width 80 at scale -1 gives 40 +
		// 20 = 60.
		return image.getWidth() * Math.abs(image.getScaleX()) / 2 + 20 / Math.abs(image.getScaleX());
	}

	public double getMaxHp() {
		// Looked up first by the card's building type, then by its level, so card must not be
		// null.
		return Perets.StaticBuildingsData.get(card.getBuildingType()).get(card.getCardLevel()).buildingStats.hp;
	}

	protected void updateImage() {
		// pack sizes the image to its drawable, and the building takes the same size, which the
		// body box and bar position depend on.
		image.setDrawable(getBuildingIcon());
		image.pack();
		setSize(image.getWidth(), image.getHeight());
	}



	protected float getShotInterval() {
		return 0;
	}

	protected float getProjectileSpeed() {
		return 0;
	}

	protected Drawable getBuildingIcon() {
		// The icon follows the building type tied to the collectible with this card's serial
		// number, using the enemy variant for buildings not owned.
		return BuildingType.getBuildingIcon(Perets.StaticCollectiblesListData.result.getBySerial(card.serialNumber).bonusImprove.getBuildingTypeByCollectibleType(), !isOwned(),5).getDrawable();
	}

	public void onPlaced() {
		
	}


	
	class LabelFollowAction extends Action {
		@Override
		public boolean act(float delta) {
			marker.setPosition(getCenterX(), getBarY(), Align.center);
			marker.toFront();
			// Never finishes, so the marker follows until it is removed.
			return false;
		}
		
	}
	
	protected void onLayout() {
		
	}

	protected void showInfo() {
		// Adding the panel to this group shows it; ResetDestroyedAction removes it again.
		addActor (infoContainer);
		infoContainer.setOrigin(Align.bottomRight);

		EventBus.post (new TextHolder("BuildingSelected"));
	}



	@Override public ArrayList<BattleUnit> findTargets(ArrayList<BattleUnit> units, float criticalDistance, float worseDistance) {
		return null;
	}

	@Override public void createImages() {
		// createImage comes from the subclass, and the building is sized to the image it returns.
		image = createImage ();
		setSize(image.getWidth(), image.getHeight());
	}

	abstract Image createImage();



	protected void applyDamage(double damage) {
		takeDamage(damage);
		// The shake runs even when the hit was fatal.
		playHitShake ();
	}

	protected void takeDamage(double damage) {
		// setHp clamps values below zero to zero and may set DEAD; getState then confirms death,
		// including from a negative result.
		setHp(Double.valueOf(getHp() - damage));
		if (getState().equals(WarriorState.DEAD)) {
			EventBus.post(new ExplosionEvent());
			if (isBattleMode()) {
				// In a fight, the event gets the screen position of the image's lower-left corner,
				// converted from local to stage to screen coordinates. The camp branch for
				// neutral, card-less buildings passes actor coordinates instead.
				Vector2 stagePos = localToStageCoordinates(new Vector2(image.getX(), image.getY()));
				Vector2 screenPos = getStage().stageToScreenCoordinates(new Vector2(stagePos.x, stagePos.y));
				battle.onBuildingDestroyed(new BuildingDestroyedEvent(0, screenPos.x, screenPos.y, false, isOwned(), isDefense()));
			} else if (card == null && neutral) {
				battle.onBuildingDestroyed(new BuildingDestroyedEvent(1, getX(), getY(), true, isOwned(), isDefense()));
			}
			// onAttacked checks isAlive before calling, so through that path a building is
			// destroyed only once.
			die();
		}
		updateHpBar();
	}
	
	public void setYOffset (float yOffset) {
		this.yOffset = yOffset;
	}

	public void onDrag(float x, float y) {
		
	}

	public void onTouchAt(float x, float y, DefenseTileGrid battle2) {
		
	}

	@Override public void onAct(float delta) {

	}

	/**
	 * A method that creates his specific body
	 */
	@Override
	public void createBody4() {
		BodyDef bodyDef = new BodyDef();
		// Kinematic, so it moves only through setTransform, never by forces.
		bodyDef.type = BodyDef.BodyType.KinematicBody;
		bodyDef.position.set(PhysicsConstants.toMeters(getX()), PhysicsConstants.toMeters(getY()));


		// Create the shape of this body:
		PolygonShape region = new PolygonShape();
		// Half-extents of a sixth of the width and a quarter of the height make a box a third as
		// wide and half as tall as the building. A 1.2 m by 0.8 m building gives a 0.4 m by 0.4 m
		// box.
		float halfWidth = PhysicsConstants.toMeters(getWidth()) / 6;
		float halfHeight = PhysicsConstants.toMeters(getHeight()) / 4;

		// The box centre sits at (halfWidth/2, halfHeight/2) from the body origin; the
		// setTransform below subtracts the same amounts so the box centre lands on the building
		// centre.
		region.setAsBox(halfWidth, halfHeight, new Vector2(halfWidth / 2, halfHeight / 2), 0);

		// Create a fixture definition to apply our shape to
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 0f;
		fixtureDef.friction = 0.0f;
		fixtureDef.restitution = 0f;
		fixtureDef.shape = region;
		// A sensor reports contacts but pushes nothing.
		fixtureDef.isSensor = true;


		// Create our body in the world using our body definition
		body = battle.getBox2dWorld().createBody(bodyDef);

		Fixture fixture = body.createFixture(fixtureDef);

		Filter filter = fixture.getFilterData();


		// Centred on the building's point, as setPosition puts it, so a spell put down on crews
		// touches them.
		body.setTransform (PhysicsConstants.toMeters(getCenterX())-halfWidth/2, PhysicsConstants.toMeters(getCenterY())-halfHeight/2, 0);

		// Defense buildings use the sensor category and mask, others the plain building ones.
		// Subclasses can override any of the four getters.
		if (isDefense()) {
			filter.categoryBits = getSensorCategoryBits();
			filter.maskBits = getSensorMaskBits();
		} else {
			filter.categoryBits = getCategoryBits();
			filter.maskBits = getEnemyMaskBits();
		}

		fixture.setFilterData(filter);

		// The user data lets contact handlers get back to this building.
		body.setUserData(this);
		// Box2D copies the shape into the fixture, so the shape can be freed here.
		region.dispose();

	}

	/**
	 * The idle action ends at once, so the rubble swap in ShowDestructionAction follows it.
	 */
	@Override public void die() {
		if (marker!=null) {
			marker.remove();
		}
		addAction(Actions.sequence(idleAction,new ShowDestructionAction()));
	}

	@Override public boolean isDead() {
		return false;
	}

	protected void playSelectAnimation() {
		// The building is made current, with false as the second argument, only when it is not
		// current already.
		if (!ActiveBattle.isCurrent(this))
			ActiveBattle.setCurrent(this, false);
		
		// Pops content to 1.5x and back over 0.6 s in total.
		content.addAction(Actions.sequence(Actions.scaleTo(1.5f,1.5f, 0.3f, Interpolation.swing),Actions.scaleTo(1f,1f, 0.3f, Interpolation.swing)));
		
		image.addAction(new ResetDestroyedAction());
	}

	protected AfterMethod createAfterAction() {
		return null;
	}



	public void removeFromBattle() {
		
		// A defense card is taken off the grid's deck before the actor leaves the stage.
		if(this.isDefense()) // Reduce from deck
		{
			CardInDefenseDeck cardInDefenseDeck = (CardInDefenseDeck) this.card;

			battle2.removeCard(cardInDefenseDeck);
		}
		
		this.remove();
	}



	/* (non-Javadoc)
	 * @see com.badlogic.gdx.scenes.scene2d.Actor#remove()
	 */
	@Override public boolean remove() {
		// The base removal result is returned after the listener and body are released.
		boolean removed = super.remove();
		if (listener!=null) {
			EventBus.unregisterOnly(listener);
		}
		if(body != null){
			// body stays null until createBody4 runs, so a building never given a body is removed
			// without touching the world.
			destroyBody2();
		}
		
		return removed;
	}


	
	protected short getEnemyMaskBits() {
		return PhysicsConstants.buildingMask;
	}



	protected short getCategoryBits() {
		return PhysicsConstants.buildingCategory;
	}



	protected short getSensorMaskBits() {
		return PhysicsConstants.defenseBuildingMask;
	}



	protected short getSensorCategoryBits() {
		return PhysicsConstants.defenseBuildingCategory;
	}



	protected TextureRegionDrawable getRubbleDrawable(){
		return new TextureRegionDrawable(BattleTextureAtlas.getRuinsRegion());
	}

	public void playHitShake() {
		// A hit during a running shake does not start another one.
		if (!shaking) {
			shaking = true;
			// Each custom step finishes in a single act call.
			image.addAction(Actions.sequence(
					new ShakeStartAction(), 
					Actions.repeat(5, Actions.sequence(new ShakeRightAction(), new ShakeLeftAction())), 
					new ShakeSettleAction(), 
					Actions.delay(0.05f), 
					new ShakeEndAction()));
		}
	}

	protected void createContainer() {
		container = new Group();
		// Fixed 180 by 78 area, bottom-centred at x 100, that carries the tap listener.
		container.setSize(180, 78);
		container.setPosition(100,0,Align.bottom);
		container.setTransform(false);
		addActor(container);
	}
	
	@Override public void setPosition (float x, float y) {
		super.setPosition(x, y);
		// Uses the same box maths as createBody4, so moving the actor keeps the sensor box centred
		// on it. The update is skipped until a body exists, and whenever transformEnabled is off.
		if (transformEnabled) {
			float halfWidth = PhysicsConstants.toMeters(getWidth()) / 6;
			float halfHeight = PhysicsConstants.toMeters(getHeight()) / 4;
			if (body!=null) {
				body.setTransform (PhysicsConstants.toMeters(getCenterX())-halfWidth/2, PhysicsConstants.toMeters(getCenterY())-halfHeight/2, 0);
			}
		}
	}
	
	@Override public void setPosition (float x, float y, int align) {
		// Aligned form of the same body update. The constructor calls it before any body exists,
		// so only the actor moves then.
		super.setPosition(x, y, align);
		if (transformEnabled) {
			float halfWidth = PhysicsConstants.toMeters(getWidth()) / 6;
			float halfHeight = PhysicsConstants.toMeters(getHeight()) / 4;
			if (body!=null) {
				body.setTransform (PhysicsConstants.toMeters(getCenterX())-halfWidth/2, PhysicsConstants.toMeters(getCenterY())-halfHeight/2, 0);
			}
		}
	}



	@Override public void updateFacing(float f) {
		super.updateFacing(f);
		image.setOrigin(Align.center);
		// Mirror sign: in a fight, a building on the viewing player's side keeps sign 1 and the
		// other side is flipped; in the camp the rule is reversed. The sign is then multiplied by
		// f and the content scale.
		image.setScale(
				(isBattleMode() ? (battle.isPlayerView()==isOwned() ? 1 : -1) : (battle.isPlayerView()==isOwned() ? -1 : 1)) * f * content.getScaleX(),
				content.getScaleY()*f);
		// The bar is moved to sit over the scaled image.
		if (hpBar != null)
			hpBar.setPosition(getBarOffsetX(), getBarOffsetY(), Align.top);
	}



	@Override public void onAttacked(Projectile v) {
		// Dead buildings take no more damage and play no hit sound.
		if ( isAlive() ) {
			applyDamage(v.getBuildingDamage());
			EventBus.post(new SoundEffectHolder(Sounds.buildingHit));
		}
	}



	protected void addTapListener(DefenseTileGrid battle2) {
		if (isOwned()) {
			container.addListener(new BuildingTapListener(battle2));
		}
	}



	@Override public boolean isAlive() {
		return getState() != WarriorState.DEAD;
	}

	/** A standing building is a target of the other side's units. */
	@Override public boolean isAttackable() {
		return isAlive();
	}



	@Override public Actor getActor() {
		return this;
	}



	public WarriorState getState() {
		// Any value at or below zero switches the state to DEAD.
		if (getHp()<=0) {
			state  = WarriorState.DEAD;
		}
		return state;
	}



	@Override public float getHpRatio() {
		// For example, 250 of 1000 hit points gives 0.25.
		return (float) (getHp() / getMaxHp());
	}

	public void setHp(Double hp) {
		// The bar receives the raw value before the clamp below.
		hitPoints = hp;
		updateHpBar();
		if (hitPoints<0) {
			hitPoints = 0d;
		}
		// Only an exact zero sets DEAD here; a negative value reaches DEAD through getState, or
		// through getHp once clamped to zero.
		if (hp==0) {
			state = WarriorState.DEAD;
		}
	}

	public double getHp() {
		if (hitPoints == 0){
			state = WarriorState.DEAD;
		}
		return hitPoints;
	}

	protected void layoutImage() {
		updateImage();
		// The bottom-centre origin keeps the building standing on its base when scaled or flipped.
		setOrigin(getWidth() / 2, 0);
		image.setOrigin(getWidth() / 2, 0);
		image.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(image);
	}

	protected void fadeOutAndRemove() {
	// Only when the rubble drawable exists: the image becomes rubble at its preferred size, waits
	// 0.75 s, then fades for 0.75 s. The actor is removed at 1.5 s, when the fade ends.
	Image rubble = new Image (getRubbleDrawable());
	Drawable d = rubble.getDrawable();
	if (d != null) {
		image.setDrawable (d);
		image.setSize(image.getPrefWidth(), image.getPrefHeight());
		image.setTouchable(Touchable.disabled);
		image.addAction(Actions.delay(0.75f, Actions.fadeOut(0.75f)));
		addAction(Actions.delay(1.5f, Actions.removeActor()));
	}
}

}
