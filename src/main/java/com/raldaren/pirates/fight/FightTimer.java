/*
 * Shows the remaining fight time as a coloured label. A repeating TimerAction, added in the
 * constructor, feeds the battle's remaining time into updateTime each frame. updateTime formats
 * the text, picks red, gold or white, and hides the label during early tutorial fights.
 */
package com.raldaren.pirates.fight;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.assets2.TimeFormatter;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.ui.labels.AlignedTextActor;

public class FightTimer extends Group
{
    private String title = "FightTimer";
    private AlignedTextActor timerLabel;
    private BattleScreen2 battle;
    long remainingTime = 0;
    
    public FightTimer(final BattleScreen2 battle)
    {
        this.battle = battle;
        this.timerLabel = new AlignedTextActor("", Color.WHITE, PiratesGame.instance.services.font32, 1, 200);
        
        this.setWidth(200);
        
        updateTime(0);
        
        addActor(this.timerLabel);
        
        // forever restarts the action each time it returns true, so updateTime runs on every frame
        // the group acts.
        addAction(Actions.forever(new TimerAction(FightTimer.this, battle)));
    }
    
    final void updateTime(float time)
    {
        // The fraction is truncated, so 9999.7 becomes 9999.
        long newTime = Float.valueOf(time).longValue();
        this.timerLabel.setText(TimeFormatter.formatMinutesSeconds(newTime));
        
        // Values at or below 10000 turn red, checked before the gold case.
        if(time <= 1000 * 10)
        {
            this.timerLabel.setColor(Color.RED);
        }
        else if(battle.registerDesktopInput())
        {
            this.timerLabel.setColor(Color.GOLD);
        }
        else
        {
            this.timerLabel.setColor(Color.WHITE);
        }
        
        // No timer in the first X tutorial fights
        if(Perets.gameData().numOfAttacks < GameConfig.getSettings().AMOUNT_OF_TUTORIAL_BATTLES_WITHOUT_TIMER)
        {
            // Nothing in this class makes the label visible again, so once hidden it stays hidden
            // for this timer.
            this.timerLabel.setVisible(false);
        }
    }

}
