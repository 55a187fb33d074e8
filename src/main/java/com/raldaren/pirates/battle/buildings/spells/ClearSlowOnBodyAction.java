/*
 * An action that clears the catapult's flashing flag and ends on its first act call, ending the
 * slowed reload rate.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

class ClearSlowOnBodyAction extends Action
{
    final Catapult catapult;

    ClearSlowOnBodyAction(Catapult catapult)
    {
        this.catapult = catapult;
    }

    @Override
    public boolean act(float delta)
    {
		catapult.flashing = false;
		return true;
    }
}
