/*
 * Keeps the group's scale equal to its stage camera's zoom, rechecked on each act, and brings the
 * group to front when the zoom changes; the stage camera must be orthographic.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class AntiZoomGroup extends Group
{
	protected float lastZoom;

	public AntiZoomGroup()
	{
		super();
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		if(getStage() != null)
		{
			OrthographicCamera cam = ((OrthographicCamera)getStage().getCamera());
			if(this.lastZoom != cam.zoom)
			{
				this.lastZoom = cam.zoom;
				this.setScale(this.lastZoom);
				this.toFront();
			}
		}
	}

}
