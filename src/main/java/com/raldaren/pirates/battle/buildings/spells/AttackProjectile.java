/*
 * Fires a spell shot that is both a scene2d Group and a BattleUnit. The constructor fixes the
 * impact point (posX, posY) and builds the visuals from the createActor and createEffect hooks. It
 * then places the group off-screen above and beside that point. A launched shot queues one action
 * sequence (delayed flight, hit(), pooled explosion, trail removal, fade, a two-second wait,
 * removal) and adds itself to the battle stage. An instant shot never joins the stage and only
 * builds a hit-area image, while findTargets moves the impact point and gathers units in range.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.EffectPooler.ActorPool;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ParticleEffectContainer;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.perets.Models.StatsModel;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.unit.view.WarriorState;
import com.raldaren.pirates.unit.view.WarriorView;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.assets2.BattleTextureAtlas;
import com.raldaren.pirates.assets2.EffectType;
import com.raldaren.pirates.assets2.ParticleEffectFactory;
import com.raldaren.pirates.chat.actions.RunOnceAction;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;

import java.util.ArrayList;

public class AttackProjectile extends Group implements BattleUnit {

    /**
     * Wraps the actor from createActor in a group sized to that actor, with the actor centred; the
     * projectile copies its own size from this group.
     */
    protected Group container;
    /**
     * Optional trail from createEffect, scaled 3.5 times and attached at most once;
     * RemoveEffectAction detaches it after the hit.
     */
    ParticleEffectContainer particleEffect;

    /**
     * One-slot pool of big explosions per projectile; SpawnFreeEffectAction takes its effect at
     * impact.
     */
    protected ActorPool effectPool = new ActorPool(1, ParticleEffectFactory.createEffect(EffectType.BIG_EXPLOSION));

    /**
     * Impact point in stage coordinates. createMoveAction reads it once, in the constructor. hit()
     * and SpawnFreeEffectAction read it when they run, so a later findTargets call moves the hit
     * and the explosion but not the flight.
     */
    protected float posX, posY;

    /**
     * Scratch list that battle.collectNearbyUnits refills on every findTargets call.
     */
    ArrayList<BattleUnit> targets;

    BattleScreen2 battle;

    BattleUnit source;
    /**
     * Seconds before the flight starts; at 0.05 or more the launch sound is skipped.
     */
    private float delay = 0;
    public boolean instant = false;
    private boolean active;
    private Image hitArea;
    private float offsetY;

    public AttackProjectile(BattleScreen2 battle, float x, float y, BattleUnit source, BattleUnit target, boolean instant) {
        this(battle, x, y, source, target, instant, 0);
    }

    public AttackProjectile(BattleScreen2 battle, float x, float y, BattleUnit source, BattleUnit target, boolean instant, float delay) {
        this.battle = battle;
        this.source = source;
        this.delay = delay;
        this.instant = instant;
        // With no target given, createTarget supplies one; the base hook returns null.
        if (target == null) {
            target = createTarget();
        }

        // The start offsets shift the given point; by default the impact point is the given one.
        this.posX = getStartX() + x;
        this.posY = getStartY() + y;

        this.offsetY = offsetY;

        // buildVisuals must run first, because it creates container: the next lines copy its size,
        // and placeAtStart needs that size to centre the group.
        buildVisuals();

        // Only a launched shot with under 0.05 s of delay plays its sound at construction; a delay
        // of 0.5, for example, stays silent.
        if (!instant && delay < 0.05f) {
            EventBus.post(new SoundEffectHolder(getSound()));
        }

        setSize(container.getWidth(), container.getHeight());

        setOrigin(Align.center);

        // BringToFrontAction never finishes, so forever keeps the projectile drawn above its
        // siblings every frame.
        addAction(Actions.forever(new BringToFrontAction(this)));

        placeAtStart();

        if (!instant) {
            // With the default 1.0 s flight, the hit lands at delay + 1.0 s and the explosion and
            // trail removal follow at once. The 0.25 s fade ends at delay + 1.25 s, and the actor
            // is removed two seconds after that.
            addAction(Actions.sequence(createMoveAction(), new RunOnceAction(new LaunchHitAction(this)), createSpawnAction(),
                    new RunOnceAction(new RemoveEffectAction(this)), createFadeAction(), Actions.delay(2.0f), createRemoveAction()));

            battle.getStage().addActor(this);
        }
        else {
            // An instant projectile is never added to the stage; only its hit area is prepared,
            // and findTargets later centres it.
            createHitArea();
        }
    }

    protected Action createRemoveAction() {
        return Actions.removeActor();
    }

    protected BattleUnit createTarget() {
        return null;
    }

    @Override
    public float getOffsetY() {
        return 0;
    }

    private boolean mapped;

    @Override
    public void setMapped(boolean mapped) {
        this.mapped = mapped;
    }

    @Override
    public boolean isMapped() {
        return mapped;
    }

    /**
     * Clears and refills the caller's list and returns that same list. Units come from
     * battle.collectNearbyUnits and are kept when CombatMath.distanceWithinHeight from the new
     * impact point is strictly below the range. With range 100, a unit at 99.9 is kept and one at
     * 100 is not.
     */
    @Override
    public ArrayList<BattleUnit> findTargets(ArrayList<BattleUnit> foundTargets, float overrideX, float overrideY) {
        foundTargets.clear();
        posX = overrideX;
        posY = overrideY;
        StatsModel stats = source.getStats();
        double range = getRange();
        targets = battle.collectNearbyUnits(source, targets);
        for (BattleUnit target : targets) {
            if (CombatMath.distanceWithinHeight(posX, posY, target) < range) {
                foundTargets.add(target);
            }
        }

        // Present only for instant projectiles whose source has stats and a range; this keeps the
        // drawn area on the new point.
        if (hitArea != null) {
            hitArea.setPosition(posX, posY, Align.center);
        }
        return foundTargets;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void applyScale(float scale) {

    }

    @Override
    public float getVelocityX() {
        return 0;
    }

    @Override
    public float getVelocityY() {
        return 0;
    }

    @Override
    public void onHitBy(BattleUnit unit) {

    }

    @Override
    public void onHit(BattleUnit target, long timeSinceLastAttack) {

    }

    @Override
    public void addFutureDamage(Double damage) {

    }

    /**
     * Follows getCenterY, which returns 0 in this class.
     */
    @Override
    public float getBarY() {
        return getCenterY();
    }

    @Override
    public int getDamageBonus(WarriorView target) {
        return 0;
    }

    @Override
    public void onHitFlash(Color color, float duration) {

    }

    @Override
    public void onTargetFound(BattleUnit warriorActor) {

    }

    @Override
    public void onProjectileHit(Projectile projectile) {

    }

    @Override
    public boolean canBeHit() {
        return true;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setTarget(BattleUnit target) {

    }

    @Override
    public boolean isInRangeOf(float range) {
        return false;
    }

    @Override
    public void walkTo(Vector2 target, boolean hit) {

    }

    /**
     * Airborne, grounded and lock checks report the source's state, so the projectile answers like
     * the unit that fired it.
     */
    @Override
    public boolean isAirborne() {
        return source.isAirborne();
    }

    @Override
    public boolean isGrounded() {
        return source.isGrounded();
    }

    @Override
    public boolean isLocked2() {
        return source.isLocked2();
    }

    @Override
    public boolean isHero() {
        return false;
    }

    @Override
    public boolean isOutpost() {
        return false;
    }

    @Override
    public boolean isBoss() {
        return false;
    }

    @Override
    public boolean isNearby(float range) {
        return false;
    }

    /**
     * Targeting rules, warrior type, friendliness and selectability likewise come from source.
     */
    @Override
    public boolean canTarget(BattleUnit target) {
        return source.canTarget(target);
    }

    @Override
    public WarriorType getWarriorType() {
        return source.getWarriorType();
    }

    /**
     * Returns null; getRange reads the range from source's stats instead.
     */
    @Override
    public StatsModel getStats() {
        return null;
    }

    @Override
    public Image getHitArea() {
        return hitArea;
    }

    @Override
    public void onScaleChanged(float finalZoom) {

    }

    @Override
    public void onActorAdded(Actor addedActor) {

    }

    @Override
    public float getCenterX() {
        return 0;
    }

    @Override
    public float getCenterY() {
        return 0;
    }

    @Override
    public float getHalfWidth() {
        return 0;
    }

    @Override
    public BattleScreen2 getBattle() {
        return null;
    }

    @Override
    public void stopAttacking() {

    }

    @Override
    public boolean isRemovable() {
        return false;
    }

    @Override
    public Actor getActor() {
        return null;
    }

    public WarriorState getState() {
        return null;
    }

    @Override
    public float getAttackSpeed() {
        return 0;
    }

    @Override
    public boolean isAttacking() {
        return false;
    }

    @Override
    public boolean isFriendly() {
        return source.isFriendly();
    }

    @Override
    public boolean isPlayerOwned() {
        return false;
    }

    /**
     * Seconds the flight takes once the delay has passed; createMoveAction eases it with sineIn.
     */
    protected float getFlightDuration() {
        return 1.0f;
    }

    protected float getStartX() {
        return 0;
    }

    protected float getStartY() {
        return 0;
    }

    /**
     * When true, placeAtStart turns the group to face the impact point.
     */
    protected boolean isRotating() {
        return true;
    }

    /**
     * Hook for the step right after the hit; the default spawns a pooled explosion.
     */
    protected RunOnceAction createSpawnAction() {
        return new RunOnceAction(new SpawnFreeEffectAction(this));
    }

    /**
     * Resolves the hit by building a Projectile at the impact point, from source toward
     * createTarget's target. It then calls that Projectile's onHit at once, with zero time since
     * the last attack.
     */
    protected void hit() {
        BattleUnit target1 = createTarget();
        new Projectile(battle, posX, posY, source, target1).onHit(target1, 0L);
    }

    /**
     * Range radius from source's stats, used both for the target search and for the hit-area size.
     */
    protected Double getRange() {
        return source.getStats().rangeRadius;
    }

    /**
     * Horizontal distance between the start point and the impact point.
     */
    protected int getStartOffset() {
        return 1100;
    }

    protected Action createFadeAction() {
        return Actions.fadeOut(0.25f);
    }

    /**
     * moveTo places the lower-left corner, so half the size is subtracted to land the centre on
     * the impact point. An 80 by 60 group aimed at (500, 300) moves to (460, 270).
     */
    protected Action createMoveAction() {
        return Actions.delay(delay, Actions.moveTo(posX - getWidth() / 2, posY - getHeight() / 2, getFlightDuration(), Interpolation.sineIn));
    }

    protected Sounds getSound() {
        return Sounds.fireBall;
    }

    protected Actor createActor() {
        return null;
    }

    protected ParticleEffectContainer createEffect() {
        return null;
    }

    /**
     * Starts 600 above the impact point, shifted right for a friendly source and left otherwise.
     * The rotation is the angle in degrees from the start centre to the impact point. With offset
     * 1100 and a friendly source, dx is -1100 and dy is -600, which gives about -151.4 degrees.
     */
    protected void placeAtStart() {
        // start off-screen above the target, on the side the source comes from
        setPosition(posX + (source.isFriendly() ? 1 : -1) * getStartOffset(), posY + 600, Align.center);
        if (isRotating()) {
            setRotation((float) (180d * Math.atan2(posY - getY(Align.center), posX - getX(Align.center)) / Math.PI));
        }
    }

    /**
     * Each call builds a fresh container around a new actor from createActor; the trail is created
     * only while particleEffect is still null.
     */
    public void buildVisuals() {
        container = new Group();
        Actor actor = createActor();
        container.setSize(actor.getWidth(), actor.getHeight());
        actor.setPosition(container.getWidth() / 2, container.getHeight() / 2, Align.center);
        container.addActor(actor);
        container.setOrigin(Align.center);

        setSize(container.getWidth(), container.getHeight());
        addActor(container);

        if (particleEffect == null) {
            particleEffect = createEffect();
            if (particleEffect != null) {
                particleEffect.setScale(3.5f);
                addActor(particleEffect);
            }
        }
    }

    /**
     * Builds the hit area once, and only when source, its stats and the range all exist. The range
     * is truncated to an int before padding is added, so 150.7 counts as 150. The width is twice
     * the padded radius; the height is that diameter capped at MAX_Y_TO_IGNORE_TARGET, plus a
     * vertical padding.
     */
    protected void createHitArea() {
        if (hitArea == null && source != null && source.getStats() != null && getRange() != null) {
            Integer radius = getRange().intValue() + GameConfig.getConfig().HIT_AREA_RADIUS_PADDING;
            hitArea = new Image(BattleTextureAtlas.getPlacementRegion());
            hitArea.setHeight(Math.min(GameConfig.getConfig().MAX_Y_TO_IGNORE_TARGET, radius * 2) + GameConfig.getConfig().Y_HIT_AREA_RADIUS_PADDING);
            hitArea.setWidth(radius * 2);
            // Touch is disabled so the marker does not catch input.
            hitArea.setTouchable(Touchable.disabled);
        }
    }

    @Override
    public boolean isSelectable() {
        return source.isSelectable();
    }
}
