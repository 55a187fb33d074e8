/*
 * Spine skeleton for one warrior. It remembers its type, colour and mirroring so it can choose a
 * skin and bind the matching texture regions. With applySkins set it starts on the default skin,
 * and applySkin(false) later switches it to the Red or Blue skin. Each instance registers itself
 * with the EventBus at the end of construction.
 */
package com.raldaren.pirates.assets.spine;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.TextureCache;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.perets.Models.WarriorType;

public class WarriorActor extends Skeleton
{
	boolean mirrored;
	boolean isRed ;
	
	public WarriorType warriorType;
	
	public WarriorActor(SkeletonData skeletonData, WarriorType warriorType, boolean isRed, boolean mirrored, boolean applySkins)
	{
		super(skeletonData);
		
		this.mirrored = mirrored;
		this.isRed = isRed;
		this.warriorType = warriorType;
		
		if(applySkins)
		{
			applySkin(true);
		}
		
		EventBus.register(this);
	}
	
	@Override
	public void setSkin(String skin)
	{
		super.setSkin(skin);
	}
	
	public void applySkin(boolean initialSkin)
	{
		// true selects "default"; otherwise isRed picks "Red" over "Blue". This calls super
		// directly, bypassing the setSkin override.
		super.setSkin(initialSkin ? "default" : (isRed ? "Red" : "Blue"));

		// Only a non-mirrored buccaneer binds its regions through GameAssets; a mirrored buccaneer
		// and every other type go through TextureCache with the mirrored flag.
		if(warriorType.equals(WarriorType.buccaneer) && !mirrored)
		{
			GameAssets.instance.bindRegions(this);
		}else{
			TextureCache.loadWarriorRegions(warriorType, this, mirrored);
		}
		
		
		
	}

	@Override
	public void setSlotsToSetupPose()
	{
		super.setSlotsToSetupPose();
	}
	
	
}
