/*
 * Shows a player's name over a frame holding three skull slots that light up in a staggered,
 * sounded sequence, with a glow and a medal added for the winner. The constructor sizes the group
 * from the frame, adds the name label and the winner effects, then places the skulls at fractions
 * of that size. The skulls array exists only after construction. Callers then light skulls through
 * the index methods, which count from 1.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.EndingFight;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SkullContainer;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.colors.Colors;

public class EndingFightSkulls extends Group
{
    SkullContainer[] skulls;
    private int NUM_OF_SKULLS = 3;
    private String name;
    private boolean isMe;
    private boolean isWinner;

    public EndingFightSkulls( String name , boolean isMe , boolean isWinner )
    {
        this.name = name;
        this.isMe = isMe;
        this.isWinner = isWinner;

        init();
        setSkulls();
    }

    private void init()
    {
        Image frame = new Image( GameAssets.instance.skullsFrame );
        setSize( frame.getWidth() , frame.getHeight() );
        addActor( frame );

        Label nameLbl = new Label( name , new Label.LabelStyle( GameAssets.instance.font38 , isMe ? Colors.AZURE : Color.RED ) );
        // Bottom-aligned at the top edge, so the name sits just above the frame.
        nameLbl.setPosition( getWidth() / 2 , getHeight() , Align.bottom );
        addActor( nameLbl );

        if ( isWinner )
        {
            setWinnerStuff();
        }
    }

    private void setGlow()
    {
        Image glow = new Image( GameAssets.instance.winnerGlow );
        glow.setOrigin( Align.center );
        glow.getColor().a = 0;
        glow.setPosition( getWidth()/2 , getHeight()/2 , Align.center );
        // rotateBy has no duration, so inside forever it adds one degree each frame, and the spin
        // speed follows the frame rate.
        glow.addAction( Actions.sequence( Actions.fadeIn( 0.3f ) , Actions.forever( Actions.rotateBy( 1 ) )  ));
        addActor( glow );
        glow.toBack();
    }

    private void setMedal()
    {
        Image medal = new Image( GameAssets.instance.winnerMedal );

        medal.setOrigin( Align.center );
        medal.getColor().a = 0;
        medal.setScale( 1.5f );
        medal.setPosition( getWidth(), getHeight() * 0.7f , Align.center );

        // The medal waits 2 seconds, then fades in over 0.5 seconds while shrinking from 1.5 to
        // normal size in 0.25 seconds.
        medal.addAction( Actions.delay( 2.0f , Actions.parallel( Actions.fadeIn( 0.5f ) , Actions.scaleTo( 1 , 1, 0.25f ) ) ));
        addActor( medal );
    }

    private void setSkulls()
    {
        skulls = new SkullContainer[NUM_OF_SKULLS];
        skulls[0] = new SkullContainer();
        skulls[1] = new SkullContainer();
        skulls[2] = new SkullContainer();

        skulls[0].setPosition( getWidth() * 0.157f, getHeight() * 0.283f );
        skulls[1].setPosition( getWidth() * 0.4015f,getHeight() * 0.387f );
        skulls[2].setPosition( getWidth() * 0.642f, getHeight() * 0.283f);

        addActor(skulls[0]);
        addActor(skulls[1]);
        addActor(skulls[2]);
    }

    private void setWinnerStuff()
    {
        setGlow();
        setMedal();
    }

    public void turnOnSkull( final int index )
    {
        // index counts from 1 and must be 1 to 3. The delay staggers the calls, so turnOnSkulls(3)
        // fires at 0.1, 0.2 and 0.3 seconds.
        this.addAction( Actions.delay( 0.1f * index , new Action()
        {
            @Override
            public boolean act( float delta )
            {
                // The sound plays only for a skull that is not yet lit, with an argument that
                // rises with the index: 1.5, 2.0, 2.5.
                if ( !skulls[index - 1].isTurnedOn() )
                {
                    PiratesGame.instance.screenCycle.playSoundPositioned( Sounds.skullCollect , 5.0f , 1.0f + 0.5f*index , 0.0f , false , false );
                }

                skulls[index - 1].turnOn();

                // Lower skulls are lit at once, so the row stays filled up to index even if an
                // earlier scheduled action has not run yet. Returning true ends the action after
                // this single run.
                for ( int i = index - 2 ; i >= 0 ; i-- )
                {
                    skulls[i].turnOnImmediately();
                }
                return true;
            }
        }));
    }

    public void turnOnSkullImmediately( final int index )
    {
        skulls[index - 1].turnOn();
    }

    public void turnOnSkulls( int num )
    {
        for(int i = 1 ; i <= num ; i++)
        {
            turnOnSkull(i);
        }
    }

    public void turnOnSkullsImmediately( int num )
    {
        for(int i = 1 ; i <= num ; i++)
        {
            turnOnSkullImmediately( i );
        }
    }
}
