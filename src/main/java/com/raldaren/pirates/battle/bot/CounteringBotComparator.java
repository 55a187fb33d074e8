/*
 * Orders warriors by ascending centre x for pickCounterCard.
 */
package com.raldaren.pirates.battle.bot;

import com.raldaren.pirates.warriors.WarriorActor;

import java.util.Comparator;

class CounteringBotComparator implements Comparator
{
	final CounteringBot	owner;

	CounteringBotComparator(CounteringBot CounteringBot_)
	{
		this.owner = CounteringBot_;
	}

	/**
	 * Truncates the float difference to int, so centres less than 1 apart compare equal; for
	 * example, 10.4 and 10.0 give 0.
	 */
	public int compareByX(WarriorActor one, WarriorActor two)
	{
		return (int) (one.getCenterX() - two.getCenterX());
	}

	@Override
	public int compare(Object one, Object two)
	{
		return compareByX((WarriorActor) one, (WarriorActor) two);
	}
}
