/*
 * Shows an integer label centred over a background image, in a Group sized to that background. The
 * constructor gets the image from the overridable getBackgroundImage, bakes its scale into its
 * width and height, then centres the label. Subclasses change the background by overriding that
 * method.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DeckElements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;

public class CardNumbersIndicator extends Group {
    private Image background;
    protected Label text;
    protected int number;
    
    public CardNumbersIndicator(int num)
    {
        number = num;
        
        background = getBackgroundImage();
        
        text = new Label(num+"", new Label.LabelStyle(GameAssets.instance.font22, Color.WHITE));
        text.setAlignment(Align.center);
        
        // Folding scale into size makes the group size and the label centring use the size
        // actually drawn.
        background.setSize(background.getScaleX()*background.getWidth(), background.getScaleY()*background.getHeight());
        background.setScale(1f);
        setSize(background.getWidth(), background.getHeight());

        addActor(background);
        
        text.setPosition(background.getWidth()/2, background.getHeight()/2, Align.center);
        addActor(text);
    }
    
    /**
     * Called from the superclass constructor before any subclass constructor body, so overrides
     * must not read subclass fields.
     */
    protected Image getBackgroundImage()
    {
        Image image = new Image(PiratesGame.instance.assets.notificationBtnBg);
        image.setColor(Color.PURPLE);
        
        return image;
    }
    
    /**
     * Only stores the value; the label keeps its text unless an override sets it.
     */
    public void updateNumber(int number)
    {
        this.number = number;
    }
}
