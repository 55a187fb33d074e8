package com.raldaren.pirates.battle.pvp.opponent.emotion;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.Emotion;
import com.raldaren.pirates.battle.pvp.opponent.AbstractOpponent;
import com.raldaren.pirates.combat.balance.CombatMath;

/**
 * Passive Aggressive Behavior.
 */
public class PassiveAggressiveBehavior extends EmotionBehavior
{
    /** Passive aggressive behavior. */
    public PassiveAggressiveBehavior(AbstractOpponent opponent)
    {
        super(opponent);
    }

    /** Nothing at the start.*/
    @Override
    public void onBattleStart()
    {}

    /** Nothing for setbacks.*/
    @Override
    public void onSetback()
    {}

    /** Always post on triumphs.*/
    @Override
    public void onTriumph()
    {
        // Posts one emotion on every triumph, with the default random delay.
        postEmotion(Emotion.getRandomPassiveAgressiveEmotion());
    }

    /** Generate a emotion for unit failure.*/
    @Override
    public void onUnitFailed()
    {
        // 1 in 30 times
        if (CombatMath.randomInt(1, 30) == 10)
        {
            // Reached when the roll is exactly 10. Any single value out of 30 gives the same 1 in
            // 30 odds.
            postEmotion(Emotion.getRandomPassiveAgressiveEmotion());
        }
    }

    @Override
    public void onUnitReleased()
    {}

    /** Generate an emotion 1 in 10 times.*/
    @Override
    public void onSpellMissed()
    {
        // One roll in ten hits 10, so about 10% of misses.
        if (CombatMath.randomInt(1, 10) == 10)
        {
            postEmotion(Emotion.getRandomPassiveAgressiveEmotion());
        }
    }

    @Override
    public void onSpellCast()
    {}

    @Override
    public void onEmotionPosted()
    {}
}
