/*
 * Builds a settings toggle from several layers: a coloured SpartaniaButton background, an optional
 * extra actor pinned near the top, a text label and an optional X image over the centre.
 * Subclasses supply the state through isOn, the reaction through onClick and the font through
 * getFont. A click anywhere on the group runs onClick, and refreshLabel rebuilds the text after a
 * state change. setButtonColor replaces the background and restores the child order so the label,
 * extra actor and X stay above it.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets.GameAssets;

public class NewSettingsButton extends Group
{
    /**
     * Created once in the constructor and shared by addX, removeX and setButtonColor.
     */
    private Image x ;
    
    private SpartaniaButton btn;
    
    private Label lbl;
    
    private String strOn;
    
    private String strOff;

    private Actor additionalActor;

    private ButtonColor color;

    private boolean shouldAddX;
    
    public NewSettingsButton(ButtonColor color, String strOn, String strOff, Actor additionalActor,boolean shouldAddX)
    {
        x = new Image(GameAssets.instance.buttonX);
        
        this.strOn = strOn;
        this.strOff = strOff;
        this.additionalActor = additionalActor;
        this.color = color;
        this.shouldAddX = shouldAddX;
        // init runs inside the constructor, so subclass overrides of isOn and getFont are called
        // before any subclass field is assigned.
        init();
    }
    
    public NewSettingsButton(ButtonColor color, String strOn, String strOff,boolean shouldAddX)
    {
        this(color, strOn, strOff, null,shouldAddX);
    }

    private void init()
    {
        setButton();
        setClick();
        if(shouldAddX){
            addX();
        }

    }
    
    private void setButton()
    {
        btn = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, color);
        // The group takes the button's size, so every later position is relative to the button.
        setSize(btn.getWidth(), btn.getHeight());
        addActor(btn);
        
        if(additionalActor != null)
        {
            // Top-aligned 3 units below the top edge; when this actor is present, the label goes
            // to the bottom instead of the centre.
            additionalActor.setPosition(getWidth() / 2f, getHeight() - 3, Align.top);
            addActor(additionalActor);
        }
        
        refreshLabel();
    }
    
    private void setClick()
    {
        ClickableFactory.setClick(this, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod()
        {
            @Override
            public void after()
            {
                onClick();
            }
        });
    }
    
    public void addX()
    {
        // Adding it again only moves it to the end of the child list, so repeated calls do not
        // duplicate it.
        x.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        addActor(x);
    }
    
    protected BitmapFont getFont()
    {
        return GameAssets.instance.font26;
    }
    
    protected boolean isOn()
    {
        // Default is always on, so a plain instance always shows strOff.
        return true;
    }

    protected void onClick()
    {
        
    }
    
    public void refreshLabel()
    {
        if(lbl != null)
        {
            lbl.remove();
        }
        
        // The text is inverted from the state: while isOn() is true the label shows strOff,
        // otherwise strOn.
        lbl = new Label(isOn() ? strOff : strOn, new LabelStyle(getFont(), Color.WHITE));
        lbl.pack();

        if(additionalActor != null)
        {
            // Bottom edge 10 units above the group's bottom, leaving the top for the additional
            // actor.
            lbl.setPosition(getWidth() / 2f, 10, Align.bottom);
        }
        else
        {
            lbl.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        }
        
        lbl.pack();
    
        addActor(lbl);
    }
    
    public void removeX()
    {
        if(x != null)
        {
            x.remove();
        }
    }
    
    public void setButtonColor(ButtonColor color)
    {
        if(btn != null)
        {
            btn.remove();
        }
        this.color = color;
        // setButton appends the new button last, then re-adds the additional actor and rebuilds
        // the label after it, so both end up above the background again; the X is not re-added,
        // hence toFront.
        setButton();
        // Brought forward only if currently attached here, so a removed X stays removed.
        if(x.getParent() == this)
        {
            x.toFront();
        }
    }
}
