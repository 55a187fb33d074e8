/*
 * Sorts warriors by ascending centre x for SimpleBot.pickCounterCard.
 */
package com.raldaren.pirates.battle.bot;

import com.raldaren.pirates.warriors.WarriorActor;

import java.util.Comparator;

class SimpleBotComparator implements Comparator
{
	final SimpleBot	owner;

	SimpleBotComparator(SimpleBot simpleBot_)
	{
		this.owner = simpleBot_;
	}

	/**
	 * The int cast truncates, so centres under 1 apart, such as 5.9 and 5.0, compare as equal.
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
