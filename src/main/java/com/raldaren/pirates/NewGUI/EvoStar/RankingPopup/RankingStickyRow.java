/*
 * Draws the player's own leaderboard row as a standalone group: a background texture made from the
 * given pixmap, with a RankPlayerContainer centred on top.
 */
package com.raldaren.pirates.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;

public class RankingStickyRow extends Group
{
	private Texture background;
	/**
	 * The group takes the pixmap's size; the caller may dispose the pixmap after construction.
	 */
	public RankingStickyRow(OpponentIdentificationModel u, Pixmap pixmapDeep, boolean sticky)
	{
		RankPlayerContainer myRow = new RankPlayerContainer(u, false, sticky, true);
		
		this.setSize(pixmapDeep.getWidth(), pixmapDeep.getHeight());
		
		background = new Texture(pixmapDeep);
		this.addActor(new Image(background));
		
		myRow.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
		
		this.addActor(myRow);
	}
	
	/**
	 * Disposes the background texture when the tab closes.
	 */
	public void clearBeforeCloseTab()
	{
		background.dispose();
		background = null;
	}
}
