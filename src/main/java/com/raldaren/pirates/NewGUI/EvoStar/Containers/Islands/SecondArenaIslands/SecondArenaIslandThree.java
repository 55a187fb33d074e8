/*
 * Fixes the second-arena island to EIsland.third, leaving all its behaviour to SecondArenaIsland.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.SecondArenaIslands;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;

public class SecondArenaIslandThree extends SecondArenaIsland{

    public SecondArenaIslandThree() {
        super(EIsland.third);
    }
    
}
