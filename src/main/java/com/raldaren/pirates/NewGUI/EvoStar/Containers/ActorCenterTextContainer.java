package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class ActorCenterTextContainer extends ActorBaseContainer
{
	protected Label lbl;
	
	public ActorCenterTextContainer(Actor baseActor,Actor centerContainer)
	{
		this(baseActor,centerContainer,1);
	}
	/**
	 * Container with center container for ex. image or sprite he will get center him with scale that u transfer
	 * @param baseActor
	 * @param centerContainer
	 * @param scale
	 */
	public ActorCenterTextContainer(Actor baseActor,Actor centerContainer,float scale)
	{
		// The super constructor has already sized this container to the base, so getWidth and
		// getHeight below refer to the base.
		super(baseActor);

		// The origin is set before scaling so the actor shrinks or grows around its centre and
		// stays in the middle.
		centerContainer.setOrigin(Align.center);
		centerContainer.setScale(scale);
		centerContainer.setPosition(getWidth()/2, getHeight()/2, Align.center);
		addActor(centerContainer);
		
	}
	
	public ActorCenterTextContainer(Actor baseActor,Label txtlbl)
	{
		super(baseActor);
		// lbl is assigned only by this constructor and is null for the others. The label fills the
		// container and centres its text.
		lbl = txtlbl;
		lbl.setFillParent(true);
		lbl.setAlignment(Align.center);
		addActor(lbl);
	}
}
