/*
 * Wraps the library check box with the game's checked and unchecked box textures and a label font.
 * The defaults are font32, white text and unchecked.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox.CheckBoxStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.raldaren.pirates.assets.GameAssets;

public class SpartaniaCheckBox extends CheckBox {

	public SpartaniaCheckBox(String text) {
		// The convenience constructors pass a copy of the color, so the style holds its own Color
		// instance rather than a shared constant such as Color.WHITE.
		this(text, GameAssets.instance.font32, new Color(Color.WHITE), false);
	}
	
	public SpartaniaCheckBox(String text, Color color) {
		this(text, GameAssets.instance.font32, new Color(color), false);
	}
	
	public SpartaniaCheckBox(String text, Color color, boolean checked) {
		this(text, GameAssets.instance.font32, new Color(color), checked);
	}
	
	public SpartaniaCheckBox(String text, boolean checked) {
		this(text, GameAssets.instance.font32, new Color(Color.WHITE), checked);
	}
	
	public SpartaniaCheckBox(String text, BitmapFont font, Color fontColor, boolean checked) {
		// The leading space keeps the label text from touching the box image. The checked state is
		// applied once the style is in place.
		super(" " + text, new CheckBoxStyle(
				new TextureRegionDrawable(new TextureRegion(GameAssets.instance.checkBoxUnchecked)), 
				new TextureRegionDrawable(new TextureRegion(GameAssets.instance.checkBoxChecked)), font, fontColor));
		
		setChecked(checked);
	}
}
