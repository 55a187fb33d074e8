package com.raldaren.pirates.battle.pvp.opponent.emotion;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.Emotion;
import com.raldaren.pirates.battle.pvp.opponent.AbstractOpponent;
import com.raldaren.pirates.combat.balance.CombatMath;

/**
 * Friendly : Send hellos, sad emotions, and reciprocate emotions.
 */
public class FriendlyEmotionBehavior extends EmotionBehavior
{
    /** Friendly behavior. */
    public FriendlyEmotionBehavior(AbstractOpponent opponent)
    {
        super(opponent);
    }

    /** Send a hello emotion.*/
    @Override
    public void onBattleStart()
    {
        // The only behavior in this set that greets the player at the start.
        postEmotion(Emotion.getRandomHelloEmotion());
    }

    @Override
    public void onSetback()
    {
        // Every setback posts one sad emotion.
        postEmotion(Emotion.getRandomSadEmotion());
    }

    @Override
    public void onTriumph()
    {
        // Do nothing.
    }

    @Override
    public void onUnitFailed()
    {
        // Do nothing.
    }

    @Override
    public void onUnitReleased()
    {
        // Do nothing.
    }

    @Override
    public void onSpellMissed()
    {
        // Do nothing.
    }

    /** Send a sad emotion 5% of the time.*/
    @Override
    public void onSpellCast()
    {
        // One roll in twenty, so about 5% of casts.
        int dice = CombatMath.randomInt(1, 20);
        if (dice == 20) 
        {
            postEmotion(Emotion.getRandomSadEmotion());
        }
    }

    /** Posted emotion! Now send a happy one back.*/
    @Override
    public void onEmotionPosted()
    {
        // Every player post gets exactly one happy reply, with the default random delay.
        postEmotion(Emotion.getRandomHappyEmotion());
    }
}
