package com.raldaren.pirates.NewGUI.EvoStar.Timers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.TimeFormatter;

/**
 * This is a special offer timer
 * */
public class SpecialOfferTimer extends SpartaniaAbstractCountDownTimer {

    /**
     * The constructor always overwrites this value.
     */
    private long timerEnd = Perets.now() + 100000;

    private Action2 onTimerFinished;

    /**
     * Set a timer to the special offer
     * 
     * @param timerEnd
     *            when does the timer end
     * @param onTimerFinished
     *            what to do when the timer ends
     */
    public SpecialOfferTimer(long timerEnd, Action2 onTimerFinished) {
        // The label text built in the base constructor used timerEnd before this line; each frame
        // refreshes it.
        this.timerEnd = timerEnd;
        this.onTimerFinished = onTimerFinished;
    }

    @Override
    protected void doExtraActionOnTimerFinish() {
        // The timer leaves its parent before the callback runs.
        this.remove();
        // Must not be null.
        onTimerFinished.run();
    }

    @Override
    protected BitmapFont getTimerFont() {
        return GameAssets.instance.font26;
    }

    @Override
    protected long getTimerTime() {
        return timerEnd - Perets.now();
    }
    
    @Override
    protected String timeFormatted(long time) {
        // Passes false where the base class passes true.
        return TimeFormatter.formatDuration(time, false);
    }
}
