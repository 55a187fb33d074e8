/*
 * Binds ThirdArenaIsland to EIsland.third, so the actor is created with no arguments.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.ThirdArenaIslands;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;

public class ThirdArenaIslandThree extends ThirdArenaIsland {

    public ThirdArenaIslandThree() {
       super(EIsland.third);
    }

}
