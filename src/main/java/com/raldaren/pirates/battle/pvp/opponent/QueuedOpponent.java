package com.raldaren.pirates.battle.pvp.opponent;

import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.BattleActionType;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.Emotion;
import com.raldaren.pirates.battle.pvp.opponent.emotion.FriendlyEmotionBehavior;
import com.raldaren.pirates.holders.TowerDestroyedEvent;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Perets;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Bot that relies on pre-queued actions in order to battle.
 */
public class QueuedOpponent extends AbstractOpponent
{ 
    protected ArrayList<BattleActionModel> firstQueue;
    protected ArrayList<BattleActionModel> secondQueue;
    protected ArrayList<BattleActionModel> allActions;
    protected BattleActionModel currentAction;
    protected Long baseTime;

    /** Not to be used; leaves the queues unset. */
    @Deprecated
    private QueuedOpponent() {}
    
    /** Construct a queued opponent with two action queues.
     * It first executes the first queue, then it loops over the second queue. */
    public QueuedOpponent(ArrayList<BattleActionModel> firstQueue, ArrayList<BattleActionModel> secondQueue)
    {
        // Sorts the caller's lists in place, so each queue runs in timestamp order.
        TimestampComparator comparator = new TimestampComparator(this);
        Collections.sort(firstQueue, comparator);
        Collections.sort(secondQueue, comparator);
        allActions = new ArrayList<BattleActionModel>();
        this.firstQueue = firstQueue;
        this.secondQueue = secondQueue;
        // Copy of the sorted second queue, used to refill it each time it runs dry. The first
        // queue is never replayed.
        allActions.addAll(secondQueue);
    }
    
    /**
     * Move to the next action to execute.
     */
    private void takeNextAction()
    {
        if (!firstQueue.isEmpty())
        {
            currentAction = firstQueue.get(0);
            firstQueue.remove(0);
        } 
        else if (!secondQueue.isEmpty())
        {
            // The first time the second queue is used, its timestamps are counted from this moment
            // rather than from zero.
            if (baseTime == null) baseTime = getBattle().pausedElapsedMs;
            currentAction = secondQueue.get(0);
            secondQueue.remove(0);
        }
        else 
        {
            // Both queues are empty here, so the loop restarts and its timing base moves to now.
            // An empty allActions leaves no action to take.
            secondQueue.addAll(allActions);
            if (secondQueue.isEmpty()) return;
            baseTime = getBattle().pausedElapsedMs;
            currentAction = secondQueue.get(0);
            secondQueue.remove(0);
        }
    }
    
    /**
     * Is our next action due? (Should we execute it?)
     */
    private boolean isNextActionDue()
    {
        long time = currentAction.timestamp;
        // First-queue actions have no base, so their timestamps count from zero. E.g. base 12000
        // and timestamp 3000 fire once pausedElapsedMs passes 15000.
        long base = baseTime == null ? 0 : baseTime;
        return base + time < getBattle().pausedElapsedMs;
    }
    
    @Override
    public void activate()
    {
        // Runs first so the battle data and opponentId are set before anything is scheduled.
        super.activate();
        // Start with a gl message
        getBattle().scheduleAction(new BattleActionModel(BattleActionType.message, Emotion.goodLuck, Perets.now() + 1000, false));
    }
    
    /**
     * Real time!
     */
    @Override
    public void update(float time)
    {
        if (currentAction == null)
        {
            takeNextAction();
        }
        if (currentAction == null) return;
        
        // Strictly later than the due time; currentAction is cleared only after it is forwarded,
        // so each action fires once.
        if (isNextActionDue())
        {
            // Sends the flipped x; the loop's actions are sent again on each round, so each keeps
            // its own x.
            int x = currentAction.x;
            currentAction.x = (int) flipX(x);
            forwardAction(currentAction);
            currentAction.x = x;
            currentAction = null;
        }
    }
    
    /**
     * Determines the bot's behavior. 
     */
    @Override
    protected void createBehavior()
    {
        behavior = new FriendlyEmotionBehavior(this);
    }

    /** React to a destroyed tower. */
    @Subscribe public void onTowerDestroyedEvent(TowerDestroyedEvent event)
    {
        // An enabled event gets a passive-aggressive reply; otherwise a sad one, posted
        // immediately.
        if (event.enabled)
        {
            getBattle().scheduleAction(new BattleActionModel(BattleActionType.message, Emotion.getRandomPassiveAgressiveEmotion(), Perets.now(), false));
        }
        
        else
        {
            getBattle().scheduleAction(new BattleActionModel(BattleActionType.message, Emotion.getRandomSadEmotion(), Perets.now(), false));
        }
    }
}
