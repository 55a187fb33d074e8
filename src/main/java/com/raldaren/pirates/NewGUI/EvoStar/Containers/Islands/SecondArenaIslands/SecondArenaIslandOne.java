/*
 * Fixes the second-arena island to EIsland.first, leaving all behaviour to SecondArenaIsland.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.SecondArenaIslands;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;

public class SecondArenaIslandOne extends SecondArenaIsland{

    public SecondArenaIslandOne() {
        super(EIsland.first);
    }
    
}
