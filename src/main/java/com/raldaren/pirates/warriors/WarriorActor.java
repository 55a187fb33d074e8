/*
 * Battle warrior that drives an AI controller from its update tick, handles death and victory, and
 * fills in constructor defaults. The shorter constructors pass passive=false, create a controller
 * through the factory and pick a scale. On death the kill may be recorded, and each listed death
 * spawnee is scheduled as a delayed action on the battle stage. On victory the AI stops being
 * driven.
 */
package com.raldaren.pirates.warriors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.warriors.ai.AiController;
import com.raldaren.pirates.warriors.ai.AiFactory;
import com.raldaren.pirates.perets.Models.User.OnDeathSpawnee;
import com.raldaren.pirates.perets.Models.WarriorType;

public class WarriorActor extends com.raldaren.pirates.unit.view.WarriorActor
{
     
    /**
     * Gates AI ticking in update; onVictory clears it so the controller is no longer stepped.
     */
    public boolean enabled                                                  = true;
    /**
     * Controller bound to this actor on every update; when null, update runs only the base
     * behaviour.
     */
    public AiController           ai;
    
    public WarriorActor(WarriorType type, AiController ai, Integer level, float scale, Vector2 pos, Boolean isAlly, boolean isLeader, BattleScreen2 map, boolean hasBar)
    {
        this(type, ai, level, scale, pos, isAlly, isLeader, map, hasBar,false);
       
        
    }
    
    public WarriorActor(WarriorType type, AiController ai, Integer level, float scale, Vector2 pos, Boolean isAlly, boolean isLeader, BattleScreen2 map, boolean hasBar,boolean passive)
    {
        super(type, level, scale, pos, isAlly, isLeader, map, hasBar,passive);
        this.ai = ai;
        // Hit detection skips this actor while it stays non-touchable, so the listener added next
        // gets no touch events until touchability changes.
        setTouchable(Touchable.disabled);
        addListener(new WarriorClickListener(this));
    }
    
    public WarriorActor(WarriorType type, Integer level, Boolean isAlly, boolean isLeader, Vector2 pos, BattleScreen2 map, boolean hasBar)
    {
        this(type, level, isAlly, isLeader, pos, map, hasBar, false);
    }

    public WarriorActor(WarriorType type, Integer level, Boolean isAlly, boolean isLeader, Vector2 pos, BattleScreen2 map, boolean hasBar,boolean passive)
    {
        // Captains are drawn at scale 0.27 and every other type at 0.2, each with a new controller
        // from the factory.
        this(type, AiFactory.create(), level, type.equals(WarriorType.captain) ? 0.27f : 0.2f, pos, isAlly, isLeader, map, hasBar,passive);

    }
    
    public void initLevelContainer()
    {
        // Only flips when a level container exists; otherwise the call does nothing.
        if (levelContainer != null)
        {
            levelContainer.flipForFirstTutorialButton();
        }
    }
    
    @Override
    public void update(float dt)
    {
        // The AI is re-attached every tick, so it always reads this actor and its current battle
        // screen. A null ai, enabled false or a body not made yet or destroyed leaves only the base update.
        if (ai !=  null && enabled && physics.body != null)
        {
            ai.attach(this);            
            ai.update(dt);
        }
        
        super.update(dt);
    }
    
    @Override
    public void act(float dt)
    {
        super.act(dt);
    }
    
    @Override
    public void die()
    {
        // The base death handling runs first, so kill recording and spawn scheduling happen after
        // the warrior is already dead.
        super.die();
        
        // record the kill for ordinary melee warriors outside the tutorial
        if (!getType().isSpecial() && !isRanged() && !PiratesGame.instance.isInTutorial())
        {
            battle.recordKill(getType(),getSide());
        }
        
        // check if we need to spawn additional warriors for this warrior death
        if (this.getStats2().afterDeathSpawn != null && this.getStats2().afterDeathSpawn.size() > 0)
        {
            // Each spawnee gets its own action on the battle stage rather than on this actor, so
            // each runs on the stage's clock; a spawnee with delay 0.5 spawns half a second after
            // death.
            for (int i = 0; i < this.getStats2().afterDeathSpawn.size(); i++)
            {
                final OnDeathSpawnee spawnee = this.getStats2().afterDeathSpawn.get(i);
                
                battle.getStage().addAction(Actions.delay(spawnee.delay, new DeathSpawnAction(this,spawnee)));
            }
        }
        
    }
    
    @Override
    public void onVictory()
    {
        // Clearing enabled before disabling the controller makes update skip the AI from the next
        // tick on.
        enabled = false;
        ai.disable();
        super.onVictory();
        
    }
    
    @Override
    public boolean isHero()
    {
        // Ordinary warriors are not heroes, so controllers targeting them use the real distance
        // check instead of the always-in-range hero rule.
        return false;
    }    
    
    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);
    }
    
}
