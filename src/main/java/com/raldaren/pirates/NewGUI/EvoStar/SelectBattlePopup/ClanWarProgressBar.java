/*
 * Three-level attack progress bar. It stacks a background, at most one of three fill images and a
 * frame, all scaled to 0.75.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.assets.GameAssets;

public class ClanWarProgressBar extends Group {
	private Image backgrounImg;
	private Image frameImg;
	/**
	 * One fill image per level; index level-1 holds the fill for levels 1 to 3.
	 */
	private Image[] progressArray = new Image[3];
	
	
	
	public ClanWarProgressBar()
	{
		progressArray[0] = new Image(GameAssets.instance.attackBarFill1);
		progressArray[1] = new Image(GameAssets.instance.attackBarFill2);
		progressArray[2] = new Image(GameAssets.instance.attackBarFill3);
		frameImg = new Image(GameAssets.instance.attackBarFrame);
		backgrounImg = new Image(GameAssets.instance.emptyAttackBarBg);
		
	}
	
	/**
	 * Rebuilds the bar from scratch each call. The images are reused, so clear() detaches them
	 * before they are added again. Levels outside 1 to 3 show only the background and frame, and
	 * setBar(2), for example, shows the second fill. The group width comes from the frame's
	 * unscaled image width.
	 */
	public void setBar(int level)
	{
		clear();		
		
		backgrounImg.setY(-15f);
		backgrounImg.setScale(0.75f);
		addActor(backgrounImg);
		if(level <= progressArray.length && level > 0)
		{
			progressArray[level-1].setY(-15f);
			progressArray[level-1].setX(1);
			progressArray[level-1].setScale(0.75f);
			addActor(progressArray[level-1]);
		}
		
		frameImg.setY(-27f);
		setWidth(frameImg.getImageWidth());
		frameImg.setScale(0.75f);
		addActor(frameImg);
	}
}
