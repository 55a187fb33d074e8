/*
 * Holds one Spine Animation and exposes its duration, plus a call that applies it to a given
 * Skeleton.
 */
package com.raldaren.pirates.assets.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Skeleton;

public class SpineActorWrapper
{
	
	public Animation animation;
	
	public SpineActorWrapper(Animation animation)
	{
		this.animation = animation;
	}
	
	public float getTime()
	{
		return animation.getDuration();
	}
	
	
	public void draw(Skeleton batch, float x, float y, boolean flip, float alpha)
	{
		// Applies with a null event list, so no animation events are collected.
		animation.apply(batch, x, y, flip, null, alpha, false, false);
	}
	
	
}
