/*
 * Given to the TipScreen. When run, it starts the real switch using the type, screen runnable and
 * animation flag held by its TipScreenRunnable.
 */
package com.raldaren.pirates.screentransition;

class TipCallbackRunnable implements Runnable
{
    final TipScreenRunnable owner;

    TipCallbackRunnable(TipScreenRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        ScreenHelper.runScreenSwitch(this.owner.screenType, this.owner.callback, this.owner.withAnimation);
    }
}
