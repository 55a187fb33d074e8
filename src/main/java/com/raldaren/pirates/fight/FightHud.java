/*
 * Builds and drives the battle HUD as a scene2d group sized to the message stage. The constructor
 * picks a starting FightState from the level start data and creates a FightingHudHelper that holds
 * most widgets. It then adds PvP score bars when the screen is a PvP battle, plus an hourglass
 * timer and an overlay layer. applyState is the one switch that retargets the helper for each
 * state. startBattleNow moves from pre-attack or replay into the running fight, posts music and
 * battle-started events, and pans the camera once.
 */
package com.raldaren.pirates.fight;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.MusicPlayed;
import com.raldaren.pirates.NewGUI.Controls.PvpScoreHolder.PvpScoreContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.FightingHudHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconGemsBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconGoldBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.IconUserLevelBar;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.BarsConnector;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.AttackDeckTracker;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.BattleStartedEvent;
import com.raldaren.pirates.sound.MusicPlayRequest;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.battle.PvpBattleScreen;
import com.raldaren.pirates.battle.DefenseTileGrid;
import com.raldaren.pirates.battle.BattleScreen2;

/**
 * This is the HUD that is shown in the battle scene and attack preparation.
 */
public class FightHud extends Group
{
    public PvpScoreContainer myScore;
    public PvpScoreContainer enemyScore;

    public Image timerImage;
    public FightTimer timer;
    
    /**
     * Current mode. determineState sets it first, and after that it changes only through
     * applyState.
     */
    private FightState state;
    public BattleScreen2 battle;

	private DefenseTileGrid deck;
	NewStartLevelData startData;
	/**
	 * Stays true until startBattleNow has panned the camera once. Nothing in this class sets it
	 * back, so resetToPreBattle does not re-arm the pan.
	 */
	private boolean pendingStart = true;
	/**
	 * Holds the onlyDefense flag of the call that last started the battle. The camera branch in
	 * startBattleNow reads it on later calls.
	 */
	private boolean lastIsAttack = false;
	
    public FightingHudHelper hudHelper;
    /** Other names of hudHelper. */
    public FightingHudHelper hud, gui, hudPanel, collectAnimations, playerCard, sceneItems, topHud;
    /** Parts of the HUD that are hidden while a fight has not begun; overlayGroup holds overlays. */
    public Group overlayGroup, hudGroup, mainContainer, entities, levelData;
    
    public FightHud(BattleScreen2 battle, NewStartLevelData startData, DefenseTileGrid deck)
    {
        this.battle = battle;
        this.deck = deck;
        this.startData=startData;
        setSize(PiratesGame.instance.messageStage.getWidth(),  PiratesGame.instance.messageStage.getHeight());
        // Must run before the helper and setState below, because both read the state field chosen
        // here.
        determineState(startData);
        hudHelper = new FightingHudHelper(this, startData);
        hud = gui = hudPanel = collectAnimations = playerCard = sceneItems = topHud = hudHelper;
        createScoreBars();
        // Runs before createTimer, so applyState finds timer null and skips hiding it. createTimer
        // then adds the timer hidden anyway.
        setState(state);
        createTimer();
        overlayGroup = new Group();
        // With childrenOnly, touches pass through the empty overlay group to the actors beneath
        // it, while its children still receive input.
        overlayGroup.setTouchable(Touchable.childrenOnly);
        addActor(overlayGroup);
        hudGroup = mainContainer = entities = levelData = hudHelper.releaseTroops;
         
        setTouchable(Touchable.childrenOnly);
        
        // With transform off, scene2d draws the children without pushing this group's matrix, so
        // the HUD must not be rotated or scaled.
        setTransform(false);
        
       
    }

    
    private void determineState(NewStartLevelData startData) 
    {
		// Own camp wins over visit-only, and replay is picked only for the own camp. For example,
		// isMyCamp false with isVisitOnly true gives visit, and both false gives
		// beforeBattleStarted. offense is never chosen here.
		if (startData.isMyCamp)
		{
			if(startData.isReplay){
				state = FightState.replay;
			}
			else
			{
				state = FightState.defense;
			}
		}
		else if (startData.isVisitOnly)
		{
			state = FightState.visit;
		}
		else
		{
			state = FightState.beforeBattleStarted;
		}		
	}
    
	
	public DefenseTileGrid getDeck()
    {
        return this.deck;
    }    

    /**
     * Sets the fight hud mode (for example: pre attack, during battle, at player's own camp, etc...)
     * @param newState
     */
    public void setState(final FightState newState)
    {
    	applyState(newState,false);
    }
    
    public void applyState(final FightState newState, boolean transition)
    {
        this.state = newState;

        // The timer and hourglass are hidden for every state, and only the first switch into
        // afterBattleStarted shows them again. timer is still null during the constructor's first
        // call.
        if(timer!=null)
        {
        	timer.setVisible(false);
        	timerImage.setVisible(false);
        }
        
        switch(state)
        {
        case visit:
        	hudHelper.setAsVisit();
        break;	
        	
        case defense:
        	hudHelper.setAsDefenceCamp();
        	break;
        	
	        case beforeBattleStarted:
	        {
	        	// transition is true when this is called from resetToPreBattle. Attacks on a
	        	// friend take the same path as a transition.
	        	hudHelper.setAsPreAttack(transition || startData.isAttackingFriend);
	        	hudHelper.setUsernameVisible(false);
	        }break;
        	
	        case afterBattleStarted:
	        {
	        	// battleStarted guards the one-time work here: showing the timer, switching the
	        	// helper to attack mode and taking shield time.
	        	if(!battle.battleStarted)
	        	{
	        		battle.battleStarted = true;
	        		if(timer!=null)
	        		{
	        			timer.setVisible(true);
	        			timerImage.setVisible(true);
	        		}
	        		hudHelper.setUsernameVisible(false);
	        		hudHelper.setAsAttack();
	        		// Shield time is taken only when the defense has not started and the target is
	        		// a real enemy who is not a friend.
	        		if (!battle.isDefenseStarted()){
	        			if(startData.defense.isRealEnemy())
	        			{
	        				if (!startData.isAttackingFriend)
	        				{
	        					PlayerData.take3HoursOffShield();
	        				}
	        			}
	        		}
	        	}
	        }
	        
	        default:{
	        	
	        }
	    	break;
        }
        // Runs after the switch, so replay styling is laid over whichever state was applied.
        if(startData.isReplay)hudHelper.setAsReplay();
    }


	public void setDestroyedPercents(Float value, float a, float b,boolean replay)
	{
		// The last flag is inverted, so replay true passes false to the helper.
		hudHelper.updateDestroyedPercents(value,a,b,!replay);
	}
	
	public void startBattle(boolean onlyDefense)
	{
		startBattleNow(onlyDefense, false);
	}
	
    public void startBattleNow(boolean onlyDefense, boolean waitTimer)
    {
    	// Only pre-attack or replay can start the battle. Any other state skips the state change
    	// and the events but still reaches the camera logic below.
    	if(state.equals(FightState.beforeBattleStarted) || state==FightState.replay) 
		{
    		lastIsAttack = onlyDefense;
    		battle.battleRunning = true;
    		
			this.setState(FightState.afterBattleStarted);
            EventBus.post(new MusicPlayRequest(true, MusicPlayed.BATTLE));
            EventBus.post(new BattleStartedEvent());
		}

    	// For waitTimer, a world width of 2000 moves the camera to x 1300, which is 0.65 of the
    	// width truncated to int. The else branch pans back to 0 when an earlier start had
    	// onlyDefense true and this call has it false.
    	if (waitTimer && pendingStart)
    	{
    		battle.moveCameraTo((int) (battle.getWorldWidth()*0.65f));
    		pendingStart = false;
    	}
    	else if (onlyDefense == false && lastIsAttack && pendingStart)
    	{
    		battle.moveCameraTo(0);
    		pendingStart = false;
    	}
    	
    	
    }
    

    protected void createScoreBars()
    {
        // Score bars exist only on PvP battle screens. Elsewhere myScore and enemyScore stay null,
        // so callers must check them.
        if(battle instanceof PvpBattleScreen)
        {
            Image scoreBoard = new Image(GameAssets.AssetIds.scoreBoard);
            myScore = new PvpScoreContainer(this.battle,Perets.gameData().name, true);
            enemyScore = new PvpScoreContainer(this.battle,this.battle.getLevelData().defense.spartania.name, false);
            addActor(scoreBoard);
            addActor(myScore);
            addActor(enemyScore);
            
            // The board hangs from the top centre of the battle stage. Each score sits 40 px
            // inside its edge and 10 px above the board's centre, aligned towards that edge.
            scoreBoard.setPosition(battle.getStage().getWidth()/2,battle.getStage().getHeight(),Align.top);
            
            myScore.setPosition(scoreBoard.getX(Align.left) + 40, scoreBoard.getY(Align.center)+10, Align.left);
            enemyScore.setPosition(scoreBoard.getX(Align.right)-40, scoreBoard.getY(Align.center)+10, Align.right);
        }
        else
        {
            myScore = null;
            enemyScore = null;
        }
    }
    public void removeBarExplanations()
    {
    	hudHelper.removeAllBarExplanationsIfNeeded();
    }
    public BarsConnector getBars()
    {
    	return hudHelper.getBars();
    }
    /**
     * retrieves the user level bar from the hud helper (which is inside this group)
     * @return
     */
    public IconUserLevelBar getUserLevelBar(){
    	return hudHelper.getUserLevelBar();
    }   	
    
    public IconGemsBar getGemsBar2(){
    	// The cast throws ClassCastException if the holder returns another bar type.
    	return (IconGemsBar)hudHelper.getBarHolder().getGemsBar();
    }  
    
    public IconGoldBar getGoldBar2(){
    	return (IconGoldBar)hudHelper.getBarHolder().getGoldBar();
    }
    
    // Attacking deck ----------------------------------------------------------------------------
    public AttackDeckTracker getAttackingDeckHelper(){
    	return hudHelper.getAttackingDeckHelper();
    }
    
    // Hourglass and Timer -----------------------------------------------------------------------
    public FightState getState()
    {
        return this.state;
    }
    
    public void createTimer()
    {
        // This guard means a repeated call adds no second hourglass or timer.
        if(this.timer == null)
        {
            this.timerImage = new Image(GameAssets.AssetIds.hourglass);
            this.timerImage.setOrigin(Align.center);
            // The hourglass is scaled to 35%, so a 100x200 image becomes 35x70.
            this.timerImage.setSize(this.timerImage.getWidth() * 0.35f, this.timerImage.getHeight() * 0.35f); 
            this.timer = new FightTimer(this.battle);
            
            this.addActor(timerImage);
            this.addActor(this.timer);

            this.timerImage.setVisible(false);
           
            // The hourglass top sits at 98% of the HUD height, and the timer's top sits 2 px below
            // the hourglass bottom.
            this.timerImage.setPosition(this.getWidth() / 2, this.getHeight() * 0.98f, Align.top);
            this.timer.setPosition(this.getWidth() / 2, this.timerImage.getY(Align.bottom) - 2, Align.top);

            this.timer.setVisible(false);
        }
    }

    public void resetToPreBattle()
    {
    	applyState(FightState.beforeBattleStarted,true);
    }
    
    /** Shows or hides the player's name header; an opponent header is then put in its place. */
    public void updateOpponentHeader(boolean visible, boolean barbarian)
    {
        hudHelper.setUsernameVisible(visible);
    }

    public void showDefense()
    {
        setState(FightState.defense);
    }    
}
