/*
 * Wraps an image in a sparkle that grows and vanishes in an endless loop, each cycle after a
 * random pause of under a second. The image gets a random size between 70% and 100%, and both the
 * image and the container scale about their centres.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Random;

public class ShineContainer extends ActorBaseContainer
{
    final Random randnum;
    
    public ShineContainer(TextureRegion shine)
    {
        this(new Image(shine));
    }

    public ShineContainer(Image shine)
    {
        super(shine);
        setOrigin(getWidth()/2, getHeight()/2);
        randnum=new Random();
        base.setOrigin(base.getWidth()/2, base.getHeight()/2);
        // The container's scale is still 1 here, so the image scale lands between 0.7 and 1.0.
        base.setScale(getScaleX()-randnum.nextFloat()*0.3f);
        addEffects();
    }

    public void addEffects()
    {
        // Starts hidden so the first sparkle grows from nothing.
        setScale(0);
        addAction(Actions.forever(Actions.sequence(
        // waits a random time before each shine
        new Action()
        {
            // Countdown for the pause; it is reset inside act because the loop reruns this same
            // action object on every cycle.
            float wait=randnum.nextFloat();

            @Override
            public boolean act(float delta)
            {
                if(wait<0)
                {
                    wait=randnum.nextFloat();
                    return true;
                }
                wait-=delta;
                return false;
            }
        }
        ,        
        Actions.scaleTo(1,1,1.5f,Interpolation.bounceIn),Actions.scaleTo(0,0,0.65f,Interpolation.linear))));
    }
}
