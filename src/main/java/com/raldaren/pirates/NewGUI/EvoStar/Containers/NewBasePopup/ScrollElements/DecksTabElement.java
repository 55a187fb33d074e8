/*
 * Tab for one attack deck slot. It starts selected when its index equals the game data's
 * selectedAttackDeck, and when selected it passes its index to D.selectDeck before the base class
 * updates the tab's selected state.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.PopupTabElement;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Perets;

public class DecksTabElement extends  PopupTabElement {

    private int index;

    public DecksTabElement(TextureRegion tabRegion,TextureRegion selectedTabRegion, int index) {
        super(tabRegion,selectedTabRegion,Perets.gameData().selectedAttackDeck == index);
        this.index = index;
    }
    
    @Override
    public void setSelected(boolean isSelected) 
    {
        if(isSelected)
        {
            D.selectDeck(index);
        }
        
        super.setSelected(isSelected);
    }
}
