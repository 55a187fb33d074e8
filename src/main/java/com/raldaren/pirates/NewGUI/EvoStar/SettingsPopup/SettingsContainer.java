/*
 * Popup that holds the settings tabs container, centered and sized to the popup, and titled with
 * the localized SETTINGS string. On removal it cleans up the popup first, then the tabs.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.BigPopup;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class SettingsContainer extends BigPopup
{
	private SettingsTabsContainer container;
	private Label                 settings;

	public SettingsContainer()
	{
		addSettingsContainer();
		// Runs after the tabs container is added, so the container is already a child when the
		// columns are moved.
		columnsToFront();
	}


	private void addSettingsContainer()
	{
		container = new SettingsTabsContainer(getWidth(), getHeight());
		container.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(container);
		
	}

	@Override
	public void clearPopupBeforeRemove()
	{
		super.clearPopupBeforeRemove();
		
		// Tab cleanup runs only once the container exists, after the popup's own cleanup has
		// finished.
		if(container != null)
		{
			container.clearTabBeforeRemove();
		}
	}

	@Override
	public String getTitleString()
	{
		return LocalizationHolder.getCurrentLocalization().SETTINGS;
	}

}
