/*
 * The chest popup's animation hook for PopupHelper.showGroupPopup. apply ignores its argument and
 * works on the stored container, so one instance can be applied to both the inner group and the
 * focus wrapper.
 */
package com.raldaren.pirates.screentransition;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.OpenChestContainer;
import com.raldaren.pirates.chat.actions.ActorOperation;

/** Hides the chest container, then fades it in */
final class OpenChestAnimator extends ActorOperation
{
    final OpenChestContainer container;

    OpenChestAnimator(OpenChestContainer openChest)
    {
        this.container = openChest;
    }

    @Override
    public void apply(Actor t)
    {
        this.container.setVisible(false);
        // Centring the origin, for example (200, 150) for a 400 by 300 container, makes any
        // scaling or rotation pivot on the middle.
        this.container.setOrigin(this.container.getWidth() / 2, this.container.getHeight() / 2);
        this.container.addAction(new ChestFadeInAction(this));
    }
}
