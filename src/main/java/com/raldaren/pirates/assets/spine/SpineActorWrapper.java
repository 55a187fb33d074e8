package com.raldaren.pirates.assets.spine;

import com.b.a.a_2;
import com.b.a.ab;

/**
 * Holds one animation. getTime and draw delegate to it, passing flip and alpha through unchanged.
 */
public class SpineActorWrapper
{
	
	public a_2 animation;
	
	public SpineActorWrapper(a_2 animation)
	{
		this.animation = animation;
	}
	
	public float getTime()
	{
		return animation.a();
	}
	
	
	public void draw(ab batch, float x, float y, boolean flip, float alpha)
	{
		animation.a(batch, x, y, flip, null, alpha);
	}
	
	
}
