/*
 * Fixes the fourth-arena island to EIsland.third, leaving all its behaviour to FourthArenaIsland.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FourthArenaIslands;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;

public class FourthArenaIslandThree extends FourthArenaIsland{

    public FourthArenaIslandThree() {
        super(EIsland.third);
    }
    
}
