/*
 * A straight-flying arrow with no gravity that pierces nothing: its body is a sensor box, and its
 * images turn to face the direction of travel each frame. On a hit it stops simulating, attaches
 * itself to the unit if the unit is removable, and becomes a child of that unit unless suppressed.
 * On death it swaps the flying image for the fade image and fades out over half a second before
 * restoreAction runs. createImages sets the actor size that createBody4 turns into the fixture
 * box, so the images must exist before the body is built.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.assets2.BattleTextureAtlas;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.physics.PhysicsConstants;

public class ArrowProjectile extends Projectile
{
	/**
	 * Shown while flying. fadeImage uses the alternate arrow region and is only added to the group
	 * in die.
	 */
	private Image arrowImage;
	private Image	fadeImage;

	public ArrowProjectile(BattleScreen2 battleScreen, float x, float y, float angle, float velX, float velY, Double fixedDamage, BattleUnit owner, boolean instant, boolean mirror)
	{
		super(battleScreen, x, y, owner, null);
		// These fields are assigned after super returns, so anything that ran inside the super
		// constructor saw their earlier values; the lines below reapply them to the body.
		this.damage = fixedDamage;
		this.velX = velX;
		this.velY = velY;
		// The body was made in the super constructor, before the launch velocity was known.
		this.body.setTransform(this.body.getPosition(), (float) Math.atan2(velY, velX));
		// With velX = 0 and velY = 5, atan2 gives π/2, so the body points straight up.
		this.body.setLinearVelocity(velX, velY);
		// A zero horizontal speed counts as facing right.
		facingRight = (velX >= 0);
		
		setTransform(false);
	}

	@Override
	public void createImages()
	{
		arrowImage = new Image(BattleTextureAtlas.getArrowRegion(false));
		// A centred origin makes the rotation in syncWithBody pivot on the middle of the arrow.
		arrowImage.setOrigin(Align.center);

		fadeImage = new Image(BattleTextureAtlas.getArrowRegion(true));
		fadeImage.setOrigin(Align.center);
		
		// The group takes the arrow's size; createBody4 converts this width and height to meters
		// for the fixture.
		setSize(arrowImage.getWidth(), arrowImage.getHeight());

		// Only the flying image is attached here.
		addActor(arrowImage);
	}
	
	@Override
	public void onHit(BattleUnit unit, long hitTimestamp)
	{		
		// Stop simulating in the world:
		if (!this.finished)
		{
			// kill sets finished before calling die, so a second hit skips this block and splash
			// is applied once.
			this.kill();
			applySplash(unit);
		}

		// Attach to unit after heading towards it
		if(!this.suppressed)
		{
			// Runs even on later hits; in scene2d, addActor removes the arrow from its current
			// parent first, so it moves with the unit.
			unit.addActor((Actor) this);
		}
	}
	
	@Override
	protected void syncWithBody(float delta)
	{
		// The base class updates position and rotation only while simulating and not finished.
		super.syncWithBody(delta);
		
		// Rotate the images to face the direction of travel
		if (!this.finished)
		{
			// Uses the stored velocity, not the body's; velX = -3 and velY = 0 gives 180 degrees.
			arrowImage.setRotation((float) Math.atan2(this.velY, this.velX) * MathUtils.radiansToDegrees);
			fadeImage.setRotation((float) Math.atan2(this.velY, this.velX) * MathUtils.radiansToDegrees);
		}
	}
	
	@Override
	public void applyScale(float scale)
	{
		super.applyScale(scale);

		arrowImage.setScale(scale);
		fadeImage.setScale(scale);
	}
	
	/**
	 * Attaches this projectile to the unit if the unit accepts it.
	 */
	@Override
	protected void applySplash(BattleUnit unit)
	{
		// Units that are not removable keep nothing attached.
		if (unit.isRemovable())
		{
			unit.attachProjectile(this);
		}
	}
	
	@Override
	public void createBody4()
	{
		// Get size
		float width = PhysicsConstants.toMeters(this.getWidth());
		float height = PhysicsConstants.toMeters(this.getHeight());

		// Define the main body.
		BodyDef fightingUnitBodyDef = new BodyDef();
		fightingUnitBodyDef.type = BodyDef.BodyType.DynamicBody;
		// The Box2D bullet flag turns on continuous collision checks for this fast body.
		fightingUnitBodyDef.bullet = true;

		// Define the polygon (basic box) for the sensor.
		PolygonShape baseF = new PolygonShape();
		// The half-width is width/14, so the box is one seventh of the image wide, shifted
		// width/20 back from the centre and as tall as the image.
		baseF.setAsBox(width / 14,
				height / 2,
				new Vector2(-width / 20, 0),
				0);

		// Define the fixture
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = 0.01f;
		fixtureDef.friction = 0.75f;
		fixtureDef.restitution = 0.05f;
		// As a sensor it reports contacts but gets no collision response, so hits do not push the
		// arrow or the unit.
		fixtureDef.isSensor = true;
		fixtureDef.shape = baseF;

		// Add to world.
		this.body = this.battle.getBox2dWorld().createBody(fightingUnitBodyDef);
		// With zero gravity scale the arrow keeps its launch velocity in a straight line.
		this.body.setGravityScale(0);
		this.body.setUserData(this);
		
		// Generate fixture
		Fixture sensorFixturef = this.body.createFixture(fixtureDef);
		Filter filterData = sensorFixturef.getFilterData();
		// The owner's side picks the category and mask, so player arrows only report contacts with
		// what the player projectile mask allows.
		if (this.owner.isPlayerOwned())
		{
			filterData.categoryBits = PhysicsConstants.playerProjectileCategory;
			filterData.maskBits = PhysicsConstants.playerProjectileMask; 
		}
		else
		{
			filterData.categoryBits = PhysicsConstants.enemyProjectileCategory;
			filterData.maskBits = PhysicsConstants.enemyProjectileMask; 
		}
		sensorFixturef.setFilterData(filterData);

		// Box2D copies the shape into the fixture, so the native shape can be freed now.
		baseF.dispose();

		angle = new Float(Math.atan2(velY , velX));

		// The stored pixel position is converted to meters, and the angle comes from the velocity.
		this.body.setTransform(PhysicsConstants.toMeters(posX), PhysicsConstants.toMeters(posY), angle);
		this.setPosition(this.posX, this.posY);
		this.body.setLinearVelocity(this.velX, this.velY);

		facingRight = (velX >= 0);
	}
	
	@Override
	public void die()
	{
		// The fade image goes in before the flying image is removed below.
		this.addActor(fadeImage);
	
		// Fade out, then run the restore action:
		this.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.5f)), this.restoreAction));
		battle.addProjectile(this);
		arrowImage.remove();
	}
	
	@Override
	public BattleUnit getOwner(){
		return owner;
	}
}
