/*
 * Centres one actor inside a group enlarged by the given extras. For example, a 100×40 actor with
 * extras 20 and 10 sits in a 120×50 group with margins of 10 at the sides and 5 above and below.
 * Only children receive touches.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

public class ContainerWrapper extends Group
{

	public ContainerWrapper(final Actor actor, float extraWidth, float extraHeight)
	{
		setSize(actor.getWidth() + extraWidth, actor.getHeight() + extraHeight);
		actor.setPosition(this.getWidth() / 2, getHeight() / 2, Align.center);
		addActor(actor);
		this.setTouchable(Touchable.childrenOnly);
		this.setTransform(false);
	}
}
