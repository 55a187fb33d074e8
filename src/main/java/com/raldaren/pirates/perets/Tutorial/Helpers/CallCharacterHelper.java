/*
 * Runs a scripted series of guide-character steps as a full-screen popup on the tutorial stage.
 * Construction sizes the group to the loader stage, adds a backdrop, fades in and shows step 0 at
 * once. A message step installs a tap listener, and that step's AfterStep decides whether the next
 * step is shown or the popup closes. A container step shows its widget without a listener. Steps
 * chain through runStep by index, and each new guide fades out the previous one.
 */
package com.raldaren.pirates.perets.Tutorial.Helpers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.PopupUtils;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.fighting.spine.WarriorSpine;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.perets.Tutorial.Helpers.CallCharacterStep.AfterStep;

public class CallCharacterHelper extends Group {

	private Image background;

	/**
	 * Extra backdrop that a REMOVE_ADDITIONAL_BACKGROUND step removes before advancing.
	 */
	Actor background2;

	private GuideWithMsg guideWithMsg;

	/**
	 * Read only by closePopup. The first constructor assigns it after the chained constructor has
	 * already shown step 0, which still works because closing happens later, from a tap.
	 */
	AfterMethod currAfter;

	private boolean withBackground;

	public CallCharacterHelper(final WarriorSpine character, final float scale, final boolean isAlly, final AfterMethod after, final CallCharacterStep... steps) {
		this(character, scale, isAlly, steps);
		this.currAfter = after;
	}

	public CallCharacterHelper(final WarriorSpine character, final float scale, final boolean isAlly,boolean withBackground, final CallCharacterStep... steps) {

		this.withBackground = withBackground;

		this.setSize(PiratesGame.instance.loaderStage.getWidth(), PiratesGame.instance.loaderStage.getHeight());
		setBackground();
		// Starts transparent, waits 0.2s, then fades in over 0.2s.
		this.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(0.2f), Actions.alpha(1, 0.2f)));
		runStep(character, scale, isAlly, 0, steps);
	}

	public CallCharacterHelper(final WarriorSpine character, final float scale, final boolean isAlly, final CallCharacterStep... steps) {
		this(character, scale, isAlly, true, steps);
	}

	/**
	 * Fades out over 0.4s, then runs the callback and clears the whole tutorial stage, which
	 * removes this popup with it. Returning true makes the action run once.
	 */
	final void closePopup() {
		this.addAction(Actions.sequence(
				Actions.alpha(0, 0.4f),new Action() {

					@Override
					public boolean act(float delta) {
					if(currAfter != null){
						currAfter.after();
					}
					
					
						PiratesGame.instance.tutorialStage.clear();
						return true;
					}
				}));
	}

	/**
	 * Lets the anonymous Action2 below reach this group, because this inside it means the
	 * anonymous object.
	 */
	final CallCharacterHelper getMe() {
		return this;
	}

	final void runStep(final WarriorSpine character, final float scale, final boolean isAlly, final int index, final CallCharacterStep... steps) {
		final int i = index + 1;

		// The message is checked first, so a step with both a message and a container counts as a
		// message step.
		if (steps[index].getMessage() != null) {
			showCharacterWithMessage(character, isAlly, steps[index].getMessage(), steps[index].getAnim(), new ActionRunnable(new Action2() {

				@Override
				public void run() {
					// Only NEXT and REMOVE_ADDITIONAL_BACKGROUND advance; CLOSE or any other value
					// closes the popup.
					if(steps[index].getAfter().equals(AfterStep.REMOVE_ADDITIONAL_BACKGROUND)) {
						background2.remove();
					}
					if (steps[index].getAfter().equals(AfterStep.NEXT) || steps[index].getAfter().equals(AfterStep.REMOVE_ADDITIONAL_BACKGROUND)) {
						// Drops this step's tap listener so that a later tap is not also handled
						// by earlier steps' listeners.
						getMe().clearListeners();
						runStep(character, scale, isAlly, i, steps);
					} else {
						closePopup();
					}
				}
			}), scale);
		}
		else  if(steps[index].getContainer() != null){
			// No tap listener is added here, so leaving a container step depends on the
			// container's own widgets.
			getMe().clearListeners();
			showCharacterWithContainer(character, isAlly, steps[index].getContainer(), steps[index].getAnim(), scale);
		}
	}

	private void setBackground() {
		this.background = new Image(GameAssets.instance.blankRegionP);
		background.setSize(PiratesGame.instance.loaderStage.getWidth(), PiratesGame.instance.loaderStage.getHeight());
		background.setPosition(getWidth()/2, getHeight()/2, Align.center);
		this.addActor(background);
	}

	private void setBackground(Actor background) {
		this.background2 = background;
		background2.setPosition(getWidth()/2, getHeight()/2, Align.center);
		this.addActor(background2);
	}

	private void setGuide(WarriorSpine character, boolean isAlly, String message, WidgetGroup group, SpineAnimations anim, float scale) {
		if (guideWithMsg != null) {
			// The old guide fades out over 0.4s and removes itself while the new one fades in, so
			// the two briefly overlap.
			guideWithMsg.addAction(Actions.sequence(Actions.alpha(0, 0.4f), Actions.removeActor()));
		}
		this.guideWithMsg = new GuideWithMsg(character, message, "", isAlly, isAlly, anim, Color.WHITE, group, scale);
	}

	private void show() {
		this.addActor(guideWithMsg);
		guideWithMsg.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(0.2f), Actions.alpha(1, 0.2f)));
		PiratesGame.instance.tutorialStage.addActor(PopupUtils.surroundWithFocus(this, false, withBackground));
	}

	public void showCharacterWithContainer(WarriorSpine character, boolean isAlly, WidgetGroup wg, SpineAnimations anim, float scale) {
		setGuide(character, isAlly, "", wg, anim,scale);
		show();
	}

	public void showCharacterWithMessage(WarriorSpine character, boolean isAlly, String text, SpineAnimations anim, final ActionRunnable afterTap, float scale) {
		setGuide(character, isAlly, text,null, anim,scale);
		this.addListener(new ActorGestureListener() {
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				afterTap.run();
			}
		});
		show();
	}
}
