/*
 * Describes one CallCharacterHelper step: either a message with an animation and an AfterStep that
 * decides what a tap does, or a container widget with an animation. The fields of the other kind
 * stay null.
 */
package com.raldaren.pirates.perets.Tutorial.Helpers;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.raldaren.pirates.Enums.SpineAnimations;

public class CallCharacterStep {

	/**
	 * NEXT shows the next step, REMOVE_ADDITIONAL_BACKGROUND first removes the extra backdrop, and
	 * CLOSE ends the popup.
	 */
	public enum AfterStep {
		NEXT, REMOVE_ADDITIONAL_BACKGROUND, CLOSE
	}

	private WidgetGroup container;

	private SpineAnimations anim;

	private String message;

	private AfterStep after;

	public CallCharacterStep(WidgetGroup container, SpineAnimations anim) {
		this.container = container;
		this.anim = anim;
	}


	public CallCharacterStep(String message, SpineAnimations anim, AfterStep after) {
		this.message = message;
		this.anim = anim;
		this.after = after;
	}



	public AfterStep getAfter() {
		return after;
	}

	public SpineAnimations getAnim() {
		return anim;
	}

	public WidgetGroup getContainer() {
		return container;
	}

	public String getMessage() {
		return message;
	}

}
