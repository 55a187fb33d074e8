/*
 * Receives the result of a level-start request and hands it to the render thread. A success posts
 * a StartLevelRunnable that reads this listener's flags; a failure posts an ErrorMessageRunnable
 * that shows the error text. Both paths go through Gdx.app.postRunnable, so neither touches game
 * state on the calling thread.
 */
package com.raldaren.pirates;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.perets.Results.PeretsError;

class StartLevelListener implements IPeretsActionCompleteListener
{
	final PiratesGame levelLoader;
	final boolean     isAttackingFriend;
	final boolean     useLoader;
	
	StartLevelListener(PiratesGame levelLoader, boolean isAttackingFriend, boolean useLoader)
	{
		this.levelLoader = levelLoader;
		this.isAttackingFriend = isAttackingFriend;
		this.useLoader = useLoader;
	}

	/**
	 * Starts the received level on the render thread.
	 */
	public void startLevel(NewStartLevelData levelData)
	{

		Gdx.app.postRunnable(new ActionRunnable(new StartLevelRunnable(this, levelData)));

	}
	
	@Override
	public void onComplete(Object result)
	{
		// The cast assumes the request yields NewStartLevelData; any other result type throws
		// ClassCastException here.
		startLevel((NewStartLevelData)result);
	}

	@Override
	public void onFail(PeretsError error)
	{
		Gdx.app.postRunnable(new ActionRunnable(new ErrorMessageRunnable(this,error)));
	}

}
