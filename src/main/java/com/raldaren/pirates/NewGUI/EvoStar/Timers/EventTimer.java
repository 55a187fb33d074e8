/*
 * Counts down to the current event's end date and posts a SpecialEventFinishedEvent when the base
 * countdown finishes.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Timers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.assets2.AtlasCache;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SpecialEventFinishedEvent;

public class EventTimer extends SpartaniaAbstractCountDownTimer {

    @Override
    protected void doExtraActionOnTimerFinish() {
        EventBus.post(new SpecialEventFinishedEvent());
    }

    @Override
    protected BitmapFont getTimerFont() {
        return AtlasCache.getFont();
    }

    @Override
    protected long getTimerTime() {
        // A difference within THRESHOLD (20 ms) on either side becomes 0. For example, 15 ms left
        // gives 0 and 5000 gives 5000, while -500 stays negative, which the base also treats as
        // finished.
        return Math.abs(Perets.gameData().events.currEvent.endDate - Perets.now()) > THRESHOLD ? (Perets.gameData().events.currEvent.endDate - Perets.now()) : 0 ;
    }
}
