/*
 * Builds a fill-parent group holding four copies of the same background image, each placed at the
 * group's center and turned a quarter turn further than the last. Images rotate about their
 * lower-left corner by default, so each copy covers a different quadrant around the center. The
 * group then spins about its center forever while fading in. sizeChanged re-centers everything
 * once the layout gives the group its real size.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.raldaren.pirates.PiratesGame;

public class WinningRotationActor extends WidgetGroup {

    public WinningRotationActor() {

        setFillParent(true);

        // Scaling applies about the group origin, which is moved to the center below.
        setScale(1.1f);

        // Four copies of the same image at the center, a quarter turn apart
        Image r1 = new Image(PiratesGame.instance.assets.bg);
        Image r2 = new Image(PiratesGame.instance.assets.bg);
        Image r3 = new Image(PiratesGame.instance.assets.bg);
        Image r4 = new Image(PiratesGame.instance.assets.bg);

        r1.setPosition(getWidth() / 2, getHeight() / 2);
        r2.setPosition(getWidth() / 2, getHeight() / 2);
        r3.setPosition(getWidth() / 2, getHeight() / 2);
        r4.setPosition(getWidth() / 2, getHeight() / 2);

        r2.setRotation(90);
        r3.setRotation(180);
        r4.setRotation(270);

        // Add Widgets
        this.addActor(r1);
        this.addActor(r2);
        this.addActor(r3);
        this.addActor(r4);

        // Rotation and scale act about this origin, so the spin turns around the middle of the
        // group.
        setOrigin(getWidth() / 2, getHeight() / 2);

        // One full turn every 40 seconds, repeated without end.
        addAction(Actions.forever(Actions.rotateBy(360, 40)));
        // fadeOut(0) makes the group fully transparent at once, and it then fades in over 0.3
        // seconds.
        addAction(Actions.sequence(Actions.fadeOut(0f), Actions.fadeIn(.3f)));
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        // Fill-parent size arrives at layout, so re-center the images and the origin here.
        for (Actor child : getChildren()) {
            child.setPosition(getWidth() / 2, getHeight() / 2);
        }
        setOrigin(getWidth() / 2, getHeight() / 2);
    }

}
