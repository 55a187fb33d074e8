/*
 * Fifth-arena island on EIsland.second, with a 1.1 big eye and a 0.3 small eye placed by fractions
 * of the actor's size.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FifthArenaIslands;

import com.badlogic.gdx.math.Vector2;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;

public class FifthArenaIslandTwo extends FifthArenaIsland{

    public FifthArenaIslandTwo() {
        super(EIsland.second);
    }

    @Override
    float getBigEyeScale() {
        return 1.1f;
    }

    @Override
    float getSmallEyeScale() {
        return 0.3f;
    }

    @Override
    Vector2 bigEyePosition() {
        // On a 200 by 100 actor, the big eye centres at (78, 51.5) and the small eye at (100,
        // 50.5), just right of it.
        return new Vector2(this.getWidth()*0.39f,this.getHeight()*0.515f);
    }

    @Override
    Vector2 smallEyePosition() {
        return new Vector2(this.getWidth()*0.5f,this.getHeight()*0.505f);    }

    
    
}
