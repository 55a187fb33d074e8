package com.raldaren.pirates.battle.pvp.opponent.emotion;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.Emotion;
import com.raldaren.pirates.battle.pvp.opponent.AbstractOpponent;
import com.raldaren.pirates.combat.balance.CombatMath;

/**
 * Mixed Behavior Mode:
 * -# Start with a burst of hate.
 * -# Post sad bursts on 1 in 3 setbacks.
 * -# Post hate bursts on triumphs.
 * -# On 1 in 30 unit failures, reciprocate with hate.
 * -# When user posts send hate (1 in 40 of the times).
 */
public class MixedEmotionBehavior extends EmotionBehavior
{
    /** Mixed Expressive. */
    public MixedEmotionBehavior(AbstractOpponent opponent)
    {
        super(opponent);
    }

    /** Start with a burst of hate.*/
    @Override
    public void onBattleStart()
    {
        // Post from 1 to 5 hate emotions
        int helloCount = CombatMath.randomInt(1, 5);
        // One emotion is picked once, so a burst repeats the same emotion.
        Emotion e = Emotion.getRandomPassiveAgressiveEmotion();
        for (int i = 0; i < helloCount; i++)
        {
            // Posts are spaced 500 ms apart from 2000 ms: five posts land at 2000, 2500, 3000,
            // 3500 and 4000 ms.
            postEmotion(e, i * 500 + 2000);
        }
    }

    @Override
    public void onSetback()
    {
        // Only one setback in three produces a burst.
        if (CombatMath.randomInt(1, 3) == 3)
        {
            // Post from 1 to 5 sad emotions
            int helloCount = CombatMath.randomInt(1, 5);
            Emotion e = Emotion.getRandomSadEmotion();
            for (int i = 0; i < helloCount; i++)
            {
                postEmotion(e, i * 500 + 2000);
            }
        }
    }

    @Override
    public void onTriumph()
    {
        // Every triumph produces a burst of 1 to 5 identical posts.
        int helloCount = CombatMath.randomInt(1, 5);
        Emotion e = Emotion.getRandomPassiveAgressiveEmotion();
        for (int i = 0; i < helloCount; i++)
        {
            postEmotion(e, i * 500 + 2000);
        }
    }

    /** Post a hate emotion occasionally after a unit fails. */
    @Override
    public void onUnitFailed()
    {
        // One unit failure in thirty triggers a burst.
        if (CombatMath.randomInt(1, 30) == 30)
        {
            // Post from 1 to 5 hate emotions
            int helloCount = CombatMath.randomInt(1, 5);
            Emotion e = Emotion.getRandomPassiveAgressiveEmotion();
            for (int i = 0; i < helloCount; i++)
            {
                postEmotion(e, i * 500 + 2000);
            }
        }
    }

    @Override
    public void onUnitReleased()
    {}

    /** Post a hate emotion occasionally after a spell fails. */
    @Override
    public void onSpellMissed()
    {
        // One missed spell in forty triggers a burst.
        if (CombatMath.randomInt(1, 40) == 40)
        {
            // Post from 1 to 5 hate emotions
            int helloCount = CombatMath.randomInt(1, 5);
            Emotion e = Emotion.getRandomPassiveAgressiveEmotion();
            for (int i = 0; i < helloCount; i++)
            {
                postEmotion(e, i * 500 + 2000);
            }
        }
    }

    /** Post sad emotions occasionally after a spell is successfully cast */
    @Override
    public void onSpellCast()
    {
        // 1 in 5 spells
        if (CombatMath.randomInt(1, 5) == 5)
        {
            // Post from 1 to 5 sad emotions
            int helloCount = CombatMath.randomInt(1, 5);
            // A sad burst on one cast in five. Its timing matches the other bursts, starting at
            // 2000 ms.
            Emotion e = Emotion.getRandomSadEmotion();
            for (int i = 0; i < helloCount; i++)
            {
                postEmotion(e, i * 500 + 2000);
            }
        }
    }

    @Override
    public void onEmotionPosted()
    {
        // Post from 1 to 5 hate emotions
        if (CombatMath.randomInt(1, 40) == 40)
        {
            // Reached on one player post in forty; the burst sizing and spacing match the other
            // bursts.
            int helloCount = CombatMath.randomInt(1, 5);
            Emotion e = Emotion.getRandomPassiveAgressiveEmotion();
            for (int i = 0; i < helloCount; i++)
            {
                postEmotion(e, i * 500 + 2000);
            }
        }
    }
}
