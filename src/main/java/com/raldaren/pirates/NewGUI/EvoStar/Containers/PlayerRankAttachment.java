/*
 * Shows a player's rank as "#" plus the number, or the localized not-ranked text, with a
 * rank-change arrow stacked just above it. The second constructor differs only in taking the
 * width.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class PlayerRankAttachment extends Group
{
	private float RANK_INFO_WIDTH 	= 150f;
	private float RANK_INFO_HEIGHT 	= 50f;

	public PlayerRankAttachment(Long rank, int delta)
	{
		setSize(RANK_INFO_WIDTH, RANK_INFO_HEIGHT);
		
		String rankText = isRanked(rank) ? "#" + rank : LocalizationHolder.getCurrentLocalization().NOT_RANKED;
		Label lblRank = new Label(rankText, new Label.LabelStyle(GameAssets.instance.font28, Color.WHITE));
		lblRank.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		
		RankArrowContainer rac = new RankArrowContainer(delta);
		// After centering, the label's Y is its bottom, so Y plus the preferred height is its top
		// edge. With a height of 50 and a 30-high label, the label spans 10 to 40 and the arrow is
		// centered at 45.
		rac.setPosition(getWidth() / 2, lblRank.getY() + lblRank.getPrefHeight() + 5, Align.center);
		
		addActor(rac);
		addActor(lblRank);
	}
	
	public PlayerRankAttachment(Long rank, int delta, int width)
	{
		setSize(width, RANK_INFO_HEIGHT);
		
		String rankText = isRanked(rank) ? "#" + rank : LocalizationHolder.getCurrentLocalization().NOT_RANKED;
		Label lblRank = new Label(rankText, new Label.LabelStyle(GameAssets.instance.font28, Color.WHITE));
		lblRank.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		
		RankArrowContainer rac = new RankArrowContainer(delta);
		rac.setPosition(getWidth() / 2, lblRank.getY() + lblRank.getPrefHeight() + 5, Align.center);
		
		addActor(rac);
		addActor(lblRank);
	}
	
	private boolean isRanked(Long rank)
	{
		// The null check runs first, so a null rank never reaches the unboxing comparison. Both
		// null and 0 count as unranked.
		return !(rank==null || rank==0);
	}
}
