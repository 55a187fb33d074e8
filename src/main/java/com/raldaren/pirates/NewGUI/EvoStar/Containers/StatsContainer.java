/*
 * Base table for subclasses that stack StatContainer rows, one per stat, left-aligned with 5 units
 * of padding below each. The map from stat to row lets hideNext reach every row at once.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.pirates.Enums.Stats;
import com.raldaren.pirates.combat.balance.NumberFormatter;

import java.util.Collection;
import java.util.HashMap;

public class StatsContainer extends Table
{
	protected HashMap<Stats.Stat, StatContainer> statsToShow = new HashMap<Stats.Stat, StatContainer>();
	
	protected StatsContainer()
	{
		
	}
	
	protected void addStat(Stats.Stat stat, double nowValue, double nextValue)
	{
		StatContainer statContainer = new StatContainer(stat, NumberFormatter.format(nowValue), NumberFormatter.format(nextValue));
		
		// Adding the same stat twice adds a second row to the table, but the map keeps only the
		// newer one, so hideNext no longer reaches the first.
		statsToShow.put(stat, statContainer);
		
		this.add(statContainer).left().padBottom(5).row();
	}
	
	protected void addStat(Stats.Stat stat, String nowValue)
	{
		StatContainer statContainer = new StatContainer(stat, nowValue);
		
		statsToShow.put(stat, statContainer);
		
		this.add(statContainer).left().padBottom(5).row();
		
		statContainer.hideNext();
	}
	
	protected void hideNext()
	{
		Collection<StatContainer> col = statsToShow.values();
		
		for (StatContainer statContainer : col)
		{
			statContainer.hideNext();
		}
	}
	
	
}
