/*
 * Lays a prize group on the same 384 by 150 platform as the player container, without a star
 * effect. The prize is bottom-centered 30 below the platform's top edge, and the enemy view hides
 * the platform.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.PiratesGame;

public class PrizeContainer extends ActorBaseContainer
{
	
	private Group presenter;

    public PrizeContainer(Group actor, boolean isEnemyView) 
	{
		super(new Image(PiratesGame.instance.services.platform));

		this.base.setOrigin(Align.center);
		this.base.setSize(384f, 150f);

		addActor(actor);
		setSize(this.base.getWidth(), this.base.getHeight());
		actor.setPosition(getWidth() / 2f, getHeight() - 30, Align.bottom);

		this.presenter = actor;
		if (isEnemyView)
		{
			this.base.setVisible(false);
		}
	}

	public Group getPresenter()
	{
		return presenter;
	}
}
