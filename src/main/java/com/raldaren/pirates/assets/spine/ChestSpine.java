package com.raldaren.pirates.assets.spine;

import com.b.a.a_2;
import com.b.a.ac;
import com.b.a.ad;
import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.assets2.AttachmentTextureLoader;
import com.raldaren.pirates.assets2.TextureCache;

import java.util.HashMap;

/**
 * Loads the chest skeleton once per instance and hands out actors and animations from it.
 */
public class ChestSpine
{
	private ChestLevel chestLevel;
	private HashMap<SpineAnimations, a_2> animations = new HashMap<SpineAnimations, a_2>();
	
	private ac chestSkeleton;
	
	private AttachmentTextureLoader skeletonLoader;
	
	public ChestSpine(ChestLevel level)
	{
		this.chestLevel = level;
		
		// load the skeleton and animation
		skeletonLoader = new AttachmentTextureLoader(TextureCache.getChestsPath(), null);

		String path = "data/FightingScreen/Spine/Chest.json";
		
		 chestSkeleton = loadChest(skeletonLoader, animations, path);
	}
	
	/**
	 * A key with no loaded animation, null included, falls back to the chestClosed animation.
	 */
	public a_2 getAnimation(SpineAnimations key)
	{
		a_2 closed = animations.get(SpineAnimations.chestClosed);
		
		a_2 result = animations.get(key);
		
		if (result != null) closed = result;
		
		return closed;
	}
	
	/**
	 * Fills the passed map as a side effect, keyed by the four animation names in the chest JSON.
	 */
	public ac loadChest(AttachmentTextureLoader loader, HashMap<SpineAnimations, a_2> animations, String path)
	{
		ad json = new ad(loader);
		ac skeleton = json.a(Gdx.files.internal(path));

		animations.put(SpineAnimations.chestClosed, skeleton.f("Closed"));
		animations.put(SpineAnimations.chestOpen, skeleton.f("Open"));
		animations.put(SpineAnimations.chestGlow, skeleton.f("OpenedWaiting"));
		animations.put(SpineAnimations.chestClosedJumping, skeleton.f("Jumping"));

		
		return skeleton;
	}
	
	
	public ChestActor spawn(float scale)
	{

		// This is the same object as chestSkeleton, not a copy, so the scale call acts on data
		// shared by every actor this instance spawns.
		ac skeletonData = chestSkeleton;
		
		
		skeletonData.a("root").a(scale, scale);
		

		ChestActor skeleton = new ChestActor(skeletonData, chestLevel);

		
		return skeleton;
	}
	
}
