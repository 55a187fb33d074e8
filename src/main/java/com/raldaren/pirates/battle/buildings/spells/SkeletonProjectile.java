/*
 * A projectile whose image is mirrored when its owner faces left, and drawn turned 90 degrees
 * below its flight direction.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;

public class SkeletonProjectile extends Projectile {

    private float initialRotation = -90;

    public SkeletonProjectile(BattleScreen2 world, float startPosX, float startPosY, BattleUnit attacker, BattleUnit target) {
        super(world, startPosX, startPosY, attacker, target);
    }

    @Override
    public void createImages() {
        super.createImages();

        if(!this.owner.isFacingRight()) image.setScaleX(-image.getScaleX());
        image.setRotation(initialRotation);
    }

    @Override
    public void applyScale(float actorScaleFactor) {
        super.applyScale(actorScaleFactor);
        // The base applyScale sets the image scale to the positive factor again, so the
        // left-facing mirror must be reapplied after each rescale.
        if(!this.owner.isFacingRight()) image.setScaleX(-image.getScaleX());
    }

    @Override
    protected void updateRotation() {
        super.updateRotation();

        // Adds the offset after the base rotation: a shot flying right, at 0 degrees, is drawn at
        // -90.
        image.setRotation(image.getRotation() + initialRotation);
    }

}
