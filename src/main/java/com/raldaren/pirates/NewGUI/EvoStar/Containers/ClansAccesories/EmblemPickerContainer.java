package com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Picker for the emblem; shows the emblem itself and posts the chosen ClanEmblem.
 */
public class EmblemPickerContainer extends ColorPicker
{
	@Override
	protected int getCount()
	{
		return ClanEmblem.values().length;
	}

	@Override
	protected Object showChoice(int index)
	{
		ClanEmblem choice = ClanEmblem.values()[index - 1];
		preview.setDrawable(new TextureRegionDrawable(choice.getRegion()));
		return choice;
	}
}
