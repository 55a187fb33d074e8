/*
 * Places an icon and a label side by side through a chain container and sizes the group to the
 * chain.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class IconText extends Group{

    public IconText(Actor icon ,Label text){
        // The label takes the icon's height before the chain measures both, so the two are laid
        // out at the same height.
        text.setHeight(icon.getHeight());
        create(icon, text);
    }

    protected void create(Actor icon ,Actor text){

        ChainContainer infoChain = new ChainContainer(0f, new Actor[]{icon, text});
        this.setSize(infoChain.getWidth(), infoChain.getHeight());
        this.addActor(infoChain);
    }
}
