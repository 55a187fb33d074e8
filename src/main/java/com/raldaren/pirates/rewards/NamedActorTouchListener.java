package com.raldaren.pirates.rewards;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextHolder;

/** Listens to touches on an actor, and sends the actor's name by message to the game via the message bus */
public class NamedActorTouchListener extends ActorGestureListener
{
	/**
	 * Fires on touch-down, before the gesture ends. An actor with a null name posts nothing.
	 */
	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		// Test if the actor is named
		if(event.getListenerActor().getName() != null)
		{
			// If it is, post the name to the bus as a text holder
			EventBus.post(new TextHolder(event.getListenerActor().getName()));
		}
	}
}
