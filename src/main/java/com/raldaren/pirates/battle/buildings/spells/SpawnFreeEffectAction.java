/*
 * Action for the moment of impact that takes a free explosion from the projectile's pool, if one
 * is available. It shows the explosion at the impact point on the projectile's stage and posts the
 * catapult hit sound.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;

class SpawnFreeEffectAction extends Action {
    final AttackProjectile projectile;

    SpawnFreeEffectAction(AttackProjectile _projectile) {
        super();
        projectile = _projectile;
    }

    @Override
    public boolean act(float delta) {

        // With an empty pool nothing is shown or played, and the action still completes.
        if (projectile.effectPool.hasFreeEffect()) {
            Actor explosion = projectile.effectPool.getFreeEffect();

            Stage stage = projectile.getStage();
            // Without a stage the explosion is taken from the pool but not shown, and the sound is
            // still posted.
            if (stage != null) {

                // A new group at the impact point holds the explosion, so the explosion's own
                // position is kept relative to that point.
                Group group = new Group();
                group.setPosition(projectile.posX, projectile.posY);
                group.addActor(explosion);
                stage.addActor(group);
                group.setTouchable(Touchable.disabled);
            }
            explosion.setTouchable(Touchable.disabled);
            EventBus.post(new SoundEffectHolder(Sounds.catapultRockHit));
        }
        return true;
    }
}
