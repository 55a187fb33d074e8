/*
 * A camera that can keep its view inside a level rectangle. When it is bounded, every move goes
 * through a target point rather than straight to position, and update() clamps that target and
 * copies it into position. setBounds only stores the rectangle, and the clamp takes effect on the
 * next update or translate. The constructor runs the clamp once, and for a bounded camera that
 * creates the target from the starting position.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class BoundedCamera extends OrthographicCamera
{
	Vector2 target = null;
	Rectangle bounds = null;
	private boolean bounded = false;

	// height to width ratio of a 640x360 screen compared to the actual one
	float targetRatio = 360 / 640f;
	/**
	 * Read once, when the camera is built, from the current window size.
	 */
	float screenRatio = Gdx.graphics.getHeight() / (Gdx.graphics.getWidth() * 1f);
	float ratioDiff = targetRatio - screenRatio;

	public BoundedCamera(float viewportWidth, float viewportHeight, boolean bounded)
	{
		super(viewportWidth, viewportHeight);
		this.bounded = bounded;
		clampToBounds();
	}
	
	/**
	 * The target is clamped so that half the zoomed view stays inside the bounds. For example,
	 * with viewportWidth 640, zoom 1, bounds.x 0 and width 2000, target.x is held in [320, 1680],
	 * so 100 becomes 320. The right limit is bounds.width itself, not x plus width.
	 */
	private void clampToBounds()
	{
		if(bounded)
		{
			if( bounds != null )
			{
				target.x = Math.min(Math.max(bounds.x + viewportWidth * zoom / 2, target.x),bounds.width - viewportWidth * zoom / 2);
				target.y = Math.max(bounds.y + viewportHeight * zoom / 2,Math.min(target.y, bounds.height - viewportHeight * zoom / 2));
			}
			
			if(target == null)
			{
				target = new Vector2();
				target.set(position.x, position.y);			
			}
			
			position.set(target, 0);
		}
	}
	
	public float getTargetX()
	{
		return target.x;
	}

	public void setTarget(float x, float y)
	{
		target.x = x;
		target.y = y;
		this.update();
	}

	public void setBounds(float x, float widthLimit, float y, float heightLimit) {
		if(bounds == null)
		{
			bounds = new Rectangle(x,y,widthLimit,heightLimit);
		}
		else
		{
			bounds.set(x,y,widthLimit,heightLimit);
		}
	}

	public void setTargetX(int targetX)
	{
		target.x = targetX;
		this.update();
	}

	public float getTargetY()
	{
		return target.y;
	}

	public void setTargetY(int targetY)
	{
		target.y = targetY;
		this.update();
	}

	@Override
	public void translate(float x, float y)
	{
		if(bounded)
		{
			target.add(x,y);
			this.update();
		}
		else
		{
			super.translate(x, y);
		}
	}

	@Override
	public void translate(Vector2 vec)
	{
		if(bounded)
		{
			target.add(vec);
			this.update();
		}
		else
		{
			super.translate(vec);
		}
	}
	
	/**
	 * The clamp must run before super.update(), so that the matrices are built from the clamped
	 * position.
	 */
	@Override
	public void update()
	{
		clampToBounds();
		super.update();
	}
}
