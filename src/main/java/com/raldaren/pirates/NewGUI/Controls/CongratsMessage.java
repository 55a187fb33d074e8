/*
 * Builds a 700x450 box on the approval box patch that shows a given image in its upper part and a
 * wrapped, centred message beneath it.
 */
package com.raldaren.pirates.NewGUI.Controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.pirates.assets.GameAssets;

/**
 * A congratulations box for a popup: the reward image with the message under it.
 */
public class CongratsMessage extends ActorBaseContainer
{
	public CongratsMessage(Image image, String text)
	{
		super(new Image(GameAssets.instance.approvalBoxPatch), 700, 450);

		// Centred at 62% of the height, 279 of 450, above the text band.
		image.setPosition(getWidth() / 2, getHeight() * 0.62f, Align.center);
		// The image ignores touches, so a tap on it reaches the box instead.
		image.setTouchable(Touchable.disabled);
		addActor(image);

		Label message = new Label(text, new Label.LabelStyle(GameAssets.instance.font32, Color.WHITE));
		message.setWrap(true);
		message.setAlignment(Align.center);
		// The text band runs from x 40 to 660 and from y 30 up 135 pixels, which is 30% of 450.
		message.setBounds(40, 30, getWidth() - 80, getHeight() * 0.3f);
		addActor(message);
	}
}
