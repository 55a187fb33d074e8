/*
 * Counts one label up from a start value to start plus an increase over a fixed duration, while a
 * second label shows the part of the increase not yet counted, as " + n".
 */
package com.raldaren.pirates.levelup;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

class CountLabelAction extends TemporalAction {

	final LevelUpPopup popup;
	final Label label;
	final int fromValue;
	final int delta;
	final Label deltaLabel;

	CountLabelAction(LevelUpPopup popup, float duration, Label label, int finalActionsFrom, int finalActionsTo, Label label2) {
		super(duration);
		this.popup = popup;
		this.label = label;
		fromValue = finalActionsFrom;
		delta = finalActionsTo;
		deltaLabel = label2;

	}

	@Override
	protected void update(float percent) {
		// Example: start 10, increase 5, percent 0.5 gives ceil(12.5) = 13 and a remainder of 2.5
		// shown as " + 2"; at percent 1 the remainder is 0 and the second label is cleared.
		long num = (long)	java.lang.Math.ceil(fromValue + (delta * percent));
		label.setText(num + "");

		float remainingDelta = delta - (delta * percent);
		deltaLabel.setText(remainingDelta >= 1 ? " + " + (long) java.lang.Math.floor( remainingDelta ) : "");
	}
}
