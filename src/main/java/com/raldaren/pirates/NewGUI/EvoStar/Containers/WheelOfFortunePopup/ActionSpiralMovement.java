/*
 * Moves an actor along a spiral that tightens toward a fixed center while turning ever faster, one
 * step per act call. The radius shrinks at a steady 100 units per second, and the action reports
 * itself finished once the radius is no longer above 1.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.WheelOfFortunePopup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * This action class represents the smooth spiral movement of the actor.
 * 
 * 
 */
public class ActionSpiralMovement extends Action {

	/*
	 * =============================================================================
	 * Local members
	 * =============================================================================
	 */
	private float PI = 3.14f;
	/**
	 * Moved directly, so it can differ from the actor the action is attached to.
	 */
	private Actor actor;
	private float time;
	private float centerX;
	private float centerY;
	private float radius;
	private float startAngle;

	/*
	 * =============================================================================
	 * Constructors
	 * =============================================================================
	 */
	public ActionSpiralMovement(Actor act, float aCenterX, float aCenterY, float aRadius, float aStartAngle) {
		this.centerX = aCenterX;
		this.centerY = aCenterY;
		this.startAngle = aStartAngle;
		this.radius = aRadius;
		this.actor = act;
	}

	/*
	 * =============================================================================
	 * Base methods override
	 * =============================================================================
	 */
	@Override
	public boolean act(float delta) {
		boolean finished = true;

		if (radius > 1) {
			time += (delta / 3) - 0;
			// time grows by a third of each delta and the angle by 30 times time, in degrees, so
			// the spin speeds up; at 60 frames a second, time reaches about 0.33 after 60 frames
			// and that frame adds about 10 degrees.
			startAngle += 30 * time;
			// From a radius of 200 the spiral ends after about 2 seconds.
			radius -= (100 * delta) - 0;
			// At an angle of 0 the actor sits straight above the center, and a growing angle moves
			// it counterclockwise.
			actor.setPosition(centerX + (float) (radius * Math.sin(-startAngle * PI / 180)), centerY + (float) (radius * Math.cos(-startAngle * PI / 180)), Align.center);
			finished = false;
		}

		return finished;
	}

}
