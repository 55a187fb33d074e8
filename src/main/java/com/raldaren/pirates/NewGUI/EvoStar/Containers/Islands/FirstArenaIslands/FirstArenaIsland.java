/*
 * Island actor base for the first arena: passes 0 with the given EIsland to IslandActor and adds
 * nothing.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FirstArenaIslands;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.IslandActor;

public class FirstArenaIsland extends IslandActor {

  public FirstArenaIsland(EIsland i) {
    super(0, i);
  }
  
  
  }
