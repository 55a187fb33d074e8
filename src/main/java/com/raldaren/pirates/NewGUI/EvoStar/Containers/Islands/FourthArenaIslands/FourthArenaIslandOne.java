/*
 * Fixes the fourth-arena island to EIsland.first, leaving all behaviour to FourthArenaIsland.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FourthArenaIslands;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;

public class FourthArenaIslandOne extends FourthArenaIsland{

    public FourthArenaIslandOne() {
        super(EIsland.first);
    }
    
}
