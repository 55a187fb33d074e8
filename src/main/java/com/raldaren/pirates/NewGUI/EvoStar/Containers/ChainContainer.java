/*
 * Lays out actors in a row, aligned to the bottom, with a fixed gap between them. Neither the row
 * nor its actors take touch input. Init sizes the group to fit its actors and adds them. Update
 * reruns Init on the current children.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.utils.Align;

public class ChainContainer extends HorizontalGroup
{

	float padding = 0;

	public ChainContainer(float padding, boolean setToTransform, Actor... actors)
	{
		this.padding = padding;
		Init(actors);
		this.align(Align.bottom);

		this.pack();
		this.setTransform(setToTransform);
	}

	public ChainContainer(float padding, Actor... actors)
	{
		this(padding, true, actors);
	}

	private void calcChainSize(float padding, Actor... actors)
	{
		float sumWidth = 0;
		float sumHeight = 0;

		for(Actor a : actors)
		{
			sumWidth += a.getWidth() + padding;
			sumHeight = sumHeight < a.getHeight() ? a.getHeight() : sumHeight;
		}

		// Width is the sum of the widths plus one gap between each pair, and height is that of the
		// tallest actor. Widths 50 and 30 with padding 10 give 60 + 40 − 10 = 90.
		this.setSize(sumWidth - padding, sumHeight);
	}

	public void Init(Actor... actors)
	{
		// A null argument means the current children are arranged again, which is how Update
		// works.
		Actor[] actorsToArrange = (actors == null) ? (Actor[]) getChildren().toArray() : actors;
		calcChainSize(padding, actorsToArrange);
		this.setTouchable(Touchable.disabled);
		float lastPositionX = 0;
		for(Actor actor : actorsToArrange)
		{
			actor.setPosition(lastPositionX, actor.getY(), Align.center);
			lastPositionX += padding;
			this.space(padding);
			this.addActor(actor);
			actor.setTouchable(Touchable.disabled);
		}

	}

	public void Update()
	{
		Init((Actor[]) null);

	}

}
