/*
 * Lays out one ChestSlot per configured slot count in a single row, with 15 px right padding each,
 * then packs to preferred size.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.pirates.strings.GameConfig;

public class ChestSlots extends Table 
{
	public ChestSlots() 
	{
	    for (int i = 0; i < GameConfig.getConfig().NUM_OF_CHESTS_SLOTS.intValue(); ++i) 
        {
            add(new ChestSlot(i)).padRight(15);
        } 
		
	    pack();
	}
}
