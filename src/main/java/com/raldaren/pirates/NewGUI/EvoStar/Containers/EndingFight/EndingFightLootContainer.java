/*
 * Builds a fixed-size reward panel: the frame image sets the group's size, then the reward
 * background is centered in it and pushed behind the frame.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.EndingFight;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;

public class EndingFightLootContainer extends Group
{
    public EndingFightLootContainer()
    {
        init();
    }

    private void init()
    {
        // The frame must come first, because the background is centered from the size the frame
        // sets.
        setFrame();

        setBackground();
    }

    private void setBackground()
    {
        Image bg = new Image( GameAssets.instance.rewardsBg );
        bg.setPosition( getWidth()/2 , getHeight()/2 , Align.center);
        addActor( bg );
        bg.toBack();
    }

    private void setFrame()
    {
        Image frame = new Image( GameAssets.instance.rewardsFrame );
        setSize( frame.getWidth() , frame.getHeight() );
        addActor( frame );

    }
}
