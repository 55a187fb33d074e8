/*
 * A label that shows a millisecond duration as zero-padded hours, minutes and seconds. The text is
 * set once at construction, and update replaces it with a newly formatted value.
 */
package com.raldaren.pirates.NewGUI.Controls;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.LabelWrapper;

import java.util.concurrent.TimeUnit;

/**
 * Label that shows a remaining time as "hhh mmm sss"; call update() to refresh it.
 */
public class TimeString extends LabelWrapper
{


    /**
     * The text is set on the label before init runs, and init gets the same font position and
     * stage flag.
     */
    public TimeString(long time,BitmapFont label, float x, float y, boolean registerToStage)
    {
        super("", label,x,y,registerToStage);
        Label timeLbl = getLabel();
        timeLbl.setText(remainingTime(time));
        init(timeLbl,x,y,registerToStage);

    }

    /**
     * Splits off whole hours, then whole minutes, then whole seconds; leftover milliseconds are
     * dropped. Example: 3,723,000 ms gives 1 h, 123,000 ms left gives 2 m, 3,000 ms left gives 3
     * s, so the result is "01h 02m 03s". Hours are not capped, so 100 hours prints as "100h".
     */
    private String remainingTime(long milliseconds)
    {
        // A negative value, such as a deadline already past, shows all zeros.
        if (milliseconds < 0)
        {
            return "00h 00m 00s";
        }

        long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);

        milliseconds -= TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);

        milliseconds -= TimeUnit.MINUTES.toMillis(minutes);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);

        StringBuilder sb = new StringBuilder(64);

        // Values under 10 get one leading zero, so each unit shows at least two digits.
        if (hours < 10) sb.append("0");

        sb.append(hours);
        sb.append("h ");

        if (minutes < 10) sb.append("0");

        sb.append(minutes);
        sb.append("m ");

        if (seconds < 10) sb.append("0");

        sb.append(seconds);
        sb.append("s");

        return (sb.toString());
    }
    /**
     * The value is formatted the same way as in the constructor, so negative input also shows
     * zeros here.
     */
    public void update(long remainingTime)
    {
        setText(remainingTime(remainingTime));
    }
}
