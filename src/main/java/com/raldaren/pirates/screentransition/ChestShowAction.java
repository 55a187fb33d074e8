/*
 * Makes the chest container visible, reaching it through the fade-in action's owning
 * OpenChestAnimator, and finishes on its first act call.
 */
package com.raldaren.pirates.screentransition;

import com.badlogic.gdx.scenes.scene2d.Action;

class ChestShowAction extends Action
{
    final ChestFadeInAction owner;

    ChestShowAction(ChestFadeInAction owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta)
    {
        this.owner.owner.container.setVisible(true);
        return true;
    }
}
