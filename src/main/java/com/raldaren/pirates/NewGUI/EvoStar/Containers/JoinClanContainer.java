/*
 * Fills the tab asynchronously: a small loader covers it while the clan list request runs, and
 * whichever callback fires takes the loader down and adds either a scroll list of fleet rows or a
 * centred red error label.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup.AbstractSettingsContainer;
import com.raldaren.pirates.NewGUI.Loader;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.PeretsApiConfig;
import com.raldaren.pirates.perets.PeretsRequest;
import com.raldaren.pirates.perets.Results.FleetsResult;
import com.raldaren.pirates.perets.Results.PeretsError;

/**
 * The JOIN_CLAN tab for a player without a clan: asks the server for the fleets (getFleets) and
 * lists them as ranked FleetRows, whose buttons join a fleet or show its members.
 */
public class JoinClanContainer extends AbstractSettingsContainer
{
	public JoinClanContainer(float width, float height)
	{
		super(width, height);

		// Sized to the whole tab; both callbacks remove it, so it shows only while the request is
		// outstanding.
		final Group loader = Loader.getSmallLoader(width, height);
		addActor(loader);

		PeretsRequest.makeGetRequest(new LoadingActionListener<FleetsResult>(new IPeretsActionCompleteListener<FleetsResult>()
		{
			@Override
			public void onComplete(FleetsResult result)
			{
				loader.remove();
				ScrollContainer list = new ScrollContainer(getWidth(), getHeight(), false);
				// A null fleet list ends the loop at once, leaving an empty scroll list rather
				// than the error label.
				for (int i = 0; result.result != null && i < result.result.size(); i++)
				{
					// Each row is 95% of the tab's width and gets its list position i, counting
					// from 0.
					list.addItem(new FleetRow(result.result.get(i), getWidth() * 0.95f, i));
				}
				addActor(list);
			}

			@Override
			public void onFail(PeretsError error)
			{
				loader.remove();
				Label errorLabel = new Label(LocalizationHolder.getCurrentLocalization().ERROR_LOADING, new LabelStyle(GameAssets.instance.font26, Color.RED));
				errorLabel.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
				addActor(errorLabel);
			}
		}), FleetsResult.class, PeretsApiConfig.URL_GET_CLANS());
	}

	public void clearTabBeforeRemove()
	{
		// Removes every child, whether loader, list or error label.
		clear();
	}
}
