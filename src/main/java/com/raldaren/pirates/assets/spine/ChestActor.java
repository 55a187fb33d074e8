package com.raldaren.pirates.assets.spine;

import com.b.a.ab;
import com.b.a.ac;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.assets2.TextureCache;
import com.raldaren.pirates.chat.bus.EventBus;

public class ChestActor extends ab
{
	/**
	 * The default skin goes on first, then the level skin. Regions are reloaded after each.
	 */
	public ChestActor(ac skeletonData, ChestLevel level)
	{
		super(skeletonData);
		
		setDefaultSkin();
		setLevel(level);
		
		EventBus.register(this);
	}
	
	public void setLevel(ChestLevel level)
	{
		// The empty-string concatenation turns a null skin name into "null".
		b(level.getSkinName() + "");
		TextureCache.loadSpriteRegions(this);
	}
	
	public void setDefaultSkin()
	{
		b("default");
		TextureCache.loadSpriteRegions(this);
	}
	
}
