/*
 * Shows a countdown of destinationTime hours that starts at the epoch time in time. The label is
 * built only if time remains at construction, and it is refreshed every frame by a forever action.
 * When the remaining time reaches zero, the action posts a ClanWarRoster event with the cached
 * clan war data and removes the label.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ClanWarRoster;
import com.raldaren.pirates.perets.Perets;

import java.util.Date;

public class ClanWarTimer extends Group {
    
    final Long time; // Start of the countdown, in epoch millis.
    /**
     * Length of the countdown in hours; getTimerTime multiplies it by 3,600,000.
     */
    private final Float destinationTime;

    public ClanWarTimer(long time, float destinationTime){
        this.time=time;
        this.destinationTime=destinationTime;
        // The remaining milliseconds are wrapped in a Date so timeFormatted can read minutes and
        // seconds from it.
        Date d = new Date(getTimerTime(this.time));


        // An already expired timer adds no label, and the group keeps its default size of zero.
        if (getTimerTime(this.time)>0) {
            final Label timerLabel = new Label(timeFormatted(d), new Label.LabelStyle(GameAssets.instance.font28, Color.WHITE));
            // Returning false means the action never finishes by itself; only clearActions stops
            // it.
            timerLabel.addAction(Actions.forever(new Action() {
                @Override
                public boolean act(float delta) {
                    long currTimer = getTimerTime(Long.valueOf(time));
                    Date d = new Date(currTimer);
                    timerLabel.setText(timeFormatted(d));
                    if (currTimer <= 0) {
                        // Fires a single time, because the label's actions are cleared and the
                        // label is removed in the same step.
                        EventBus.post(new ClanWarRoster(Perets.currClanWarData,Perets.cachedClanMembersList,Perets.cachedEnemyClanMembersList));
                        timerLabel.clearActions();
                        timerLabel.remove();
                    }
                    return false;
                }
            }));

            setSize(timerLabel.getPrefWidth(), timerLabel.getPrefHeight());
            setOrigin(Align.center);
            addActor(timerLabel);
        }

    }


    private double hoursPassed()
    {
        // Elapsed hours since the start; for example, 5,400,000 ms gives 1.5.
        return (( (float) Perets.now() - this.time) / (1000 * 60 * 60));
    }

    private long millisPassed()
    {
        return Perets.now() - time;
    }

    final String timeFormatted(Date d)
    {

        // Days and hours come from the unclamped millisLeft, while minutes and seconds come from
        // d.
        long longTime = (long) (this.destinationTime * (1000L * 3600));

        long millisLeft = longTime - millisPassed();


        long days = millisLeft / (1000 * 3600 * 24);
        if(days < 0) days = 0;
        long hours = (millisLeft % (1000 * 24 * 3600)) / (1000 * 3600);
        long minutes = (d.getTime() / (1000 * 60)) % 60;
        long seconds = d.getSeconds();
        String separator = "";
        // Under one hour the second format is used: 1h23m45s left gives "00D 01h 23m", while
        // 23m45s left gives "00h 23m 45s".
        if (days > 0 || hours > 0)
        {
            separator = "D ";

            int tens = 10;
            return (days < tens ? "0" + days : days) + separator + (hours < tens ? "0" + hours : hours) + "h " + (minutes < tens ? "0" + minutes : minutes) + "m";

        }
        separator = "h ";
        int tens = 10;
        return  (hours < tens ? "0" + hours : hours) + separator + (minutes < tens ? "0" + minutes : minutes) + "m "+ (seconds < tens ? "0" + seconds : seconds) + "s";
    }

    public long getTimerTime(Long time){
        float timerTime=this.destinationTime;
        long longTime= (long) (timerTime *60*60*1000);
        long res=0;
        // Remaining milliseconds, clamped to zero. For example, a 2-hour timer 30 minutes in gives
        // 7,200,000 - 1,800,000 = 5,400,000.
        if((longTime-(Perets.now()-time))>0){
            res=longTime-(Perets.now()-time);

        }
        return res;

    }
}
