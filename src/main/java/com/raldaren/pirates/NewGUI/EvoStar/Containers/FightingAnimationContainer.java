/*
 * Gives fight animations a timed lifetime. Each instance counts totalEffectTime down by
 * timeMultiplier times the frame delta and sets isFinish once it falls below zero; the countdown
 * action then returns true and is removed. timeMultiplier is static: each new instance resets it
 * to 1, and fasterAnimation sets it to 10 for every instance at once. removeWithEffect fades the
 * group out over 0.2 s and then removes it.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public abstract class FightingAnimationContainer extends Group
{
	/**
	 * Shared by all instances; a new instance resets it for animations already running.
	 */
	protected static float timeMultiplier;
	
	protected float totalEffectTime = 1;
	protected boolean isFinish = false;
	
	public abstract boolean removeWhenFinish();
	
	public FightingAnimationContainer()
	{
		timeMultiplier = 1;
		
		addAction(new Action() 
		{	
			@Override
			public boolean act(float delta) 
			{
				boolean rVal = false;

				// With the default of 1, this takes about 1 s at multiplier 1 and about 0.1 s at
				// 10; it finishes only after the time drops strictly below zero.
				if(totalEffectTime < 0)
				{
					isFinish = true;
					rVal = true;
				}
				else
				{
					totalEffectTime = totalEffectTime - (timeMultiplier * delta); 
				}
				
				return rVal;
			}
		});
	}
	
	public static float getTimeMultiplier()
	{
		return timeMultiplier;
	}
	
	protected void fasterAnimation()
	{
		timeMultiplier = 10;
	}
	
	protected boolean isFinish()
	{
		return isFinish;
	}
	
	public void removeWithEffect()
	{
		// Fades out over 0.2 s, then removes the group from its parent.
		this.addAction(Actions.sequence(Actions.fadeOut(0.2f) , Actions.removeActor()));
	}
}
