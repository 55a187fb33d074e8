/*
 * Action that detaches the projectile's particle trail if one was created; since act returns
 * false, it never completes on its own.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

class RemoveEffectAction extends Action {
    final AttackProjectile projectile;

    RemoveEffectAction(AttackProjectile _projectile) {
        super();
        projectile = _projectile;
    }

    @Override
    public boolean act(float delta) {
        if (projectile.particleEffect != null) {
            projectile.particleEffect.remove();
        }
        return false;
    }
}
