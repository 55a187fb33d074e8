package com.raldaren.pirates.battle.pvp.opponent;

import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.battle.PvpBattleScreen;
import com.raldaren.pirates.battle.pvp.opponent.emotion.EmotionBehavior;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Perets;

/**
 * Every pvp battle has an opponent.
 * Abstract Face of the opponent
 */
public abstract class AbstractOpponent
{   
    /** The behavior of this opponent */
    protected EmotionBehavior behavior;
    
    /** The ID of the user we play against */
    public String opponentId;

    /** Is the opponent the defending side? */
    public boolean isDefense;
    
    /** Is the opponent active? */
    public boolean active = false;
    
    /** Construct an abstract opponent. */
    protected AbstractOpponent() {}
    
    /** Activate the opponent */    
    public void activate()
    {
        // Registering here is what lets the @Subscribe handlers in subclasses receive battle
        // events; deactivate unregisters them.
        EventBus.register(this);
        // Unless we are the defense, play against the defense
        isDefense = !(PiratesGame.instance.getGameScreen().getBattleData().defense._id.equals(Perets.getUserId()));
        // Must come after isDefense is set, because getOpponent picks defense or offense from it.
        opponentId = getOpponent()._id;
        active = true;
    }
    
    /** Deactivate the opponent */
    public void deactivate()
    {
        // Inactive opponents don't fight
        EventBus.unregisterOnly(this);
        active = false;
    }
    
    /** The opponent is doing stuff */
    public abstract void update(float time);
    
    /**
     * Forward a battle action as though it came from the opponent.  
     * It can be delayed or transformed but it will still seem like it were sent by the opponent.
     */
    protected void forwardAction(BattleActionModel action)
    {
        // But isMe has the opposite value from the perspective of the user
        action.isMe = false;
        
        // Queued as an opponent's deploy is, stamped with the battle time it is sent at, so the
        // battle's record (its replay) holds it too
        getBattle().queueBattleAction(new BattleActionModel(action.action, getBattle().getElapsedBattleTime(), action.collectibleType, action.x, action.y, action.message, action.isMe));
    }
    
    /**
     * Flip x on the mirror axis
     */
    public float flipX(float x)
    {
        // Mirrors across the world width: with width 1000, x = 200 becomes 800 when mirrored and
        // stays 200 otherwise.
        return getBattle().isMirrored()? getBattle().getWorldWidth() - x : x;
    }
    
    /**
     * Create the opponent's behavior
     */
    protected abstract void createBehavior();
    
    /**
     * Get the opposing player's identification
     */
    public OpponentIdentificationModel getOpponent()
    {
        // Before activate runs, isDefense is false, so this returns the offense.
        return isDefense
               ? PiratesGame.instance.getGameScreen().getBattleData().defense
               : PiratesGame.instance.getGameScreen().getBattleData().offense;
    }
    
    /**
     * Get the battle
     */
    public PvpBattleScreen getBattle()
    {
        // Only valid while the current game screen is a PvpBattleScreen; any other screen makes
        // this cast throw.
        return (PvpBattleScreen) PiratesGame.instance.getGameScreen();
    }
}
