/*
 * Drives a computer-controlled opponent. Activation picks a BaseBot strategy from the opponent's
 * bot data, rolls a random emotion behavior and has it react to the battle start. Each frame
 * passes time to the strategy while the opponent is active. Otto subscriber methods, registered on
 * the EventBus by the base activate, pass player and tower events to the behavior.
 */
package com.raldaren.pirates.battle.pvp.opponent;

import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.CollectibleType;
import com.raldaren.pirates.battle.pvp.opponent.emotion.FriendlyEmotionBehavior;
import com.raldaren.pirates.battle.pvp.opponent.emotion.MixedEmotionBehavior;
import com.raldaren.pirates.battle.pvp.opponent.emotion.NeutralEmotionBehavior;
import com.raldaren.pirates.battle.pvp.opponent.emotion.PassiveAggressiveBehavior;
import com.raldaren.pirates.battle.bot.BaseBot;
import com.raldaren.pirates.battle.bot.CounteringBot;
import com.raldaren.pirates.battle.bot.SimpleBot;
import com.raldaren.pirates.battle.bot.SpellWaveBot;
import com.raldaren.pirates.battle.bot.TroopBot;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.holders.EmotionHolder;
import com.raldaren.pirates.chat.bus.events.ReleaseUnitEvent;
import com.raldaren.pirates.chat.bus.events.SpellShotEvent;
import com.raldaren.pirates.holders.TowerDestroyedEvent;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Models.User.Profile.CardInAttackDeck;

import java.util.ArrayList;

/**
 * Bot that battles with a strategy chosen from the opponent's bot data.
 */
public class BotOpponent extends AbstractOpponent
{   
    /** The bot's strategy */
    protected BaseBot strategy;
    
    @Override
    public void activate()
    {
        // Must run first: it sets isDefense, and getOpponent reads isDefense to choose which
        // side's data the lines below use.
        super.activate();
        
        // A missing botData or a missing strategy name both fall back to the default strategy.
        if (getOpponent().spartania.botData == null || getOpponent().spartania.botData.strategy == null) 
        {
            useDefaultStrategy();
        }
        else
        {
            // Lower-casing makes the match case-insensitive, so "Pusher" selects SpellWaveBot. A
            // name matching none of the four falls through to the default.
            String strategyString = getOpponent().spartania.botData.strategy.toLowerCase();
            
            if (strategyString.equals("offensive"))
            {
                strategy = new SimpleBot(this);
            }
            else if (strategyString.equals("defensive"))
            {
                strategy = new CounteringBot(this);
            }
            else if (strategyString.equals("spammer"))
            {
                strategy = new TroopBot(this);
            }
            else if (strategyString.equals("pusher"))
            {
                strategy = new SpellWaveBot(this);
            }
            else
            {
                useDefaultStrategy();
            }
        }
        
        // The strategy is settled before the behavior is created, and the behavior exists before
        // onBattleStart is called on it.
        createBehavior();
        
        behavior.onBattleStart();
    }
    
    /**
     * Real time!
     */
    @Override
    public void update(float time)
    {
        // After deactivate clears active, frames still arrive but the strategy is not advanced.
        if(active) { strategy.update(time); 
        }
    }
    
    /**
     * Forward the bot's action. 
     */
    @Override
    protected void forwardAction(BattleActionModel action)
    {
        // Adds nothing: it passes the action to the base, which marks it as the opponent's and
        // queues it.
        super.forwardAction(action);
    }
    
    /**
     * Determines the bot's behavior. 
     */
    @Override
    protected void createBehavior()
    {
        // The dice picks a band. For example, 77 is above 50 and 76 but not above 86, so it
        // selects PassiveAggressiveBehavior. Values above 86 select MixedEmotionBehavior.
        int dice = CombatMath.randomInt(1, 100);
        
        if(dice <= 50) behavior = new FriendlyEmotionBehavior(this);
        else if(dice <= 76) behavior = new NeutralEmotionBehavior(this);
        else if(dice <= 86) behavior = new PassiveAggressiveBehavior(this);
        else behavior = new MixedEmotionBehavior(this);
    }
    
    /**
     * Get the collectibles in the opponent's deck.
     */
    public ArrayList<CollectibleType> getDeckCollectibles() 
    {
        ArrayList<CollectibleType> result = new ArrayList<CollectibleType>();
        
        // Each card is repeated amount times. A card with amount 2 adds two entries, and an amount
        // of 0 or less adds none.
        for(CardInAttackDeck card : getOpponent().getSelectedOffenseDeck().cards)
        {         
            for (int i = 0; i < card.amount; i++)
            {
                result.add(card.getCardCollectibleData().bonusImprove);
            }
        }
        
        return result;
    }
    
    /**
     * Just in case there is no defined strategy...
     */
    protected void useDefaultStrategy() {
        strategy = new SimpleBot(this);
    }
    /** Player posted an emotion.*/
    @Subscribe public void onMyEmotionPostedEvent(EmotionHolder event)
    {
        behavior.onEmotionPosted();
    }
    
    /** Player tried to release a unit!. */
    @Subscribe public void onReleaseUnitEvent(ReleaseUnitEvent event)
    {
        // enabled separates a successful release from a failed one.
        if(event.enabled) behavior.onUnitReleased();
        else behavior.onUnitFailed();
    }
    
    /** Player cast a spell. */
    @Subscribe public void onSpellShotEvent(SpellShotEvent event)
    {
        if(event.enabled) behavior.onSpellCast();
        else behavior.onSpellMissed();
    }

    /** A tower was destroyed. */
    @Subscribe public void onTowerDestroyedEvent(TowerDestroyedEvent event)
    {
        // enabled selects the triumph reaction; otherwise the behavior treats the destroyed tower
        // as a setback.
        if (event.enabled)
        {
            behavior.onTriumph();
        }
        
        else
        {
            behavior.onSetback();
        }
    }
}
