/*
 * Island actor base for the second arena: passes 1 with the given EIsland to IslandActor and adds
 * nothing.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.SecondArenaIslands;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.IslandActor;

public class SecondArenaIsland extends IslandActor {

    public SecondArenaIsland(EIsland i) {
        super(1, i);
      }
    
}
