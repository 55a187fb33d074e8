/*
 * Shows an Animation inside a scene2d Image. The constructor starts on the first key frame, and
 * each act call adds delta to the elapsed time and swaps the matching frame into the Image's
 * TextureRegionDrawable.
 */
package com.raldaren.pirates.NewGUI.Animations;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * An Image that contains an Animation instead of a normal Drawable.
 */
public class AnimatedImage extends Image
{
	protected Animation<TextureRegion> animation = null;
	protected float stateTime = 0;

	public AnimatedImage(Animation<TextureRegion> anim){
		super(anim.getKeyFrame(0));
		this.animation = anim;
	}

	@Override
	public void act(float delta)
	{
		Drawable d = this.getDrawable();
		// The animation loops for any play mode other than NORMAL. If the drawable is replaced by
		// a non-region type, frames stop advancing.
		if(d instanceof TextureRegionDrawable && this.animation != null)
		{
			((TextureRegionDrawable)d).setRegion(this.animation.getKeyFrame(stateTime += delta, !this.animation.getPlayMode().equals(Animation.PlayMode.NORMAL)));
		}
		super.act(delta);
	}
}
