/*
 * Fixes the first-arena island to EIsland.first, leaving all behaviour to FirstArenaIsland.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FirstArenaIslands;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;

public class FirstArenaIslandOne extends FirstArenaIsland {

    public FirstArenaIslandOne() {
        super(EIsland.first);
    }

}
