/*
 * Binds ThirdArenaIsland to EIsland.first, so the actor is created with no arguments.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.ThirdArenaIslands;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;

public class ThirdArenaIslandOne extends ThirdArenaIsland {

    public ThirdArenaIslandOne() {
        super(EIsland.first);
    }

}
