/*
 * An EmotionBehavior whose eight overridden event hooks all have empty bodies, so an opponent
 * given it shows no reaction to these events.
 */
package com.raldaren.pirates.battle.pvp.opponent.emotion;

import com.raldaren.pirates.battle.pvp.opponent.AbstractOpponent;

/**
 * Neutral : Keeps quiet, whatever happens.
 */
public class NeutralEmotionBehavior extends EmotionBehavior
{
    /** Neutral behavior. */
    public NeutralEmotionBehavior(AbstractOpponent opponent)
    {
        // Only hands the opponent to the base class; this class keeps no state of its own.
        super(opponent);
    }

    @Override
    public void onBattleStart()
    {}

    @Override
    public void onSetback()
    {}

    @Override
    public void onTriumph()
    {}

    @Override
    public void onUnitFailed()
    {}

    @Override
    public void onUnitReleased()
    {}

    @Override
    public void onSpellMissed()
    {}

    @Override
    public void onSpellCast()
    {}

    @Override
    public void onEmotionPosted()
    {}
}
