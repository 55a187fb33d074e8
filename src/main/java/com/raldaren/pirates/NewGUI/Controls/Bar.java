package com.raldaren.pirates.NewGUI.Controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * A value bar: background, a fill as wide as value / max of it, an optional icon at its left end
 * and the value as text (m_text) in the middle.
 */
public class Bar extends Group
{
	public Label m_text;
	private Image fill;
	private double max;

	public Bar(TextureRegion background, TextureRegion fillRegion, TextureRegion icon, BitmapFont font, Color color, double value, double max)
	{
		this.max = max;
		Image back = new Image(background);
		setSize(back.getWidth(), back.getHeight());
		addActor(back);
		fill = new Image(fillRegion);
		fill.setHeight(getHeight());
		addActor(fill);
		if (icon != null)
		{
			Image iconImage = new Image(icon);
			iconImage.setPosition(0, getHeight() / 2, Align.center);
			addActor(iconImage);
		}
		m_text = new Label("", new Label.LabelStyle(font, color));
		m_text.setBounds(0, 0, getWidth(), getHeight());
		m_text.setAlignment(Align.center);
		addActor(m_text);
		update(value);
	}

	public void update(double value)
	{
		fill.setWidth(getWidth() * (float) (value / max));
		m_text.setText(String.valueOf((int) value));
	}
}
