/*
 * Fifth-arena island on EIsland.first, with a 0.6 big eye and a 0.4 small eye placed by fractions
 * of the actor's size.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FifthArenaIslands;

import com.badlogic.gdx.math.Vector2;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;

public class FifthArenaIslandOne extends FifthArenaIsland{

    public FifthArenaIslandOne() {
        super(EIsland.first);
    }

    @Override
    float getBigEyeScale() {
        return 0.6f;
    }

    @Override
    float getSmallEyeScale() {
        return 0.4f;    }

    @Override
    Vector2 bigEyePosition() {
        // On a 200 by 100 actor, the big eye centres at (143, 41.5) and the small eye at (164,
        // 37.5), to its right and lower.
        return new Vector2(this.getWidth()*0.715f,this.getHeight()*0.415f);
    }

    @Override
    Vector2 smallEyePosition() {
        return new Vector2(this.getWidth()*0.82f,this.getHeight()*0.375f);    }

    
    
}
