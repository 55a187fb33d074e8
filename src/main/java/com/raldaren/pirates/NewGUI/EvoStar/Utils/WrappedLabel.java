/*
 * A label that turns on wrapping and fixes its width at the given maximum once its current width
 * reaches that maximum, or always when forceWrap is set. The check runs at construction and again
 * on every setText.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

/** @brief Label that automatically wraps text when its width exceeds its desired width */
public class WrappedLabel extends Label {
	private float width;
	private boolean forceWrap;

	public WrappedLabel(CharSequence text, LabelStyle style, float desiredMaxWidth) {
		this(text, style, desiredMaxWidth, false);
	}

	public WrappedLabel(CharSequence text, LabelStyle style, float desiredMaxWidth, boolean forceWrap) {
		super(text, style);
		this.width = desiredMaxWidth;
		this.forceWrap = forceWrap;

		wrapIfNeeded(text);
	}

	private void wrapIfNeeded(CharSequence text) {
		// The comparison is strict, so a width exactly equal to the maximum also wraps.
		if (getWidth() < width && !forceWrap)
			return;

		// The width is set before the text so the text is laid out against the target width. pack
		// then fits the height to the wrapped lines, and since it may also change the width, the
		// width is set again afterward.
		setWrap(true);
		super.setWidth(width);
		super.setText(text);
		pack();
		setWidth(width);
	}

	/**
	 * Wrapping is never switched off again, because wrapIfNeeded only ever enables it.
	 */
	@Override
	public void setText(CharSequence newText) {
		super.setText(newText);

		wrapIfNeeded(newText);
	}
}
