/*
 * Shows an HH:MM:SS countdown for the chest in a given slot. The remaining time is the chest
 * level's configured openTime in seconds, minus the milliseconds elapsed since the slot's
 * openStartTime. A never-ending action recomputes the text every frame and removes the label once
 * the time reaches zero. The group is sized to the label's first preferred size, with a centered
 * origin.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Perets;

import java.util.Date;

public class ChestTimer  extends Group 
{   
    /**
     * Seconds, taken from the static chest list for the slot's level; getTimerTime multiplies it
     * by 1000.
     */
    long openWaitingTime;
    
    public ChestTimer (int slotNumber) 
    {
        ChestLevel chestLevel = Perets.gameData().chestSlots.get(slotNumber).getChestLevel();

        // Captured once, so later changes to the slot's start time do not reach this timer.
        final Long openStartTime = Perets.gameData().chestSlots.get(slotNumber).openStartTime;
        
        openWaitingTime = Perets.StaticChestsListData.result.getChestByIndex(chestLevel.getSerialNumber()).openTime;
                

        final Label label = new Label(timeFormatted(new Date(getTimerTime(openStartTime))), new LabelStyle(GameAssets.instance.font42, Color.WHITE));
        
        // Returns false, so the action never ends on its own. The text is set before the check, so
        // the final frame shows 00:00:00 (negatives clamp to zero) before clearActions and remove
        // stop it.
        label.addAction(Actions.forever(new Action() {
            @Override
            public boolean act(float delta) {
            Date date = new Date(getTimerTime(openStartTime));
            label.setText(timeFormatted(date));
            if(getTimerTime(openStartTime) <= 0)
            {
                label.clearActions();
                label.remove();
            }
            return false;
            }
        }));
        
        setSize(label.getPrefWidth(), label.getPrefHeight());
        setOrigin(Align.center);        

        addActor(label);
    }
    
    final String timeFormatted(Date date) 
    {
        // Negative times clamp to zero. Example: 3725000 ms is 3725 s, which gives 1 h, 2 m, 5 s
        // and "01:02:05". Hours do not wrap at 24, so 30 h shows as "30".
        long totalSeconds = Math.max(0L, date.getTime() / 1000L);
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds / 60L) % 60L;
        long seconds = totalSeconds % 60L;

        // Hours below 10 get a leading zero, and zero hours become "00": 0 gives "00", 5 gives
        // "05" and 12 gives "12".
        String h = ((hours < 10 ? "0" + ((hours < 1) ? "0" : hours) : hours) + ":");
        String m = (minutes < 10 ? "0" + minutes : minutes) + ":";
        String s = seconds < 10?"0"+ seconds:"" + seconds;

        return h + m + s;
    }

    public long getTimerTime(Long openStartTime)
    {
        long startTime = openStartTime;
        // Remaining milliseconds are the wait converted to ms minus the elapsed time. Example:
        // openTime 60 started 15000 ms ago gives 60000 - 15000 = 45000.
        long towwwTt = openWaitingTime * 1000L - (Perets.now() - startTime);
        
        return towwwTt;
    }
}
