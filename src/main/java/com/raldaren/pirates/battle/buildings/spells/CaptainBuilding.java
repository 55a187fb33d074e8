/*
 * Battle building for the captain, which places a captain WarriorActor at an anchor point and
 * drives it from its own act, tint, flash and removal. In PvP battles it also adds an overlay
 * image with a wheel image and health animation. Tapping the enemy captain before the battle runs
 * shows an explanation bubble, and hideBubble fades it out through BubbleHideAction. Max HP comes
 * from commander building stats, scaled for the opponent during early attacks. A static Box2D body
 * is placed at the shifted centre that units aim at.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.CaptainExplanationBubble;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.DefenseTileGrid;
import com.raldaren.pirates.battle.PvpBattleScreen;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.warriors.WarriorActor;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.physics.PhysicsConstants;
import com.raldaren.pirates.strings.GameConfig;

public class CaptainBuilding extends AbstractBuilding {
	
	/**
	 * Set only in PvP battles, so every use checks it for null.
	 */
	private Image overlayImage;
	/**
	 * Owned by this building: it is added to the battle in ensureUnit and removed in releaseUnit.
	 */
	WarriorActor unit;
	Vector2 anchorPoint;
	protected FrameAnimation healthBar;
	protected Image bubbleImage;
	
	/**
	 * Created on the first qualifying tap and then reused; BubbleHideAction reads it and clears
	 * bubbleShown.
	 */
	CaptainExplanationBubble explanationBubble;
	boolean bubbleShown = false;
	/**
	 * Zero means no divisor has been chosen yet; getY picks one on first use.
	 */
	private float yDivisor;
	
	public CaptainBuilding(BattleScreen2 battle, boolean playerBattle, boolean neutral, float posX, float posY, DefenseTileGrid container) {
		super(battle, playerBattle, neutral, posX, posY, container, null);
		// Neutral is forced to true whatever the caller passes.
		this.neutral = true;
		draggable = false;

		// setupOverlay computes anchorPoint and creates the unit, so it must run before anything
		// that touches the unit.
		setupOverlay(posX, posY);
		EventBus.register(CaptainBuilding.this);
        setRotating(false);
		placeIndicator();
		this.container.toFront();
		
	}
	
	private void placeIndicator() {
		hpBar.setPosition(getWidth()/2.5f, getHeight()/1.3f, Align.top);
		hpBar.toFront();
	}
	
	private void setupOverlay(float posX, float posY) {
		if(getBattle() instanceof PvpBattleScreen) {
			overlayImage = createOverlayImage();
			Vector2 overlayPos = computeOverlayPosition(posX, posY);
			// The overlay position is in this group's local coordinates, taken from its size; posX
			// and posY are not used.
			overlayImage.setPosition(overlayPos.x, overlayPos.y);
			addActor(overlayImage);
			overlayImage.setTouchable(Touchable.disabled);
			
			// initIndicators positions its images from the overlay, so the overlay must already
			// exist.
			initIndicators();
		}

		
		// Computed before ensureUnit, which hands this point to the new WarriorActor.
		anchorPoint = computeAnchor(posX, posY);

		ensureUnit();
	}

	@Override
	protected void initGraphics() {
	}
	
	@Override
	public float getTopOffset() {
		return getY(Align.center) - 110f;
	}
	
	@Override
	public float getCenterX() {
		// Shifts the aim point left by 70 for an enemy captain and by 27 otherwise; createBody4
		// and setYOffset both read this shifted value.
		return super.getCenterX() - (isEnemy() ? 70 : 27);
	}
	
	@Override
	public float getCenterY() {
		return super.getCenterY() - 85;
	}
	
	@Override
	public float getHalfWidth() {
		return 200;
	}
	
	@Override
	public boolean isCapturable() {
		return true;
	}
	
	@Override
	protected void positionInfoContainer() {
		infoContainer.setPosition(getWidth() * 0.3f, getHeight() / 2f, Align.bottomRight);
	}

	@Override
	public double getMaxHp() {
		// Opponent captain: HP at the defense's level, times an early-game factor. For example,
		// with numOfAttacks 3 the fourth-battle factor applies, while with 5 the factor stays 1.
		// The tutorial "ATTACKS" milestone takes precedence over the attack count.
		if(!isOwnedByPlayer()) {
			float ownerBase = 1.0f;
			
			// check for special first battles in the tutorial
			boolean isFirstCaptainHpTutorial = false;
			if(PiratesGame.instance.isInTutorial()) {
				isFirstCaptainHpTutorial = PiratesGame.instance.tutorial.getCurMilestone().m_strName.equals("ATTACKS") == true;
			}
			
			if(isFirstCaptainHpTutorial == true) {
				ownerBase *= GameConfig.getConfig().FIRST_THREE_BATTLES_OUTPOST_HP_FACTOR;
			} else if(Perets.gameData().numOfAttacks < 4) {
				// A negative count matches no case, so the factor stays at 1.
				switch (Perets.gameData().numOfAttacks.intValue()) {
					case 0:
					case 1:
					case 2:
						ownerBase *= GameConfig.getConfig().FIRST_THREE_BATTLES_OUTPOST_HP_FACTOR;
						break;
					case 3:
						ownerBase *= GameConfig.getConfig().FOURTH_BATTLE_OUTPOST_HP_FACTOR;
						break;
				}
			}
			return Perets.StaticBuildingsData.get(BuildingType.commander).get(getBattle().getBattleData().getDefense().spartania.level).buildingStats.hp * ownerBase;
		} else {
			// The player's own captain uses the player's level with no factor.
			return Perets.StaticBuildingsData.get(BuildingType.commander).get(Perets.gameData().level).buildingStats.hp;
		}
	}

	@Override
	protected void updateImage() {
		// getBuildingIcon gives the drawable of a freshly made Image, so this image contributes no
		// picture of its own.
		image.setDrawable(getBuildingIcon());
		image.pack();
	}

	@Override
	protected void onLayout() {
		super.onLayout();

		// ensureUnit only creates a unit when none is set, so releasing first forces a fresh unit
		// at the existing anchorPoint.
		releaseUnit();
		ensureUnit();
	}
	
	protected float getOffsetX(int alignX) {
		// With alignX -1 this gives width/2.7 + 15, so an actor 270 wide yields 115.
		return getActor().getWidth() / 2.7f - alignX * 15;
	}
	
	@Override
	public void setYOffset(float yOffset) {
		super.setYOffset(yOffset);
		
		if(unit != null) {
			// Keeps the unit's flying offset equal to the gap between its head and the building's
			// shifted centre.
			unit.setFlyingOffset(unit.getHeadY() - getCenterY());
		}
	}
	
	@Override
	protected void tint(Color tint) {
		super.tint(tint);
		
		if(overlayImage != null) {
			overlayImage.setColor(tint);
		}
		
		if(bubbleImage != null) {
			bubbleImage.setColor(tint);
		}
		// The unit is not null-checked here; the constructor sets it through ensureUnit.
		unit.physics.setTint(tint);
	}
	
	@Override
	public void flash(Color color, float duration) {
		super.flash(color, duration);
		
		unit.tint(color, duration);
	}

	@Override
	protected void onTap(DefenseTileGrid slot, InputEvent event) {
		// Only an enemy captain reacts, and only before the battle runs. A tap while the bubble is
		// already shown does nothing.
		if (isEnemy() && (battle.battleRunning == false)) {
			if (explanationBubble == null) {
				explanationBubble = new CaptainExplanationBubble(battle.getBattleData().getDefense().getLevel());
				explanationBubble.setPosition(container.getX(Align.center), container.getY(Align.center) + 20, Align.bottom);
				addActor(explanationBubble);

				bubbleShown = true;
			} else if (!bubbleShown) {
				explanationBubble.setVisible(true);
				explanationBubble.addAction(Actions.fadeIn(0.1f));
				explanationBubble.setTouchable(Touchable.enabled);
				bubbleShown = true;
			}

		}
	}

	public Image getOverlayImage() {
		return overlayImage;
	}
	
	public WarriorActor getUnit() {
		return unit;
	}

	@Override
	protected void fadeOutAndRemove() {
		// The captain unit is frozen and dies in place of a fade; the building itself is not faded
		// here.
		unit.frozen = true;
		unit.die();
	}

	@Override
	protected Image createImage() {
		Image image = new Image();
		
		image.setSize(823, 556);
		image.setTouchable(Touchable.disabled);
		
		return image;
	}
	
	@Override
	protected Drawable getBuildingIcon() {
		return new Image().getDrawable();
	}
	
	protected void initIndicators() {
		
		if (!isOwnedByPlayer()) {
			// The wheel image is added only for a captain the player does not own.
			bubbleImage = new Image(GameAssets.instance.captainsWheel);
			addActor(bubbleImage);
			bubbleImage.setTouchable(Touchable.disabled);
			bubbleImage.setPosition(overlayImage.getX(Align.right), overlayImage.getY(Align.bottom) + 436, Align.right);
		}

		healthBar = new FrameAnimation(!isEnemy());
		addActor(healthBar);
		// Placed 76 left of the overlay's right edge and 696 above its bottom.
		healthBar.setPosition(overlayImage.getX(Align.right) + -76, overlayImage.getY(Align.bottom) + 696, Align.right);
	}
	
	protected Image createOverlayImage() {
		return new Image(GameAssets.instance.captainsPlace);
	}
	
	public void hideBubble() {
		// bubbleShown stays true until BubbleHideAction runs after the fade, so a tap during the
		// fade does not start a second show.
		if (explanationBubble != null && bubbleShown) {
			fadeOutBubble();
		}
	}
	
	protected void fadeOutBubble() {
		explanationBubble.addAction(Actions.sequence(Actions.fadeOut(0.1f), new BubbleHideAction(CaptainBuilding.this)));
		// Input is disabled at once, before the 0.1 s fade finishes.
		explanationBubble.setTouchable(Touchable.disabled);
	}
	
	public void releaseUnit() {
		if(unit != null) {
			getBattle().removeActorUnit(unit);
			unit = null;
		}
	}
	
	protected void ensureUnit() {
		if(unit == null) {
			// The unit's level is the player's level for an owned captain and the defense level
			// otherwise.
			unit = new WarriorActor(getWarriorType(), isOwnedByPlayer() ? Perets.gameData().getLevel() : battle.getBattleData().getDefense().getLevel(), isEnemy(), isOwnedByPlayer(), anchorPoint, getBattle(), false);
			
			boolean isPvP = battle instanceof PvpBattleScreen;
			
			getBattle().addUnitToBattle(unit, isPvP, isPvP ? unit.isFriendly() : unit.isFriendly());
		}
	}

	public WarriorType getWarriorType() {
		return WarriorType.captain;
	}
	
	protected float getOffsetY(int alignY) {
		return getActor().getHeight() / 2f - alignY * 5;
	}

	@Override
	public void updateFacing(float midAdjust) {
	}

	@Override
	protected void addTapListener(final DefenseTileGrid slot) {
		container.addListener(new CaptainTapListener(CaptainBuilding.this, slot));
	}
	
	protected Vector2 computeAnchor(float posX, float posY) {
		// In PvP the friendly captain's x ignores posX (getOffsetX(-1) - 20), and the enemy's is
		// posX - getOffsetX(-1). Outside PvP it is also shifted 150 left and 50 up. For example,
		// with offsets 115 and 95, posX 1000 and posY 300 give (735, 445).
		return getBattle() instanceof PvpBattleScreen ? (!isEnemy() ? new Vector2(getOffsetX(-1) - 20, getOffsetY(1) + posY) : 
			new Vector2(posX - getOffsetX(-1), getOffsetY(1) + posY)) : 
				new Vector2(posX - getOffsetX(-1) - 150, getOffsetY(1) + posY + 50);
	}
	
	protected Vector2 computeOverlayPosition(float posX, float posY) {
		return new Vector2(getWidth() * 0.0634f, getHeight() * -0.0724f - 117);
	}
	
	@Override
	public void onAct(float delta) {
		super.onAct(delta);
		
		// The captain unit is advanced from here, after the building's own update.
		unit.onAct(delta);
	}
	
	@Override
	public void createBody4()
	{
		//Create body for the building to participate in the box2d world
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody;

		//Create a basic polygon shape (box).
		PolygonShape boxshape = new PolygonShape();
		Vector2 center;
		float halfWidth,halfHeight;

		// The half-extents are a fourteenth of the width and a tenth of the height in metres. For
		// example, a 7 m wide building gives a half-width of 0.5 m, and the box centre is offset
		// by half of each half-extent.
		halfWidth = PhysicsConstants.toMeters(getWidth()) / 14f;
		halfHeight =  PhysicsConstants.toMeters(getHeight()) / 10f;
		
		center = new Vector2(halfWidth / 2f,
				halfHeight / 2f);
		
		boxshape.setAsBox(halfWidth, halfHeight, center, (float)Math.toRadians(0));

		// fixture
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 0f;
		fixtureDef.friction = 0f;
		fixtureDef.restitution = 0f;
		fixtureDef.shape = boxshape;

		body = battle.getBox2dWorld().createBody(bodyDef);

		Fixture fixture = body.createFixture(fixtureDef);
		Filter filter = fixture.getFilterData();

		// Enemy and friendly captains use different category and mask bits, so each collides only
		// with the sets given by its preset mask.
		if (isEnemy()) {
			filter.categoryBits = PhysicsConstants.bit32;
			filter.maskBits = PhysicsConstants.categoryPresetV;
		} else {
			filter.categoryBits = PhysicsConstants.bit64;
			filter.maskBits = PhysicsConstants.categoryPresetW;
		}

		fixture.setFilterData(filter);

		// Lets contact handling map the fixture back to this building.
		body.setUserData(CaptainBuilding.this);
		
		transformEnabled = false;
		// The body stands at the point units aim at and measure their range to (getCenterX,
		// getCenterY), so their shots and blows reach it.
		body.setTransform(PhysicsConstants.toMeters(getCenterX()), 
				PhysicsConstants.toMeters(getCenterY()), 0);
	}
	

    @Override
    public float getX() {
    // Reports x shifted right by width/1.4; the aligned overload below passes straight to the base
    // class and does not add this shift itself.
    return super.getX() + (getWidth() / 1.4f);
    }

    @Override
		public float getX(int alignment) {
	    	return super.getX(alignment);
		}

	@Override
    public float getY() {
    if (yDivisor == 0) {
        // Chosen once, between 2 and 4.5, then kept. For example, a height of 556 with a divisor
        // of 4 adds 139.
        yDivisor = MathUtils.random(2,4.5f);
    }
    return super.getY() + (getHeight() / yDivisor);
    }

    public Image updateHpBar() {
        // Returns the wheel image, which is null unless this is a PvP battle and the captain is
        // not the player's.
        return bubbleImage;
    }

	public FrameAnimation isReplay() {
	    // Returns the health animation, which is null outside PvP battles.
	    return healthBar;
    }

	@Override
	protected void createContainer() {
		container = new Group();
		// This small group is the tap target: addTapListener attaches the listener to it, and the
		// bubble is placed from its centre.
		container.setSize(getWidth() * 0.15f, getHeight() * 0.17f);
		container.setPosition(getWidth() * 0.41f, getHeight() * 0.57f, Align.bottom);
		container.setTransform(false);
		addActor(container);
	}

	@Override
	public void toFront() {
		super.toFront();

		if(unit != null) {
			// Raises the unit after the building so the captain is drawn above it.
			unit.toFront();
		}
	}
}
