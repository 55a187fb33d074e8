/*
 * Provides a ranking-style tab that loads nothing remotely. requestData clears the loading and
 * error flags and fills the scroll synchronously, then refreshes the view.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.RankingPopup.RankingListTab;

public class CardsListTab extends RankingListTab
{
	public CardsListTab(float width, float height)
	{
		super(width, height);
	}

	@Override
	protected void fillScroll(boolean animate, boolean scrollBack)
	{
		scrollContainer.setPosition(this.getWidth() / 2f, 0, Align.center);
		// Replaces the vertical centring from the line above, leaving the container horizontally
		// centred and fixed 90 units up.
		scrollContainer.setY(90);
		addCollectiblesRow();
	}

	public void addCollectiblesRow()
	{

	}

	@Override
	public void hide()
	{
		this.setVisible(false);
		// Resets the scroll to the top so the tab starts there when it is shown again.
		scrollContainer.getScrollPane().setScrollY(0);
	}

	@Override
	public void requestData()
	{
		isLoading = false;
		this.isError = false;
		fillScroll(false, false);
		this.updateView();
	}

	@Override
	protected void setScrollContainer()
	{
		// The scroll area is 100 narrower and 200 shorter than the tab, so an 800x600 tab gets
		// 700x400.
		scrollContainer = new ScrollContainer(getWidth() - 100, getHeight() - 200, false);
	}

	@Override
	public void show()
	{
		this.setVisible(true);
	}
}
