/*
 * An action that finishes on its first act call with no effect; Blizzard uses it as its one-time
 * spawn action.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

class IdleAction extends Action
{
    final Blizzard blizzard;

    IdleAction(Blizzard blizzard)
    {
        this.blizzard = blizzard;
    }

    @Override
    public boolean act(float delta)
    {
		// Filler action deliberately does nothing!
		return true;
	}
}
