/*
 * Abstract battle HP bar with a shared background and frame and a caller-chosen fill, on a scale
 * of 0 to 1000. It calls updateBar on every act after the base update, and subclasses supply
 * getBarPercentage.
 */
package com.raldaren.pirates.NewGUI.Controls.PvpScoreHolder;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.BaseBar;
import com.raldaren.pirates.assets.GameAssets;

public abstract class PvpScoreHpBar extends BaseBar {

	protected PvpScoreHpBar(TextureRegion textureRegion) {
		super(GameAssets.instance.battleHpBarBg, GameAssets.instance.battleHpBarFrame, textureRegion, BarType.NO_TYPE, 1000);		
	}

	
	@Override
	public void act(float delta)
	{
		super.act(delta);
		updateBar();
	}	

	@Override
	protected String getBarString() 
	{
		return null;
	}

}
