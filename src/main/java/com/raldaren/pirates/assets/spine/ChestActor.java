/*
 * Spine skeleton for a chest. It is set to the default skin and then to the skin of its
 * ChestLevel, reloading sprite regions from TextureCache after each skin change, and it registers
 * itself with the EventBus once both skins are applied.
 */
package com.raldaren.pirates.assets.spine;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.assets2.TextureCache;
import com.raldaren.pirates.chat.bus.EventBus;

public class ChestActor extends Skeleton
{
	public ChestActor(SkeletonData skeletonData, ChestLevel level)
	{
		super(skeletonData);
		
		setDefaultSkin();
		setLevel(level);
		
		EventBus.register(this);
	}
	
	public void setLevel(ChestLevel level)
	{
		// Appending an empty string turns whatever getSkinName returns into a String for setSkin.
		setSkin(level.getSkinName() + "");
		TextureCache.loadSpriteRegions(this);
	}
	
	public void setDefaultSkin()
	{
		setSkin("default");
		TextureCache.loadSpriteRegions(this);
	}
	
}
