/*
 * Shows a clock face with a hand pivoting on its bottom edge. A RotateAction attached to the face
 * steps the hand by getStartAngle each period.
 */
package com.raldaren.pirates.assets;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.perets.Perets;

public class RotatingImageContainer extends ActorBaseContainer
{

    private final Image image;
    /**
     * Milliseconds between hand steps. It defaults to 1000 and is replaced only through setPeriod.
     */
    protected long period = 1000L;
    long          startTime;

    public RotatingImageContainer()
    {
        this(0);
    }

    public RotatingImageContainer(long period)
    {
        super( AtlasCache.getClock() );


        // Backdating by 530 ms brings the first step forward. With the default period it fires
        // 1000 − 530 = 470 ms after construction.
        this.startTime = Perets.now() - 530L ;
        this.image = new Image( AtlasCache.getClockHand() );

        image.setOrigin( Align.bottom );
        addActor( image );
        image.setPosition( base.getX( 1 ), base.getY( 1 ) + 2, 1 );

        // The no-argument constructor passes 0, so it keeps the default 1000 ms without scaling.
        if( period > 0 )
        {
            setPeriod( period );
        }
        // The action is run by the base actor but rotates the hand image.
        base.addAction( rotateForever( image ) );

        setTransform( false );
    }

    protected int getStartAngle()
    {
        return -90;
    }

    public Action rotateForever( final Actor actor )
    {
        return Actions.forever( new RotateAction( this, actor ) );
    }

    public void setPeriod( long period )
    {
        // The argument is the time for a full turn, scaled to one step. For example, 4000 × 90 /
        // 360 = 1000 ms per quarter-turn step.
        this.period = (long) (period * (Math.abs( getStartAngle() ) / 360f)) ;
    }


    @Override
    public void setScale( float scale )
    {
        super.setScale( scale );
        // Scales the face and hand together and re-centres the hand on the scaled face, keeping
        // its 2-pixel offset proportional.
        if( image != null && base != null)
        {
            base.setScale( scale );
            image.setScale( scale );
            image.setPosition( base.getX( 1 ) * scale, base.getY( 1 ) * scale + 2 * scale, 1 );
        }
    }
}
