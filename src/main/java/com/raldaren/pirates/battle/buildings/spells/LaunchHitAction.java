/*
 * One-shot action that calls the projectile's hit() and returns true, so the enclosing sequence
 * moves on to its next step.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

class LaunchHitAction extends Action {
    final AttackProjectile projectile;

    LaunchHitAction(AttackProjectile _projectile) {
        super();
        projectile = _projectile;
    }

    @Override
    public boolean act(float delta) {
        projectile.hit();
        return true;
    }
}
