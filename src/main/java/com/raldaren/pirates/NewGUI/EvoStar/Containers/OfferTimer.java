/*
 * Shows a minutes:seconds countdown for the current special offer. The offer's start time is read
 * once from the player's history. A forever action on the label recomputes the remaining time
 * every frame from the configured offer length and Perets.now. Once the remainder reaches zero or
 * less, the label stops its actions and removes itself, leaving an empty group.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.Perets;

import java.util.Date;

public class OfferTimer  extends Group {
    
    public OfferTimer(){

        
        
        // Time when the last special offer started
        final Long l = Perets.gameData().profile.history.lastDates.lastSpecialOffer.getTime();
        
        Date dt = new Date(l);
        
        // The first text is formatted from the start time itself, not the remaining time; it is
        // replaced on the first frame, but the group's size below comes from this first text.
        final Label label = new Label(timeFormatted(dt), new LabelStyle(GameAssets.instance.font42,Color.WHITE));
    
        label.addAction(Actions.forever(new Action() {
            @Override
            public boolean act(float delta) {
                Date dt = new Date(getTimerTime(l));
                
                label.setText(timeFormatted(dt));
                
                /**
                 * Once the timer has run out, remove the label.
                 */
                if(getTimerTime(l) <= 0 ){
                    // Clearing the label's actions from inside the running action ends the forever
                    // loop, so removal happens once.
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
    
    final String timeFormatted(Date dt){
        // Only the minute and second fields are printed, each zero-padded: in a whole-hour time
        // zone, 125,000 ms remaining gives 02:05.
        return ((dt.getMinutes() < 10 ? "0"+dt.getMinutes() : dt.getMinutes())+":"+ (dt.getSeconds() < 10 ?"0"+dt.getSeconds():dt.getSeconds()));
    }
    
    /**
     * With a 30-minute offer started 10 minutes ago: 1,800,000 - 600,000 = 1,200,000 ms, shown as
     * 20:00; the result goes negative once the offer has expired.
     */
    public long getTimerTime(Long l){
        /** Remaining time of the special offer in milliseconds. */
        return    GameConfig.getInstance().TIME_SPECIAL_OFFER_MINUTES * 60 * 1000 - (Perets.now() - l) ;
    }
    
}
