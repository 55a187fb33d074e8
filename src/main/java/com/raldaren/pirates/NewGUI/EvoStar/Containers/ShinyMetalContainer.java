/*
 * Builds a fixed-width decorative strip: a patch stretched across the full width, four ornaments
 * spaced along its middle, and an optional ribbon title above it. The height comes from the glow
 * image, so the caller only chooses the width.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;

public class ShinyMetalContainer extends Group
{
    private float width;
    private String text;
    
    public ShinyMetalContainer(float wid)
    {
        this(wid,null);
    }
    
    public ShinyMetalContainer(float wid,String text)
    {
        width=wid;
        this.text=text;

        // Runs after the fields are set because setBackground reads the width and setLabel depends
        // on the text.
        init();
        // With transform off, the group's own scale and rotation are not applied when its children
        // are drawn.
        setTransform(false);
    }
    
    private void init()
    {
        setBackground();
        
        if(text != null)setLabel();
    }
    
    private void setBackground()
    {
        Image onDeckButton;
        Image onDeckPatch=new Image(GameAssets.instance.onDeckPatch);
        Image onDeckGlowClear=new Image(GameAssets.instance.onDeckGlowBold);
        Image onDeckOne=new Image(GameAssets.instance.onDeckOne);
        Image onDeckTwo=new Image(GameAssets.instance.onDeckTwo);

        onDeckButton=new Image(GameAssets.instance.onDeckGlowBold);
        
        onDeckPatch.setSize(width, onDeckButton.getHeight());
        setSize(width, onDeckButton.getHeight());
        
        onDeckPatch.setPosition(getWidth()/2,getHeight()/2, Align.center);
        
        // Centres sit at 15%, 35%, 60% and 85% of the width; for a 400-wide strip that is x = 60,
        // 140, 240 and 340.
        onDeckButton.setPosition(getWidth()*0.15f, getHeight()/2, Align.center);
        
        onDeckOne.setPosition(getWidth()*0.35f, getHeight()/2, Align.center);
        onDeckTwo.setPosition(getWidth()*0.60f, getHeight()/2, Align.center);
        
        onDeckGlowClear.setPosition(getWidth()*0.85f, getHeight()/2, Align.center);
        
        // Adding order is drawing order, so the stretched patch stays behind the ornaments.
        addActor(onDeckPatch);
        addActor(onDeckButton);
        addActor(onDeckOne);
        addActor(onDeckTwo);
        addActor(onDeckGlowClear);
    }
    
    private void setLabel()
    {
        RibbonLabel label=new RibbonLabel(text);
        // The ribbon is centred 15 units above the top edge, outside the group's bounds.
        label.setPosition(getWidth()/2,getHeight()+15, Align.center);
        addActor(label);
    }
}
