/*
 * Lays out one clan chat line: the sender name in a fixed colour, followed by the message text
 * wrapped to whatever width is left. The row height is the larger of the background's height and
 * the wrapped text's height. The given background is stretched to match that size. If removable, a
 * tap takes the row out of its parent.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.perets.Models.ClanMessageModel;

/**
 * One clan chat line on its row background: the sender's name, then the message wrapped to the
 * row width. The background grows with the text. A removable line goes away when tapped.
 */
public class ChatMessageContainer extends Group
{
	/**
	 * Padding at the left edge and again at the right of the message.
	 */
	private static final float PAD = 10;

	public ChatMessageContainer(ClanMessageModel model, Image background, float width, boolean removable)
	{
		this(model, background, width, removable, Colors.SKY_BLUE);
	}

	public ChatMessageContainer(ClanMessageModel model, Image background, float width, boolean removable, Color nameColor)
	{
		Label name = new Label(model.name + ": ", new LabelStyle(GameAssets.instance.font28, nameColor));
		Label message = new Label(model.msg, new LabelStyle(GameAssets.instance.font28, Color.WHITE));
		message.setWrap(true);
		// Width for the wrap: for a 600 wide row whose name takes 120, the message gets 600 - 120
		// - 20 = 460.
		message.setWidth(width - name.getPrefWidth() - 2 * PAD);

		// A short message keeps the background's own height; a longer wrapped one makes the row
		// taller.
		setSize(width, Math.max(background.getHeight(), message.getPrefHeight()));
		// The caller's background is resized to fill the whole row.
		background.setSize(width, getHeight());
		addActor(background);

		// Name and message are both pinned to the top edge, so a tall message grows downward
		// beside the name.
		name.setPosition(PAD, getHeight(), Align.topLeft);
		addActor(name);
		// Height set to the wrapped text's preferred height so the top-left alignment lines up
		// with the name.
		message.setHeight(message.getPrefHeight());
		message.setPosition(PAD + name.getPrefWidth(), getHeight(), Align.topLeft);
		addActor(message);

		if (removable)
		{
			ClickableFactory.setClick(this, EvoActions.basicGUI, Sounds.click, new AfterMethod()
			{
				@Override
				public void after()
				{
					// Only detaches the row from its parent.
					remove();
				}
			});
		}
	}
}
