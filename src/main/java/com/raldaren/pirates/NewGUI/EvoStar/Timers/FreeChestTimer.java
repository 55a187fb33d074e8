/*
 * Counts down the free-chest wait and posts a FreeChestReadyEvent when the base countdown
 * finishes.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Timers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.utils.bus.events.FreeChestReadyEvent;

public class FreeChestTimer extends SpartaniaAbstractCountDownTimer {
    @Override
    protected void doExtraActionOnTimerFinish() {
        EventBus.post(new FreeChestReadyEvent());
    }

    @Override
    protected BitmapFont getTimerFont() {
        return AtlasCache.getFont();
    }

    @Override
    protected long getTimerTime() {
        // Subtracts FREE_CHEST_TIME from the time left unless the result is within 20 ms of zero,
        // in which case the plain time left is returned. For example, with 5000 ms left and
        // FREE_CHEST_TIME 1000 it returns 4000, but with 1010 ms left the shifted value is 10, so
        // it returns 1010.
        return Math.abs(Perets.gameData().profile.nextFreeChestToCollect - Perets.now() - GameConfig.getInstance().FREE_CHEST_TIME) >= THRESHOLD ? (Perets.gameData().profile.nextFreeChestToCollect - Perets.now() - GameConfig.getInstance().FREE_CHEST_TIME) : (Perets.gameData().profile.nextFreeChestToCollect - Perets.now()) ;
    }
}
