package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.raldaren.pirates.PiratesGame;

/**
 * A group holding one white label and sized to it, so a label can be placed wherever a Group is
 * expected. With registerToStage the group also goes straight onto the message stage.
 */
public class LabelWrapper extends Group
{
	private Label label;

	public LabelWrapper(String text, BitmapFont font, float x, float y, boolean registerToStage)
	{
		init(new Label(text, new LabelStyle(font, Color.WHITE)), x, y, registerToStage);
	}

	/**
	 * The label sits at the origin with pad space on every side.
	 */
	public LabelWrapper(String text, BitmapFont font, float pad, boolean registerToStage)
	{
		this(text, font, 0, 0, registerToStage);
		label.setPosition(pad, pad);
		setSize(getWidth() + 2 * pad, getHeight() + 2 * pad);
	}

	public Label getLabel()
	{
		return label;
	}

	/**
	 * Holds the given label, sizes the group to it and places the group at x, y.
	 */
	public void init(Label label, float x, float y, boolean registerToStage)
	{
		this.label = label;
		label.pack();
		label.setPosition(0, 0);
		addActor(label);
		setSize(label.getWidth(), label.getHeight());
		setPosition(x, y);

		if (registerToStage)
		{
			PiratesGame.instance.messageStage.addActor(this);
		}
	}

	public void setText(String text)
	{
		label.setText(text);
		label.pack();
		setSize(label.getWidth(), label.getHeight());
	}
}
