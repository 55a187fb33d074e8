/*
 * Draws a glow image that sweeps forever across a fixed rectangle and is clipped to it. The
 * constructors size the group, disable touch and start the looping move action, and draw limits
 * child drawing to the group's bounds with a scissor rectangle.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets2.AtlasCache;

public class GlowOverlay extends Group 
{
	private TextureRegion texture;
	private Rectangle clipBounds;
	private Rectangle scissors;

	public GlowOverlay (float width, float height)
	{
		this(width, height, 0, 0);
	}
	
	public GlowOverlay (float width, float height, float x, float y) 
	{
		this(width, height, AtlasCache.getOnElementGlowSmall());
		this.setPosition(x, y, Align.center);
	}

	public GlowOverlay (float width, float height, TextureRegion tr) 
	{
		this.setTouchable(Touchable.disabled);
		this.setSize(width, height);
		texture = tr;
		Image anim = new Image(texture);
		anim.setAlign(Align.center);
		// Targets use the group's Y while it is still 0. Each loop snaps to x = -image width, y =
		// height minus 10% of image height, then slides over 2 seconds to x = width, y = -image
		// height.
		anim.addAction(Actions.forever(Actions.sequence( 
				Actions.moveTo(- anim.getWidth() , getY(Align.top | Align.left) - anim.getHeight() * 0.1f, 0f),
				Actions.moveTo(this.getWidth(), getY(Align.bottom | Align.right) - anim.getHeight() , 2f , Interpolation.sine))));

		addActor(anim);
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha)
	{
		scissors = new Rectangle();
		clipBounds = new Rectangle(this.getX(), this.getY(), this.getWidth(), this.getHeight());
		getStage().calculateScissors(clipBounds, scissors);
		
		// Flushing first keeps sprites batched earlier from being clipped; flushing after drawing
		// clips the glow before the scissor is popped.
		batch.flush();
		
		// pushScissors returns false for an empty area, and then nothing is drawn.
		if (ScissorStack.pushScissors(scissors))
		{
			super.draw(batch, parentAlpha);
			batch.flush();
			ScissorStack.popScissors();
		}
	}
	
}
