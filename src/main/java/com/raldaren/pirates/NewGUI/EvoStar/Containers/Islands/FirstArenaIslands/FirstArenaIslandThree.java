/*
 * Fixes the first-arena island to EIsland.third, leaving all behaviour to FirstArenaIsland.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FirstArenaIslands;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;

public class FirstArenaIslandThree extends FirstArenaIsland {

    public FirstArenaIslandThree() {
        super(EIsland.third);
    }
}
