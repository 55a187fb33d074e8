/*
 * Title banner for popups: the given label is centred on a fixed background image, and the group
 * takes the image's size.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;

public class NewPopupTitleContainer extends Group
{
    public NewPopupTitleContainer(Label title) 
    {
        this.title = title;
        
        init();
        // With transform off, the group draws its children without applying its own rotation or
        // scale.
        setTransform(false);
    }

    private void init()
    {
        Image background = new Image(GameAssets.instance.popupTitleBackground); 
        
        setSize(background.getWidth(), background.getHeight());
        
        addActor(background);
        
        title.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        
        addActor(title);
    }
    
    private Label title;
}
