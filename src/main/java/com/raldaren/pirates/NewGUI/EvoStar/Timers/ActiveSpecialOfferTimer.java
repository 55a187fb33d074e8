/*
 * Counts down to the active special offer's expiry, drawn with font28. When no special offers are
 * loaded, the remaining time is 0, so the base countdown finishes on its first frame.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Timers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Perets;

/**
 * This is a special offer timer
 * */
public class ActiveSpecialOfferTimer extends SpartaniaAbstractCountDownTimer {
    @Override
    protected BitmapFont getTimerFont() {
        return GameAssets.instance.font28;
    }

    @Override
    protected long getTimerTime() {
        return Perets.staticSpecialOffers != null ? Perets.staticSpecialOffers.activeItemExpiry - Perets.now() : 0;
    }
}
