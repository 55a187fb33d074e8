package com.raldaren.pirates.battle.pvp.opponent.emotion;

import com.raldaren.pirates.Enums.BattleActionType;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.Emotion;
import com.raldaren.pirates.battle.pvp.opponent.AbstractOpponent;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.Models.BattleActionModel;

/**
 * Decides which emotions an opponent posts in reaction to battle events.
 */
public abstract class EmotionBehavior
{
    /** The opponent that posts the emotions */
    protected AbstractOpponent opponent;

    /** Create a behavior for an opponent */
    public EmotionBehavior(AbstractOpponent opponent)
    {
        // Every emotion is scheduled through this opponent's battle screen.
        this.opponent = opponent;
    }
    
    /** Booyah! Battle is on! */
    public abstract void onBattleStart();

    /** Post an emotion at a time in the near future. */
    protected void postEmotion(Emotion e)
    {
        // With no explicit delay, the post lands 1000 to 3000 ms from now.
        int delay = CombatMath.randomInt(1000, 3000);
        postEmotion(e, delay);
    }

    /** Post an emotion at a time in the near future. */
    protected void postEmotion(Emotion e, int delayMs)
    {
        // The schedule time is battle elapsed time plus the delay, so delays are measured in
        // battle time.
        opponent.getBattle().scheduleAction(new BattleActionModel(BattleActionType.message, e, opponent.getBattle().getElapsedBattleTime() + delayMs, false));
    }

    /** We okay? */
    public abstract void onSetback();

    /** Yay! */
    public abstract void onTriumph();

    /** A unit release failed.*/
    public abstract void onUnitFailed();

    /** A unit was released.*/
    public abstract void onUnitReleased();

    /** A spell missed.*/
    public abstract void onSpellMissed();

    /** A spell was cast.*/
    public abstract void onSpellCast();

    /** The player posted an emotion. */
    public abstract void onEmotionPosted();
}
