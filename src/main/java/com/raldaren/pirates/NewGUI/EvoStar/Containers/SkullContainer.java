/*
 * Draws one skull marker that can be switched on once. Outside battle it starts as a dim,
 * half-transparent skull; in battle it starts blue for an ally or red for an enemy and gets 18 by
 * 10 units of padding. Turning on replaces the image with the plain skull, either with a short
 * bounce and colour tween or at once, and later calls do nothing.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.colors.Colors;

public class SkullContainer extends Group
{
    private boolean isTurnedOn=false;
    /**
     * Length of the turn-on effect in seconds; the grow and shrink halves take half each.
     */
    private float EFFECT_TIME=0.5f;
    /**
     * Peak scale of the bounce.
     */
    private float SCALE=1.5f;
    
    private final boolean isAlly;
    private final boolean isForBattle;
   
    private Image activeSkull;

    /**
     * Class constructor
     */
    public SkullContainer()
    {
        this(true,false);
    }
    
    public SkullContainer(boolean isAlly,boolean isForBattle)
    {
        this.isAlly=isAlly;
        this.isForBattle=isForBattle;
        
        // Battle skulls are tinted by side; other skulls use the plain image, dimmed below.
        activeSkull=new Image(isForBattle?isAlly?GameAssets.instance.blueSkull:GameAssets.instance.redSkull:GameAssets.instance.skull);
        if(!isForBattle)
        {
            activeSkull.setColor(Colors.DEFAULT_DARK);
            activeSkull.getColor().a=0.5f;
        }
        addActor(activeSkull);
        setOrigin(Align.center);
        activeSkull.setOrigin(Align.center);
        // With transform off, the group's scale is not applied to its children, so the effect
        // scales the image itself.
        setTransform(false);
        
        // Padding for battle: a 40 by 40 image gives a 58 by 50 group, with the image kept
        // centred.
        if(isForBattle)setSize(activeSkull.getWidth()+18,activeSkull.getHeight()+10);
        else    setSize(activeSkull.getWidth(),activeSkull.getHeight());

        activeSkull.setPosition(getWidth()/2,getHeight()/2,Align.center);
    }
    /**
     * Check if the skull is turned on
     * @return turned on ?
     */
    public boolean isTurnedOn()
    {
        return isTurnedOn;
    }

    /**
     * turn on the skull
     */
    public void turnOn()
    {
        // The flag makes repeat calls do nothing, so the effect only plays once.
        if (!isTurnedOn)
        {
            isTurnedOn=true;
            
            // A new plain image replaces the old one, dropping its side tint or dimming.
            activeSkull.remove();
            activeSkull=new Image(GameAssets.instance.skull);

            if(isForBattle)setSize(activeSkull.getWidth()+18,activeSkull.getHeight()+10);
            else    setSize(activeSkull.getWidth(),activeSkull.getHeight());
            
            activeSkull.setOrigin(Align.center);
            activeSkull.setPosition(getWidth()/2,getHeight()/2,Align.center);
            
            // Scale goes to 1.5 over 0.25 s and back to 1 over 0.25 s, while the colour tween runs
            // the full 0.5 s alongside, so both end together.
            activeSkull.addAction(Actions.parallel(
            Actions.sequence(Actions.scaleTo(SCALE,SCALE,EFFECT_TIME/2,Interpolation.bounce),
            Actions.scaleTo(1,1,EFFECT_TIME/2,Interpolation.bounce)),Actions.color(Color.WHITE,EFFECT_TIME)
            ));
            
            addActor(activeSkull);
        }
    }

    public void turnOnImmediately()
    {
        if (!isTurnedOn)
        {
            isTurnedOn=true;
            // Also resets the group's own colour to white.
            setColor(Color.WHITE);
            
            activeSkull.remove();
            activeSkull=new Image(GameAssets.instance.skull);

            if(isForBattle)setSize(activeSkull.getWidth()+18,activeSkull.getHeight()+10);
            else    setSize(activeSkull.getWidth(),activeSkull.getHeight());
            
            activeSkull.setOrigin(Align.center);
            activeSkull.setPosition(getWidth()/2,getHeight()/2,Align.center);
            
            addActor(activeSkull);
        }
    }
}
