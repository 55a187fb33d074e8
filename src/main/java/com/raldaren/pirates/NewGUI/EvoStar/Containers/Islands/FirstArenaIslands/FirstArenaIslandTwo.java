/*
 * Fixes the first-arena island to EIsland.second, leaving all behaviour to FirstArenaIsland.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FirstArenaIslands;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;

public class FirstArenaIslandTwo extends FirstArenaIsland {

    public FirstArenaIslandTwo() {
        super(EIsland.second);
    }
}
