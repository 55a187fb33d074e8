/*
 * Sizes a group to a scaled background image and centres that image in it, so other actors can be
 * laid out against the group's width and height. The isAnimating flag is stored for callers to
 * read and set.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class GroupWithBackground extends Group {
    protected boolean isAnimating = false;
    protected Image background;

    public GroupWithBackground(Image background, float scale) {
        this(background, scale, scale, 1);
    }

    public GroupWithBackground(Image background, float scaleX, float scaleY) {
        this(background, scaleX, scaleY, 1);
    }

    /**
     * The background is scaled about its centre while its position uses its unscaled size, so it
     * exactly fills the group. For example, a 100×40 image at scale 1.3 gives a 130×52 group, the
     * image placed at (15, 6) and stretched out to the edges.
     */
    public GroupWithBackground(Image background, float scaleX, float scaleY, float alpha) {
        this.background = background;
        this.background.setName("background");
        this.background.setOrigin(Align.center);

        this.background.setScaleX(scaleX);
        this.background.setScaleY(scaleY);
        // Only the alpha of the image's own colour changes, so its tint is left as it was.
        this.background.getColor().a = alpha;

        this.setSize(this.background.getWidth() * background.getScaleX(), this.background.getHeight() * background.getScaleY());
        this.background.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
        this.addActor(this.background);
    }

    public boolean getIsAnimating() {
        return isAnimating;
    }

    public void setIsAnimating(boolean isAnimating) {
        this.isAnimating = isAnimating;
    }
}
