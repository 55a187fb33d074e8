/*
 * Turns an attacker's stats into a physics shot. The constructor copies damage, splash radius,
 * travel limit and effect from the attacker's StatsModel, builds the image, then requests a body;
 * once the body exists, onBodyCreated aims it at the target and sets its velocity. Each frame,
 * syncWithBody ends the shot past its travel limit and turns the image along its velocity. Contact
 * reaches onHit, which either hits one unit or splashes every nearby unit within rangeRadius.
 * Queries such as targeting, team behaviour and airborne state are answered by delegating to the
 * owner.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.assets2.BattleTextureAtlas;
import com.raldaren.pirates.perets.Models.SpecialEffect;
import com.raldaren.pirates.perets.Models.StatsModel;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.physics.PhysicsConstants;
import com.raldaren.pirates.unit.view.BaseWarriorUnit;
import com.raldaren.pirates.combat.balance.CombatMath;

import java.util.ArrayList;

/**
 * Projectile fired by a unit at a target.
 * It moves with a physics body and hits on contact or when it has travelled its maximum distance.
 */
public class Projectile extends BaseWarriorUnit {

    protected BattleUnit owner;
    protected BattleUnit target;
    private WarriorType warriorType;
    public boolean facingRight;

    protected Double damage;
    protected Double buildingDamage;
    protected float startX;
    protected float startY;
    /**
     * null means no travel limit; otherwise the shot dies once its center is this far from the
     * launch point.
     */
    protected Float maxTravelDistance;
    protected AttackType attackType;
    private boolean piercing;
    private SpecialEffect effect;
    private float durationSeconds;
    private boolean requiresTarget;
    private boolean hitOnArrive;

    protected Actor image;
    private StatsModel stats;

    protected float scaleFactor = 2.5f;
    /**
     * 0 gives a single-target hit; any larger value makes onHit splash over that radius.
     */
    private float rangeRadius = 0;
    ArrayList<BattleUnit> targets;

    public Projectile(BattleScreen2 world, float startPosX, float startPosY, BattleUnit attacker, BattleUnit target) {
        super(world, startPosX, startPosY, attacker.isFacingRight(), !attacker.isRightTeam(), false);
        this.owner = attacker;
        this.warriorType = attacker.getWarriorType();
        this.stats = attacker.getStats();
        this.target = target;
        this.damage = this.stats.dmg;
        this.buildingDamage = this.stats.dmgBuildings;
        // The target learns of this damage at launch, before any contact happens; shots fired with
        // no target register nothing.
        if(this.target != null) this.target.addIncomingDamage(this.damage);

        this.startX = startPosX;
        this.startY = startPosY;
        this.setX((float) startPosX);
        this.setY((float) startPosY);
        this.rangeRadius = stats.rangeRadius == null ? 0 : stats.rangeRadius.floatValue();
        this.maxTravelDistance = stats.rangeTravelDistance == null ? null : Float.valueOf(stats.rangeTravelDistance.floatValue());

        // createImages runs before piercing, effect and durationSeconds are read below, so an
        // override sees them at their defaults.
        this.createImages();
        this.requestBodyCreation();

        setRotating(false);
        attackType = AttackType.regularAttack;
        setTransform(false);
        this.piercing = this.stats.isPiercing;
        this.effect = this.stats.effect;
        this.durationSeconds = this.stats.durationSeconds != null ? this.stats.durationSeconds.floatValue() : 0f;
        // Non-piercing shots with a target accept only that target; a piercing shot, or one fired
        // with no target, accepts any contact.
        this.requiresTarget = this.piercing == false && target != null;
        this.hitOnArrive = false;
    }

    private void applyEffect(BattleUnit t) {
        if(effect != null) {
            // Flash colour and scale change happen only when the stats carry an effect, both
            // lasting durationSeconds; the hit itself is always passed on below.
            t.onHitFlash(effect.getColor(), durationSeconds);
            t.onScaleChanged(durationSeconds);
        }
        t.onProjectileHit(this);
    }

    @Override
    public boolean isAirborne() {
        return owner.isAirborne();
    }

    @Override
    public boolean isGrounded() {
        return owner.isGrounded();
    }

    @Override
    public boolean isLocked2() {
        return owner.isLocked2();
    }

    @Override
    public void createImages() {
        TextureRegion imageRegion = null;
        imageRegion = BattleTextureAtlas.getAttackRegion(warriorType);
        if(imageRegion != null) {
            image = new Image(imageRegion);
            setSize(image.getWidth(), image.getHeight());
            image.setOrigin(1);
            addActor(image);
        } else {
            image = new Image();
            addActor(image);
        }
    }

    @Override
    public void onHitFlash(Color color, float durationSeconds) {
    }

    @Override
    public void onActorAdded(Actor actor) {
    }

    @Override
    public void onHit(BattleUnit t, long damage) {
        if (!finished) {
            // Example: an aimed, non-piercing shot at unit A that touches unit B first does
            // nothing and keeps flying.
            if(requiresTarget == false || (t != null && t.equals(target))) {
                // kill runs before the damage is delivered, but the rest of this call still goes
                // on, so the hit below is not lost.
                if(this.piercing == false) kill();// one hit!

                owner.getWarriorType();

                if(rangeRadius == 0) {
                    if(t != null) t.onProjectileHit(this);
                } else {
                    applySplash(t);
                }
            }
        }
    }

    @Override
    protected void syncWithBody(float delta) {
        super.syncWithBody(delta);

        if (!finished) {
            if (maxTravelDistance != null) {
                float dist = CombatMath.distance(getCenterX(), getCenterY(), startX, startY);
                // Uses <=, so with a limit of 500 the shot dies on the first frame its center is
                // 500 or more from the start.
                if (maxTravelDistance <= dist) {
                    this.kill();
                }
            }
            updateRotation();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void onBodyCreated() {
        // Caps the speed: a rangeSpeed of 35 is cut to 20, while 12 stays 12.
        float maxSpeed = 20.0f;

        if (target != null) {
            Vector2 target = new Vector2((float) this.target.getCenterX(), (float) this.target.getCenterY());

            // aim at the target's offset point when it has one
            if (this.target.hasAimOffset()) {
                target.x += this.target.getAimOffsetX();
                target.y += this.target.getAimOffsetY();
            }

            // Aimed from where the body starts, 40 pixels left of posX, so a shot at a unit close
            // below or above the shooter flies through it.
            float angle = MathUtils.atan2(target.y - this.posY, target.x - (this.posX - 40));
            // Read only when a target exists, so targeted shots need a non-null rangeSpeed.
            float speed = this.stats.rangeSpeed.floatValue();
            if (speed > maxSpeed) {
                speed = maxSpeed;
            }
            float velX = MathUtils.cos(angle) * speed;
            float velY = speed * MathUtils.sin(angle);
            // The body angle is atan2(velX, velY), measured from the +Y axis rather than taken
            // from the aim angle; the image's own rotation comes from updateRotation.
            this.angle = ((Double) Math.atan2((double) velX, (double) velY)).floatValue();
            // Same start point as createBody4, 40 pixels left of posX, converted to meters.
            body.setTransform(PhysicsConstants.toMeters(this.posX - 40), PhysicsConstants.toMeters(this.posY), this.angle);
            this.velX = velX;
            this.velY = velY;

            body.setLinearVelocity(velX, velY);
            this.facingRight = velY >= 0;

            if (hitOnArrive) {
                onHit(this.target, 0);
            }
        }
    }

    @Override
    public void applyScale(float actorScaleFactor) {
        super.applyScale(actorScaleFactor);
        this.setScale(actorScaleFactor);
        if(image != null) image.setScale(actorScaleFactor);
    }

    @Override
    public void onTargetFound(BattleUnit troop) {
    }

    @Override
    public void onProjectileHit(Projectile troop) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public boolean canTarget(BattleUnit target2) {
        return owner.canTarget(target2);
    }

    @Override
    public WarriorType getWarriorType() {
        return owner.getWarriorType();
    }

    @Override
    public void onScaleChanged(float scale) {
    }

    /**
     * The hit unit gets the effect first and is skipped in the loop, so it is hit once; other
     * units are hit only when strictly closer than rangeRadius, e.g. a radius of 100 includes a
     * unit at 99 but not one at 100.
     */
    protected void applySplash(BattleUnit hit) {
        if(hit != null) applyEffect(hit);// spell-hit for target
        for (BattleUnit t : battle.collectNearbyUnits(this, targets)) {
            if(t != hit && CombatMath.distanceBetween(this, t) < rangeRadius) {// get units within range
                applyEffect(t);// spell-hit for impact
            }
        }
    }

    @Override
    public void createBody4() {
        BodyDef bd = new BodyDef();
        bd.type = BodyType.DynamicBody;
        // bullet turns on Box2D's continuous collision checks, so a fast shot does not pass
        // through thin bodies between steps.
        bd.bullet = true;

        CircleShape region = new CircleShape();

        FixtureDef fdef = new FixtureDef();
        fdef.density = 0.01f;
        fdef.friction = 0.75f;
        fdef.restitution = 0.05f;
        // A sensor reports contacts without pushing anything, so hits arrive through contact
        // callbacks, not collisions.
        fdef.isSensor = true;
        fdef.shape = region;

        // isDead is overridden below to report a special warrior type, so special shots get twice
        // the radius, 0.60 m against 0.30 m.
        if (isDead()) {
            region.setRadius(0.60f);
        } else {
            region.setRadius(0.30f);
        }

        this.body = battle.getBox2dWorld().createBody(bd);
        body.setGravityScale(0);
        body.setUserData(this);
        Fixture fixture = this.body.createFixture(fdef);
        Filter filter = fixture.getFilterData();
        // Right-team shots take category bit8 and collide only with categoryPresetR; left-team
        // shots use bit16 and categoryPresetS.
        if (this.owner.isRightTeam()) {
            filter.categoryBits = PhysicsConstants.bit8;
            filter.maskBits = PhysicsConstants.categoryPresetR;
        } else {
            filter.categoryBits = PhysicsConstants.bit16;
            filter.maskBits = PhysicsConstants.categoryPresetS;
        }
        fixture.setFilterData(filter);

        // Box2D copies the shape into the fixture, so it can be freed once the fixture exists.
        region.dispose();

        this.body.setTransform(PhysicsConstants.toMeters(this.posX - 40), PhysicsConstants.toMeters(this.posY), this.angle);
    }

    @Override
    public void kill() {
        this.remove();
        super.kill();
    }

    @Override
    public void die() {
        super.die();
        // A spent shot is removed from the battle's building registry before the onFinish hook
        // runs.
        this.battle.unregisterBuilding(this);
        onFinish();
    }

    @Override
    public Double getHpValue() {
        return damage;
    }

    @Override
    public boolean isDead() {
        // Here isDead means the warrior type is special, not that the shot has ended.
        return getWarriorType().isSpecial();
    }

    public BattleUnit getOwner() {
        return owner;
    }

    protected void onFinish() {
    }

    protected void updateRotation() {
        // Points the image along its stored velocity, in degrees; e.g. velX 0 and velY 5 give 90.
        if (image != null) image.setRotation((float) Math.atan2(velY, velX) * 57.295776F);
    }

    public Double getBuildingDamage() {
        return buildingDamage;
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);
        this.image.setColor(r, g, b, a);
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        this.image.setColor(color);
    }

    @Override
    public boolean isAlive() {
        // Reports false in every case, whatever the shot's state.
        return false;
    }

    @Override
    public Actor getActor() {
        return this;
    }
}
