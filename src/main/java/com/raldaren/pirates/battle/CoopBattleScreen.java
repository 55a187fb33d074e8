package com.raldaren.pirates.battle;

import com.badlogic.gdx.Game;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.CoopStartLevelData;

/**
 * Deployments go to the server first; only deployLocally runs the parent's version.
 */
public class CoopBattleScreen extends BattleScreen2
{
	/** keep the start level data **/
	public CoopStartLevelData levelData2;
	
	/** remaining wait before the battle starts **/
	private float waitTimer = 9999;
	
	/** flag so we may wait for other participants to load **/
	private boolean waiting = false;

	// /////////////////////////////////////////////////////////////////////////
	// Constructors //
	// /////////////////////////////////////////////////////////////////////////

	public CoopBattleScreen (Game game, CoopStartLevelData level)
	{
		super(game, level);
		this.levelData2 = level;
	}
	
	// /////////////////////////////////////////////////////////////////////////
	// Methods //
	// /////////////////////////////////////////////////////////////////////////

	@Override
    public void applyBattleAction(BattleActionModel action)
	{
		TempTextMessageHelper.showMessage("debug: awaiting server");
		// The action is not applied here; the server round trip decides what happens next.
		Perets.deployBattleAction(levelData2.battleId, action, new LoadingActionListener<>(new DeployListener(this)));
	}
	
	/**
	 * delays the start of the battle
	 * @param secs seconds to wait
	 */
	public void addBaseOffset(float secs) {
		waiting = true;
		waitTimer = secs;
	}
	
	public void deployLocally(BattleActionModel action) {
		// This skips the server and applies the action straight away.
		super.applyBattleAction(action);
	}
	
	// /////////////////////////////////////////////////////////////////////////
	// Overrides //
	// /////////////////////////////////////////////////////////////////////////

	@Override
	public void pause() 
	{	
		// we want to disable pause in coop!
	}

	/**
	 * Until addBaseOffset is called, waiting is false and the battle starts on the first frame.
	 * After the call, the HUD stays hidden until secs of frame time pass. battleStarted makes the
	 * start branch run once.
	 */
	@Override
	public void render(float delta) 
	{
		// see if we have some base offset behaviour
		if (waiting && waitTimer > 0)
		{
			// decrement & hide stage
			waitTimer -= delta;
			getHud().mainContainer.setVisible(false);
		}
		else if (!battleStarted)
		{
			// start game and show stage
			battleRunning = true;
			battleStarted = true;
			getHud().mainContainer.setVisible(true);
		}
		
		// let super do its thing
		super.render(delta);
	}

	@Override
	public void show ()
	{
		super.show();
		// Readiness is reported each time the screen is shown.
		Perets.readyForCoopBattle(levelData2.battleId, new LoadingActionListener<>(new ReadyListener(this)));
	}
}
