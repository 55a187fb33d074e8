/*
 * Action that ends a card's repeating effect outside replays. It hides the icon, resets the
 * content, detaches the repeat action and itself from the container, restores white tint and drops
 * the info panel.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;

class RepeatEndAction extends Action
{

	final DeckCard owner;
	final RepeatAction repeatAction;

	RepeatEndAction(DeckCard owner, RepeatAction repeatAction)
	{
		this.owner = owner;
		this.repeatAction = repeatAction;
	}

	@Override
	public boolean act(float delta)
	{
		if(!DeckCard.isReplay(owner))
		{
			owner.icon.setVisible(false);
			owner.content.setScale(1f);
			owner.content.clearActions();

			if(repeatAction != null)
			{
				owner.container.removeAction(repeatAction);
			}
			owner.container.removeAction(this);

			owner.container.setColor(Color.WHITE);

			if(owner.infoContainer != null)
			{
				owner.infoContainer.remove();
			}
		}

		// Returning false leaves it unfinished; outside replays it has already detached itself,
		// but during replays it stays and checks again on each act.
		return false;
	}
}
