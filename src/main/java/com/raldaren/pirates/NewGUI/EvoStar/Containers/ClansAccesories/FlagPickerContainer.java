package com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories;

/**
 * Picker for the flag colour; posts the chosen ClanFlagColor.
 */
public class FlagPickerContainer extends ColorPicker
{
	@Override
	protected int getCount()
	{
		return ClanFlagColor.values().length;
	}

	@Override
	protected Object showChoice(int index)
	{
		ClanFlagColor choice = ClanFlagColor.values()[index - 1];
		preview.setColor(choice.color);
		return choice;
	}
}
