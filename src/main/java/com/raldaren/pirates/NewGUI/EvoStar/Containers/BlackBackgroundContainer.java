package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.colors.Colors;

/**
 * A width by height panel filled with one colour (a translucent black unless told), optionally
 * with a caption in its top-left corner. Content is added on top of it.
 */
public class BlackBackgroundContainer extends Group
{
	public BlackBackgroundContainer(float width, float height)
	{
		this(width, height, null, Colors.SHADOW);
	}

	public BlackBackgroundContainer(float width, float height, String label, Color color)
	{
		setSize(width, height);

		Image background = new Image(GameAssets.instance.getWhiteTexture());
		background.setSize(width, height);
		background.setColor(color);
		background.setTouchable(Touchable.disabled);
		addActor(background);

		if (label != null)
		{
			Label caption = new Label(label, new LabelStyle(GameAssets.instance.font26, Color.WHITE));
			caption.setPosition(10, height, Align.topLeft);
			addActor(caption);
		}
	}
}
