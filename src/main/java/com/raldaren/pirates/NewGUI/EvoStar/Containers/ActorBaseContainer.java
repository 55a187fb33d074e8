/*
 * Wraps one base actor in a group sized to that base, so subclasses can add children on top. The
 * constructors differ only in how the base or the container gets its size, and color changes reach
 * both the group and the base.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class ActorBaseContainer extends Group
{
	protected Actor base;
	
	public ActorBaseContainer(float w,float h)
	{
		// An invisible, empty actor gives the container a w x h size with nothing drawn.
		Actor emptyActor = new Actor();
		emptyActor.setWidth(w);
		emptyActor.setHeight(h);
		Init(emptyActor);
	}
	
	public ActorBaseContainer(TextureRegion baseRegion)
	{
		this(new Image(baseRegion));
	}
	
	public ActorBaseContainer(Actor baseActor)
	{
		Init(baseActor);
	}
	
	public ActorBaseContainer(Actor baseActor,int width, int height,boolean setContainerSize)
	{
		// When true, the base keeps its own size and only the container is resized afterwards.
		// When false, the base is resized first and the container copies that size.
		if(setContainerSize)
		{
			Init(baseActor);
			setSize(width, height);
		}
		else
		{
			baseActor.setSize(width, height);
			Init(baseActor);
		}
	}
	
	/**
	 * General constructor for actor base container. in this constructor we need to set width and height separately.
	 */
	public ActorBaseContainer(Image base,float w,float h)
	{
		base.setOrigin(Align.center);
		base.setSize(w,h);
		Init(base);
	}

	/**
	 * The container copies the base's size at this moment. The base is added first, so children
	 * added later draw above it.
	 */
	private void Init(Actor baseActor)
	{
		base = baseActor;
		setSize(baseActor.getWidth(), baseActor.getHeight());
		addActor(baseActor);
	}
	
	public Actor getBase()
	{
		return base;
	}
	
	public void setBaseColor(Color c)
	{
		base.setColor(c);
	}
	/**
	 * The color is also set directly on the base, in addition to the group.
	 */
	@Override
	public void setColor(Color color)
	{
		super.setColor(color);
		setBaseColor(color);
	}
}
