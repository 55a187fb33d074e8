package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.warriors.WarriorActor;
import com.raldaren.pirates.combat.BattleUnit;

/** enables the warrior when the action runs **/
class MarkFlagAction extends Action
{
	final BattleScreen2 screen;
	final BattleUnit unit;
	MarkFlagAction(final BattleScreen2 screen, final BattleUnit unit)
	{
		super();
		
		this.screen = screen;
		this.unit = unit;
	}

	/**
	 * This assumes the unit is a WarriorActor; any other BattleUnit throws ClassCastException. It
	 * finishes in one act.
	 */
	@Override
	public boolean act(float delta) 
	{		
		// enable usage of actor
		((WarriorActor)unit).enabled = true;
		
		return true;
	}
}
