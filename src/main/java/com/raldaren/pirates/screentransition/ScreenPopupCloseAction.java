/*
 * The final step of an animated close. Once the preceding action in its sequence ends, it removes
 * the stored screen's top popup and finishes at once.
 */
package com.raldaren.pirates.screentransition;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Action;

final class ScreenPopupCloseAction extends Action
{
    final Screen screen;

    ScreenPopupCloseAction(Screen screen)
    {
        this.screen = screen;
    }

    @Override
    public boolean act(float delta)
    {
        PopupHelper.closePopupOnScreen(screen);
        return true;
    }
}
