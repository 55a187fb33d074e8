/*
 * Shows a texture as an Image while acting as an inert BattleUnit. It cannot be hit, targets
 * nothing, and is not selectable, friendly, player-owned, airborne or grounded. It reports no
 * stats, type or battle. Its only state is the constructor's offset, returned by getOffsetY, and
 * the mapped flag. Every other method does nothing or returns a fixed value, except getActor,
 * which returns the image itself.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.perets.Models.StatsModel;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.unit.view.WarriorState;
import com.raldaren.pirates.unit.view.WarriorView;

import java.util.ArrayList;

public class StaticTargetImage extends Image implements BattleUnit {
    /**
     * Fixed vertical offset, reported through getOffsetY.
     */
    private float offset;

    public StaticTargetImage(TextureRegion newRegion, float offset) {
        super(newRegion);
        this.offset = offset;
    }

    @Override
    public float getOffsetY() {
        return offset;
    }

    /**
     * Stored and reported by isMapped; nothing else here reads it.
     */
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
     * Answers false both to the airborne check and to the grounded check.
     */
    @Override
    public boolean isAirborne() {
        return false;
    }

    @Override
    public boolean isGrounded() {
        return false;
    }

    @Override
    public boolean isLocked2() {
        return false;
    }

    @Override
    public void setActive(boolean active) {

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

    /**
     * Hit, damage and flash callbacks do nothing, so the image does not react to attacks.
     */
    @Override
    public void onHit(BattleUnit target, long timeSinceLastAttack) {

    }

    @Override
    public void addFutureDamage(Double damage) {

    }

    @Override
    public float getBarY() {
        return 0;
    }

    @Override
    public int getDamageBonus(WarriorView target) {
        return 0;
    }

    /**
     * Returns null rather than a list and leaves foundTargets untouched.
     */
    @Override
    public ArrayList<BattleUnit> findTargets(ArrayList<BattleUnit> foundTargets, float overrideX, float overrideY) {
        return null;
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

    /**
     * Reports itself as not hittable.
     */
    @Override
    public boolean canBeHit() {
        return false;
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
     * Rejects every target.
     */
    @Override
    public boolean canTarget(BattleUnit target) {
        return false;
    }

    @Override
    public WarriorType getWarriorType() {
        return null;
    }

    @Override
    public StatsModel getStats() {
        return null;
    }

    /**
     * Has no hit area, unlike an instant AttackProjectile.
     */
    @Override
    public Image getHitArea() {
        return null;
    }

    @Override
    public void onScaleChanged(float finalZoom) {

    }

    @Override
    public void onActorAdded(Actor addedActor) {

    }

    /**
     * Centre and half-width are reported as 0, whatever the image's real position and size.
     */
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
    public boolean isSelectable() {
        return false;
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

    /**
     * Returns this image, so callers can place or query it as an actor.
     */
    @Override
    public Actor getActor() {
        return this;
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

    /**
     * Counts as neither friendly nor player-owned.
     */
    @Override
    public boolean isFriendly() {
        return false;
    }

    @Override
    public boolean isPlayerOwned() {
        return false;
    }
}
