/*
 * A numbers indicator drawn on the powder texture at 90% size instead of the purple default, whose
 * label text also follows each updateNumber call.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DeckElements;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.PiratesGame;

public class CardCapacityIndicator extends CardNumbersIndicator {
    
    public CardCapacityIndicator(int num)
    {
        super(num);
    }

    /**
     * Runs inside the base constructor, which turns this 0.9 scale into real size, e.g. 100x100
     * becomes 90x90.
     */
    @Override
    protected Image getBackgroundImage()
    {
        Image image = new Image(PiratesGame.instance.assets.powder);
        
        image.setOrigin(Align.center);
        image.setScale(.9f);
        
        return image;
    }
    
    @Override
    public void updateNumber(int number)
    {
        super.updateNumber(number);
        text.setText(number + "");
    }
}
