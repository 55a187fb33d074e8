/*
 * Adds numOfObjects water splashes to group, all sharing the glow texture. Each is centered at a
 * random x in [minWidth, maxWidth) at a fixed height, and scaled by 0.35 to 0.85. The same bounds
 * go to each splash, so it wraps within the span it started in.
 */
package com.raldaren.pirates.NewGUI.EnviromentalEffects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.IslandFactory;

public class WaterSplashingGroup
{
	public WaterSplashingGroup(Group group, int numOfObjects, float minWidth, float maxWidth, float height) {
		TextureRegion textureRegion = IslandFactory.getGlowRegion();
		for(int i = 0; i< numOfObjects;  i++ )
		{
			WaterSplashActor waterSplash = new WaterSplashActor(textureRegion, maxWidth, minWidth);
			group.addActor(waterSplash);
			float xPos = (float) ((maxWidth-minWidth) * (Math.random()) + minWidth);
			waterSplash.setPosition(xPos, height, Align.center);
			float qScale = (float) (0.5f*Math.random())+0.35f;
			waterSplash.setScale(qScale);
		}
		
	}
}
