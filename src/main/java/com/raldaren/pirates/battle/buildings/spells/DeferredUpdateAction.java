/*
 * One-shot scene2d action that runs the owner's inherited troop spawn on its next act and then
 * reports itself finished.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;

class DeferredUpdateAction extends Action
{
	final DelayedSpellTroop owner;

	DeferredUpdateAction(DelayedSpellTroop owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean act(float delta)
	{
		owner.superRespawnTroops();
		return true;
	}
}
