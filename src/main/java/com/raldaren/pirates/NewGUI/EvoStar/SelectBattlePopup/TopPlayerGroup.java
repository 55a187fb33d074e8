/*
 * Lays out one table row with a trophy icon drawn at half its size, followed by a white name label
 * at a fixed width. Both cells are added in the constructor, and pack then sizes the table to fit
 * them.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;

public class TopPlayerGroup extends Table
{
	/**
	 * The fixed width given to the name label's cell.
	 */
	private float width;
	public enum Rank
	{
		I,
		II,
		III
	}
	
	public TopPlayerGroup(Rank rank,String name, float width)
	{
		this.width = width;
		setIcon(rank);
		setNameLabel(name);
		pack();
	}
	
	private void setIcon(Rank rank)
	{
        Image trophy = new Image(GameAssets.instance.trophy);
		// every rank currently shows the same icon
		switch (rank)
		{
			case I:
			case II:
			case III:
			default:
                trophy.setOrigin(Align.center);
                add(trophy).width(trophy.getWidth()*0.5f).height(trophy.getHeight()*0.5f);
				break;
		}
	}
	
	private void setNameLabel(String name)
	{
		// The cell width, not the text length, sets the label column.
		add(new Label(name,new Label.LabelStyle(GameAssets.instance.font24,Color.WHITE))).width(width);
	}
}
