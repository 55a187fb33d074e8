/*
 * Loops a puff of smoke endlessly. Each 4-second cycle fades in and then out while growing to full
 * scale and drifting to (xPos, yPos). After each cycle it snaps back to transparent, half scale
 * and centered on the parent's origin.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.EndingFight;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;

public class SmokeActor extends Image
{
    public SmokeActor(float xPos, float yPos)
    {
        super( GameAssets.instance.smoke );

        getColor().a = 0;

        addAction( Actions.forever( Actions.sequence( Actions.parallel( Actions.sequence( Actions.fadeIn( 2 ) , Actions.fadeOut( 2 ) ) , Actions.scaleTo( 1 , 1 , 4 ) , Actions.moveTo( xPos , yPos , 4 ) ) , new Action()
        {
            @Override
            public boolean act( float delta )
            {
                getColor().a = 0;
                setScale( 0.5f );
                setPosition( 0,0, Align.center);
                return true;
            }
        } ) ));
    }
}
