package com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories;

/**
 * Posted by SettingsTabs when a tab is selected; the popup holding the tabs shows the text as its
 * title.
 */
public class ChangeTabTitleTextEvent
{
	private final String titleText;

	public ChangeTabTitleTextEvent(String titleText)
	{
		this.titleText = titleText;
	}

	public String getTitleText()
	{
		return titleText;
	}
}
