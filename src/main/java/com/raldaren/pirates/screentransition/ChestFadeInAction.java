/*
 * The fade-in step for the chest popup. It queues a half-second alpha fade on the container plus a
 * ChestShowAction that makes the container visible, and completes on its first act.
 */
package com.raldaren.pirates.screentransition;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class ChestFadeInAction extends Action
{
    final OpenChestAnimator owner;

    ChestFadeInAction(OpenChestAnimator owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta)
    {
        this.owner.container.addAction(Actions.fadeIn(0.5f));
        this.owner.container.addAction(new ChestShowAction(this));
        return true;
    }
}
