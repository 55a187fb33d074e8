/*
 * Binds ThirdArenaIsland to EIsland.second, so the actor is created with no arguments.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.ThirdArenaIslands;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;

public class ThirdArenaIslandTwo extends ThirdArenaIsland {

    public ThirdArenaIslandTwo() {
        super(EIsland.second);
    }

}
