/*
 * A card progress bar with an arrow icon on its left. A full bar gets a looping, bouncing green
 * arrow, and any other bar gets the plain arrow. upgradeBar swaps in a new bar built from current
 * and next values and picks the arrow again.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconableBar;
import com.raldaren.pirates.assets.GameAssets;

public class IconableCardBar extends IconableBar {
    public IconableCardBar(CardBar base) {
        super(base);
        initAdditionalActors(base);
    }

    private void initAdditionalActors(CardBar base) {

        if(base.isFull()) {
            Image arrow = new Image(GameAssets.instance.lvlArrowGreen);
            // One loop lasts 0.5 + 0.2 + 0.25 + 0.125 = 1.075 seconds. The arrow rises 4 and drops
            // 4 in each loop, so it never drifts.
            arrow.addAction(Actions.forever(Actions.sequence(
                    Actions.scaleTo(1.05f, 1, 0.5f),
                    Actions.scaleTo(1, 1.1f , 0.2f),
                    Actions.parallel(Actions.scaleTo(0.95f, 1.15f, 0.25f),Actions.moveBy(0, 4,0.25f) ),
                    Actions.moveBy(0, -4, 0.125f))
            ));
            addLeftActor(arrow, false);
        } else {
            addLeftActor(new Image(GameAssets.instance.lvlArrow), false);
        }
    }

    /**
     * Gets the Current card bar
     *
     * @return the bar
     */
    @Override
    public CardBar getBar() {
        // Valid because the constructor and upgradeBar only ever set base to a CardBar.
        return (CardBar) base;
    }

    @Override
    protected void leftActorPosition() {
        // The icon is centered on the left edge, at mid-height.
        leftIcon.setPosition(0,getHeight() /2f,Align.center);
    }

    public void upgradeBar(double current, double next) {
        // Removes the old bar and its arrow, so the new icon matches the new bar's full state and
        // does not stack on the old one.
        clearChildren();
        base = new CardBar(current, next);
        addActor(base);
        initAdditionalActors((CardBar) base);
    }
}
