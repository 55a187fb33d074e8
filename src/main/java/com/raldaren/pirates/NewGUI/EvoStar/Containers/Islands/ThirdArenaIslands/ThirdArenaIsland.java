/*
 * Shared parent of the island actors in this package; it forwards a fixed first argument of 2 and
 * the caller's EIsland value to IslandActor.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.ThirdArenaIslands;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.IslandActor;

public class ThirdArenaIsland extends IslandActor {
    public ThirdArenaIsland(EIsland island) {
        super(2, island);
    }

}
