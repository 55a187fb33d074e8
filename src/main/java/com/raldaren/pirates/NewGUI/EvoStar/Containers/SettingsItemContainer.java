/*
 * Builds a settings entry: a white title label sitting on the top edge of a clickable button that
 * shows a state image over a background. The group's height adds the font's cap height to the
 * background height to make room for the title. changeState swaps in a new button for a new state,
 * reuses the stored click handler and keeps the title drawn over it.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;

public class SettingsItemContainer extends Group
{
    private AfterMethod onClick;
    private Label buttonUpperLabel;
    private ActorCenterTextContainer button;
    
    public SettingsItemContainer(String title,Actor stateImg,Actor background,AfterMethod onClick)
    {
        this.onClick=onClick;
        
        buttonUpperLabel=new Label(title,new LabelStyle(PiratesGame.instance.services.font22,Color.WHITE));
        // The extra cap height gives room above the background for the title, which is centred on
        // the background's top edge.
        setSize(background.getWidth(), background.getHeight()+buttonUpperLabel.getStyle().font.getCapHeight());
        
        button=new ActorCenterTextContainer(background, stateImg);
        button.setPosition(getWidth()/2, 0, Align.bottom);
        ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.click, onClick);

        buttonUpperLabel.setSize(buttonUpperLabel.getPrefWidth(), buttonUpperLabel.getPrefHeight());
        buttonUpperLabel.setPosition(background.getWidth()/2, background.getHeight(), Align.center);
        
        
        
        addActor(button);
        addActor(buttonUpperLabel);
    }
    
    public void changeState(Actor stateImg,Actor background)
    {
        // The old button, and the click listener attached to it, is taken out of the group before
        // the new one is built.
        button.remove();
        
        button=new ActorCenterTextContainer(background, stateImg);
        button.setPosition(getWidth()/2, 0, Align.bottom);
        ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.click, onClick);
        
        addActor(button);

        // The new button was added after the label, so the label is moved back on top to stay
        // visible.
        buttonUpperLabel.toFront();
    }
    
    /**
     * Change the method to execute on click
     * @param onClick the AfterMethod to Change
     */
    public void setAfter(AfterMethod onClick)
    {
        // The button already on screen keeps the handler it was given; only buttons built later by
        // changeState use this one.
        this.onClick = onClick;
    }
}
