/*
 * Shows emote bubbles for the two battle sides inside the battle's UI controller, the defender on
 * the left and the other side on the right. Each side holds at most one bubble, so a new emote
 * removes the old bubble first. A bubble pulses forever, and after one second it fades out over
 * three seconds and removes itself, so it lives about four seconds. Positions are fractions of the
 * UI controller's current size, and refreshBubbles recomputes them from that size.
 */
package com.raldaren.pirates.battle2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Emotions.Emotion;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.EmotesBubble;
import com.raldaren.pirates.battle.BattleScreen;
import com.raldaren.pirates.battle.BoundedCamera;

public class EmoteBubbleManager {
	private EmotesBubble rightBubble;
	private EmotesBubble leftBubble;
	/**
	 * Horizontal inset as a share of the UI width: the left bubble sits at 12% and the right one
	 * at 88%.
	 */
	private final float leftRatio = 0.12F;
	private final float pulseTime = 0.4F;
	/**
	 * Both bubbles sit at 68.5% of the UI height, for example at 685 on a height of 1000.
	 */
	private final float bubbleYRatio = 0.685F;
	private float fadeDuration = 3F;

	private BattleScreen battle;
	private BoundedCamera camera;

	public EmoteBubbleManager(BattleScreen battle) {
		this.battle = battle;
		this.camera = (BoundedCamera) battle.getStage().getCamera();
	}

	private void showLeftBubble(Emotion emotion) {
		if (leftBubble != null) {
			leftBubble.remove();
		}

		leftBubble = new EmotesBubble(emotion, true);
		positionLeft();

		// Grows by 0.1 over 0.4 seconds and then shrinks by the same amount, so each cycle ends at
		// the starting scale.
		Action scale = Actions.forever(Actions.sequence(Actions.scaleBy(0.1F, 0.1F, 0.4F),
				Actions.scaleBy(-0.1F, -0.1F, 0.4F)));
		leftBubble.addAction(Actions.parallel(scale,
				Actions.delay(1F, Actions.sequence(Actions.fadeOut(this.fadeDuration, Interpolation.fade), Actions.removeActor()))));
		battle.getUiController().addActor(this.leftBubble);
	}

	private void showRightBubble(Emotion emotion) {
		if (rightBubble != null) {
			rightBubble.remove();
		}

		rightBubble = new EmotesBubble(emotion, false);
		positionRight();

		Action scale = Actions.forever(Actions.sequence(Actions.scaleBy(0.1F, 0.1F, 0.4F), Actions.scaleBy(-0.1F, -0.1F, 0.4F)));
		rightBubble.addAction(Actions.parallel(scale, Actions.delay(1F, Actions.sequence(
				Actions.fadeOut(this.fadeDuration, Interpolation.fade), Actions.removeActor()))));
		// Flipped so the right bubble mirrors the left one.
		rightBubble.flip();
		battle.getUiController().addActor(this.rightBubble);
	}

	public void refreshBubbles() {
		this.positionLeft();
		this.positionRight();
	}

	public void showEmote(Emotion emotion, boolean isDefender) {
		if (isDefender) {
			this.showLeftBubble(emotion);
		} else {
			this.showRightBubble(emotion);
		}
	}

	public void positionLeft() {
		if (leftBubble != null) {
			// With Align.left, the given x is the bubble's left edge.
			leftBubble.setPosition(battle.getUiController().getWidth() * leftRatio,
				 battle.getUiController().getHeight() * bubbleYRatio, Align.left);
		}
	}

	public void positionRight() {
		if (rightBubble != null) {
			// With Align.right, the given x is the bubble's right edge, so on a width of 1000 the
			// bubble ends at x 880.
			rightBubble.setPosition(battle.getUiController().getWidth() * (1 - leftRatio),
			 battle.getUiController().getHeight() * bubbleYRatio, Align.right);
		}
	}
}
