/*
 * Scene2d action that raises the actor it is attached to above its siblings on every frame;
 * because act returns false, it never finishes.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

class BringToFrontAction extends Action {
    final AttackProjectile projectile;

    BringToFrontAction(AttackProjectile _projectile) {
        super();
        projectile = _projectile;
    }

    @Override
    public boolean act(float delta) {
        actor.toFront();
        return false;
    }
}
