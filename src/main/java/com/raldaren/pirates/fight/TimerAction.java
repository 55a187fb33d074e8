/*
 * Per-frame action that copies battle.battleTimeLeftMs into the timer and redraws its label.
 */
package com.raldaren.pirates.fight;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.battle.BattleScreen2;

class TimerAction extends Action
{
    final BattleScreen2 battle;
    final FightTimer timer;
    
    TimerAction(FightTimer timer, BattleScreen2 battle)
    {
        this.timer = timer;
        this.battle = battle;
    }
    
    @Override
    public boolean act(float delta)
    {
        // Without a battle, the last stored remainingTime is redrawn unchanged.
        if(this.battle != null)
        {
            this.timer.remainingTime = this.battle.battleTimeLeftMs;
        }
        
        this.timer.updateTime(this.timer.remainingTime);
        
        // Returning true ends each run, and the enclosing forever action restarts it.
        return true;
    }
}
