/*
 * Matchmaking screen that covers the whole stage with a searching overlay and posts a task to keep
 * the device screen on. Each time the screen is shown, it posts a request to join the PvP queue.
 */
package com.raldaren.pirates.matchmaking;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.NewGUI.EvoStar.Screens.BaseScreen;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.tips.SearchingOverlay;

public class MatchmakingScreen extends BaseScreen {

	public MatchmakingScreen()
    {
        super(PiratesGame.instance, "MatchmakingScreen");
        
        addLoadingEffect();

        Gdx.app.postRunnable(new ActionRunnable(new MatchmakingScreenTask(this)));
	}
	
	private void addLoadingEffect()
    {
	    SearchingOverlay searchingOverlay = new SearchingOverlay(getStage().getWidth(), getStage().getHeight());
	    getStage().addActor(searchingOverlay);
	}
	
	@Override
    public void show()
    {
	    super.show();
	    
	    // postRunnable runs the join on the libGDX render thread before the next frame, after show
	    // has returned.
	    Gdx.app.postRunnable(new JoinQueueRunnable(this));
	}
}
