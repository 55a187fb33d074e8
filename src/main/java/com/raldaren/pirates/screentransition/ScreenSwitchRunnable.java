/*
 * Performs one screen switch: finishScreenSwitch records the type and cleans up, and then the
 * callback builds and sets the new screen. The callback must not be null.
 */
package com.raldaren.pirates.screentransition;

final class ScreenSwitchRunnable implements Runnable
{

    final boolean   withAnimation;
    final ScreenType screenType;
    final Runnable  callback;

    ScreenSwitchRunnable(boolean withAnimation, ScreenType screenType, Runnable callback)
    {
        this.withAnimation = withAnimation;
        this.screenType = screenType;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        ScreenHelper.finishScreenSwitch(this.withAnimation, this.screenType);
        this.callback.run();
    }
}
