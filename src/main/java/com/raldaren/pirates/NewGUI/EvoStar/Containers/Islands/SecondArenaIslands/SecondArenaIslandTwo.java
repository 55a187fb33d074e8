/*
 * Fixes the second-arena island to EIsland.second, leaving all behaviour to SecondArenaIsland.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.SecondArenaIslands;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;

public class SecondArenaIslandTwo extends SecondArenaIsland{

    public SecondArenaIslandTwo() {
        super(EIsland.second);
    }
    
}
