/*
 * Orders warriors by ascending centre x for TroopBot.pickCounterCard.
 */
package com.raldaren.pirates.battle.bot;

import com.raldaren.pirates.warriors.WarriorActor;

import java.util.Comparator;

class TroopBotComparator implements Comparator
{
	final TroopBot	owner;

	TroopBotComparator(TroopBot troopBot_)
	{
		this.owner = troopBot_;
	}

	/**
	 * The difference is truncated to int, so warriors whose centres differ by under 1 compare
	 * equal.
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
