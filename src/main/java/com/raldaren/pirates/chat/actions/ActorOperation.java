package com.raldaren.pirates.chat.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An operation that is applied to an actor.
 */
public abstract class ActorOperation {
	/**
	 * Method that applies the required operation on the actor
	 * @param updatedActor
	 */
	public abstract void apply(Actor updatedActor);
}
