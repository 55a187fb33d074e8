/*
 * Shows a TipScreen. When a next-screen runnable exists, it gives the tip screen a
 * TipCallbackRunnable that later performs that switch with the stored type and animation flag.
 * With a null runnable, as from showBlankScreen, the tip screen gets null and no switch follows.
 */
package com.raldaren.pirates.screentransition;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.tip.TipScreen;

final class TipScreenRunnable implements Runnable
{
    final Runnable      callback;
    final ScreenType    screenType;
    final boolean       withAnimation;

    TipScreenRunnable(Runnable nextScreenRunnable, ScreenType screenType, boolean withAnimation)
    {
        this.callback = nextScreenRunnable;
        this.screenType = screenType;
        this.withAnimation = withAnimation;
    }

    @Override
    public void run()
    {
        TipCallbackRunnable tipCallback = null;

        if (this.callback != null)
        {
            tipCallback = new TipCallbackRunnable(this);
        }

        PiratesGame.instance.setScreen(new TipScreen(tipCallback));
    }
}
