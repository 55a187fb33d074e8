/*
 * A text field with white 38-size font and fixed cursor and selection images over a framed
 * background; the constructor chosen only decides which frame image backs the field.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.raldaren.pirates.assets.GameAssets;

public class CustomTextInput extends TextField {

	public CustomTextInput() {
		super("", new TextFieldStyle(GameAssets.instance.font38, Color.WHITE, new TextureRegionDrawable(GameAssets.instance.nameInputCursor), new TextureRegionDrawable(GameAssets.instance.nameInputSelection),
				new TextureRegionDrawable(GameAssets.instance.nameInputFrame)));
	}
	
	public CustomTextInput(boolean isBig) {
		// The flag's value is not read; passing any value picks the big text box background
		// instead of the name input frame, and the text starts empty either way.
		super("", new TextFieldStyle(GameAssets.instance.font38, Color.WHITE, new TextureRegionDrawable(GameAssets.instance.nameInputCursor), new TextureRegionDrawable(GameAssets.instance.nameInputSelection),
				new TextureRegionDrawable(GameAssets.instance.bigTextBox)));
	}
	

}
