/*
 * Used at the end of the icon's flash, it resets the catapult's flashing flag and finishes at
 * once.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

class ClearSlowOnIconAction extends Action
{
    final Catapult catapult;

    ClearSlowOnIconAction(Catapult catapult)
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
