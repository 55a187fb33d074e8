/*
 * Keeps a set of actors and hands out one that has no parent, which is how an actor counts as
 * free. The pool is filled either with copies of one particle effect, each wrapped in a one-shot
 * container, or with the actors of a given vector.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.EffectPooler;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Vector;

public class ActorPool {

	Vector<Actor> vec = new Vector<Actor>();
	
	
	public ActorPool(int size, ParticleEffect particleEffect) {
		for (int i = 0; i < size; i++) {
			vec.add(new OneTimeParticleEffectContainer(new ParticleEffect(particleEffect)));
		}
	}
	
	
	public ActorPool(Vector<? extends Actor> vec) {
		for (Actor actor : vec) {
			this.vec.add(actor);
		}
	}



	public Actor getFreeEffect() {
		for (Actor actor : vec) {
			if (!actor.hasParent()) return actor;
		}	
		
		// If every pooled actor has a parent, a new blank Actor is returned instead, and it is not
		// added to the pool.
		return new Actor();
	}
	public boolean hasFreeEffect() {
		for (Actor actor : vec) {
			if (!actor.hasParent()) return true;
		}	
		return false;
	}

	
	
}
