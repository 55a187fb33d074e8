/*
 * Attaches scale animations to an actor after centring its origin, so the actor scales around its
 * middle instead of libGDX's default bottom-left origin. addBounce adds one ScaleFlipAction.
 * addLoopingBounce wraps an InverseScaleAction in forever, so it repeats until it is removed.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public class ActorEffects extends Group {

	public static void addBounce(Actor actor) {
		actor.setOrigin(Align.center);
		ScaleFlipAction scale = new ScaleFlipAction();
		actor.addAction(scale);

	}
	
	public static void addLoopingBounce(Actor actor) {
		actor.setOrigin(Align.center);
		InverseScaleAction scale = new InverseScaleAction();
		actor.addAction(Actions.forever(scale));

	}

}
