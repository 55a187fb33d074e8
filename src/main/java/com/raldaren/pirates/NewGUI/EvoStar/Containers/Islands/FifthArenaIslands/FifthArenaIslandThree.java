/*
 * Fifth-arena island on EIsland.third, with the largest big eye at 1.2 and a 0.4 small eye, both
 * placed by fractions of the actor's size.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FifthArenaIslands;

import com.badlogic.gdx.math.Vector2;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;

public class FifthArenaIslandThree extends FifthArenaIsland{

    public FifthArenaIslandThree() {
        super(EIsland.third);
    }

    @Override
    float getBigEyeScale() {
        return 1.2f;
    }

    @Override
    float getSmallEyeScale() {
        return 0.4f;    }

    @Override
    Vector2 bigEyePosition() {
        // On a 200 by 100 actor, the big eye centres at (132, 39) and the small eye at (111, 35),
        // left of it and lower.
        return new Vector2(this.getWidth()*0.66f,this.getHeight()*0.39f);
    }

    @Override
    Vector2 smallEyePosition() {
        return new Vector2(this.getWidth()*0.555f,this.getHeight()*0.35f);    }

    
    
}
