/*
 * Fixes the fourth-arena island to EIsland.second, leaving all behaviour to FourthArenaIsland.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FourthArenaIslands;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;

public class FourthArenaIslandTwo extends FourthArenaIsland{

    public FourthArenaIslandTwo() {
        super(EIsland.second);
    }
    
}
