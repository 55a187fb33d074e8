/*
 * Island actor base for the fourth arena: passes 3 with the given EIsland to IslandActor and adds
 * nothing.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FourthArenaIslands;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.IslandActor;

public class FourthArenaIsland extends IslandActor {

    public FourthArenaIsland(EIsland i) {
        super(3, i);
      }
    
}
