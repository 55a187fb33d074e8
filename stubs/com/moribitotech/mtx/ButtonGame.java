package com.moribitotech.mtx;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Stand-in for the MTX library's ButtonGame: a scene2d button drawn with an up and a down drawable.
 */
public class ButtonGame extends Button {
	public ButtonGame(BitmapFont font, Drawable up, Drawable down) {
		super(up, down);
	}
}
