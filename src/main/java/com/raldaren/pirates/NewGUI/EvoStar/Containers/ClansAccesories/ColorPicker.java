package com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.chat.bus.EventBus;

/**
 * Row of a left arrow, a preview of the choice and a right arrow, for the emblem colour. The
 * arrows step through the choices in a ring and post the new choice on the event bus, where the
 * editable ClanFlag picks it up. The flag and emblem pickers reuse it with their own choices.
 */
public class ColorPicker extends Table
{
	private static final float ARROW_PADDING = 35, PREVIEW_SIZE = 60;

	protected final Image preview = new Image(GameAssets.instance.getWhiteTexture());
	private int index = 1;

	public ColorPicker()
	{
		showChoice(index);
		add(getArrow(-1));
		add(preview).size(PREVIEW_SIZE);
		add(getArrow(1));
		pack();
	}

	private Group getArrow(final int step)
	{
		Image arrowImg = new Image(GameAssets.instance.arrow);
		arrowImg.setOrigin(Align.center);
		// The shared arrow points right; the left one is the same image turned about its centre.
		if (step < 0) arrowImg.rotateBy(180);

		Group arrow = new Group();
		arrow.setTransform(false);
		arrow.setSize(arrowImg.getWidth() + ARROW_PADDING, arrowImg.getHeight() + ARROW_PADDING);
		arrowImg.setPosition(arrow.getWidth() / 2, arrow.getHeight() / 2, Align.center);
		arrow.addActor(arrowImg);

		ClickableFactory.setClick(arrow, arrowImg, EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
			{
				// Steps 1..count in a ring.
				index = (index - 1 + step + getCount()) % getCount() + 1;
				EventBus.post(showChoice(index));
			}
		});

		return arrow;
	}

	protected int getCount()
	{
		return EmblemColor.values().length;
	}

	/**
	 * Shows the choice at the 1-based index and returns it, as the event to post.
	 */
	protected Object showChoice(int index)
	{
		EmblemColor choice = EmblemColor.values()[index - 1];
		preview.setColor(choice.color);
		return choice;
	}
}
