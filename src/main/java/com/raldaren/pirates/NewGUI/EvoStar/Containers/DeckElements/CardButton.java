/*
 * Builds a small tappable-looking badge as a Group: one shared background texture, tinted by the
 * CardButtonType, with a white glyph centred on it ("+" on green, "-" on red, "i" on blue). The
 * background is enlarged 1.5x about its centre, and the group is sized to that enlarged box so the
 * picture fills it exactly. The two getters report the background's unscaled size rather than the
 * group's.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DeckElements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;

public class CardButton extends Group
{
    private Image buttonBG = new Image();
    private Label txtOverlay;
    
    public CardButton(CardButtonType type)
    {
        switch(type)
        {
            case AddCard:
                // All three cases use the same background texture and differ only in tint and
                // glyph, so adding a type means adding a case here.
                buttonBG = new Image(PiratesGame.instance.assets.notificationBtnBg);
                buttonBG.setColor(Color.GREEN);
                
                txtOverlay = new Label("+", new Label.LabelStyle(GameAssets.instance.font26, Color.WHITE));
                break;
            
            case RemoveCard:
                buttonBG = new Image(PiratesGame.instance.assets.notificationBtnBg);
                buttonBG.setColor(Color.RED);
                
                txtOverlay = new Label("-", new Label.LabelStyle(GameAssets.instance.font26, Color.WHITE));
                break;
            
            case CardInfo:
                buttonBG = new Image(PiratesGame.instance.assets.notificationBtnBg);
                buttonBG.setColor(Color.BLUE);
                
                txtOverlay = new Label("i", new Label.LabelStyle(GameAssets.instance.font26, Color.WHITE));
                break;
        }
        
        // The centre origin is what makes the centred, unscaled image fill the group: a 40x40
        // texture gives a 60x60 group, and the image box is centred at (30,30) and grows 10 units
        // each way.
        buttonBG.setOrigin(Align.center);
        buttonBG.setScale(1.5f);
        
        setSize(buttonBG.getWidth() * buttonBG.getScaleX(), buttonBG.getHeight() * buttonBG.getScaleY());
        
        buttonBG.setPosition(getWidth()/2, getHeight()/2, Align.center);
        addActor(buttonBG);
        
        // Guards the case where no branch created a label, leaving only the background.
        if(txtOverlay != null)
        {
            txtOverlay.pack();
            txtOverlay.setPosition(getWidth()/2, getHeight()/2, Align.center);
            addActor(txtOverlay);
        }
    }
    
    /**
     * Returns the unscaled height, e.g. 40 in the 40x40 case rather than the 60 the group
     * occupies.
     */
    public float getImageHeight()
    {
        return buttonBG != null ? buttonBG.getHeight() : 0;
    }
    
    public float getImageWidth()
    {
        return buttonBG != null ? buttonBG.getWidth() : 0;
    }
}
