/*
 * Draws a level number centred on the XP badge from the atlas, with the badge and the text scaled
 * by the same factor. The group takes the scaled badge's size, so setLevel can repack new text and
 * recentre it on the group's own midpoint.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.ProfilePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets2.AtlasCache;

public class LevelStar extends Group
{
    private Label lvl;
    
    public LevelStar(int level,float scale)
    {
        Image bg = new Image(AtlasCache.getXp());
        // Sizing the image instead of scaling it keeps the group's bounds equal to the drawn
        // badge, and setLevel recentres against those bounds.
        bg.setSize(bg.getWidth() * scale, bg.getHeight() * scale);
        this.setSize(bg.getWidth(), bg.getHeight());
        addActor(bg);
        lvl = new Label(level + "", new Label.LabelStyle(AtlasCache.getFont(), Color.WHITE));
        lvl.setFontScale(scale);
        addActor(lvl);
        lvl.pack();
        lvl.setPosition(bg.getX(Align.center), bg.getY(Align.center), Align.center);
        setTransform(false);
    }
    public void setLevel(int lv){
        lvl.setText(lv + "");
        lvl.pack();
        lvl.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
    }
}
