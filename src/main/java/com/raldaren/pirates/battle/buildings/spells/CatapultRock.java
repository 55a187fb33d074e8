/*
 * A spinning rock that flies at the catapult's launch velocity instead of being aimed at a target.
 * It carries the damage passed in, draws the rock texture at double the usual projectile scale,
 * rotates its image with the physics body, and plays the rock-hit sound when it dies.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.assets2.BattleTextureAtlas;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;

public class CatapultRock extends Projectile {
    private Image rockImage;

    public CatapultRock(BattleScreen2 world, float posX, float posY, float angle, float velX, float velY, Double damage, BattleUnit owner, boolean flyWaves,
            boolean isBall) {
        // Passes a null target, so the rock accepts any contact and gets no aimed velocity in
        // onBodyCreated. It flies at the catapult's launch velocity instead.
        super(world, posX, posY, owner, null);
        this.damage = damage;
        this.velX = velX;
        this.velY = velY;
        this.body.setLinearVelocity(velX, velY);
        // The base value is 2.5, so a rock uses 5.
        this.scaleFactor = scaleFactor * 2;
    }

    @Override
    public void createImages() {
        rockImage = new Image(BattleTextureAtlas.getRockRegion());
        rockImage.setOrigin(1);
        // rockImage must already exist here, because this class's applyScale override scales it.
        applyScale(BattleScreen2.scaleForHeight(800));
        setSize(rockImage.getWidth(), rockImage.getHeight());
        addActor(rockImage);
    }

    @Override
    public void syncWithBody(float delta) {
        super.syncWithBody(delta);
        if (!this.finished) {
            // Box2D angles are radians; 57.295776 is 180/π, which converts them to the degrees
            // scene2d rotation uses.
            float angle = body.getAngle() * 57.295776F;
            rockImage.setRotation(angle);
        }
    }

    @Override
    public void applyScale(float actorScaleFactor) {
        super.applyScale(actorScaleFactor);
        rockImage.setScale(actorScaleFactor);
    }

    @Override
    public void createBody4() {
        super.createBody4();
        // Box2D treats negative angular velocity as clockwise, so a rock thrown rightward rolls
        // forward, at 20 rad/s either way.
        if (this.isFacingRight()) {
            this.body.setAngularVelocity(-20);
        } else {
            this.body.setAngularVelocity(20);
        }
    }

    @Override
    public void die() {
        super.die();
        EventBus.post(new SoundEffectHolder(Sounds.catapultRockHit));
    }
}
