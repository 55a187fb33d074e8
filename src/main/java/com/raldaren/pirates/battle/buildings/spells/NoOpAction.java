/*
 * Action that does nothing and completes at once; QuickProjectile uses it in place of the
 * explosion step.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

class NoOpAction extends Action {
    final QuickProjectile projectile;

    NoOpAction(QuickProjectile _projectile) {
        super();
        projectile = _projectile;
    }

    @Override
    public boolean act(float delta) {
        return true;
    }
}
