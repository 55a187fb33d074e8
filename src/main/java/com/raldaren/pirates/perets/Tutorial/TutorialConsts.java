/*
 * Holds one fixed message text for the tutorial as a constant.
 */
package com.raldaren.pirates.perets.Tutorial;

public class TutorialConsts
{
	public static final String MESSAGE_FOR_CLICKING_ON_UNPERMITTED_BUTTONS = "Finish the tutorial step first";
}
