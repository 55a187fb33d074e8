/*
 * Loads the chest skeleton JSON once per instance and keeps its named animations in a map keyed by
 * SpineAnimations. spawn builds ChestActor instances from that one SkeletonData at a given scale,
 * each given the chest level fixed at construction. getAnimation hands out the stored animations,
 * with Closed as the fallback.
 */
package com.raldaren.pirates.assets.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.assets2.AttachmentTextureLoader;
import com.raldaren.pirates.assets2.TextureCache;

import java.util.HashMap;

public class ChestSpine
{
	private ChestLevel chestLevel;
	/**
	 * Filled once by loadChest from the constructor and only read afterwards, by getAnimation.
	 */
	private HashMap<SpineAnimations, Animation> animations = new HashMap<SpineAnimations, Animation>();
	
	private SkeletonData chestSkeleton;
	
	private AttachmentTextureLoader skeletonLoader;
	
	public ChestSpine(ChestLevel level)
	{
		this.chestLevel = level;
		
		// load the skeleton and animation
		skeletonLoader = new AttachmentTextureLoader(TextureCache.getChestsPath(), null);

		// Internal asset path of the chest skeleton; its attachments resolve through the loader
		// built on TextureCache's chest path.
		String path = "data/FightingScreen/Spine/Chest.json";
		
		 chestSkeleton = loadChest(skeletonLoader, animations, path);
	}
	
	public Animation getAnimation(SpineAnimations key)
	{
		// Closed is the fallback: a key that was never put in the map, or one whose animation was
		// missing from the JSON, returns the Closed animation instead.
		Animation closed = animations.get(SpineAnimations.chestClosed);
		
		Animation result = animations.get(key);
		
		if (result != null) closed = result;
		
		return closed;
	}
	
	/**
	 * Fills the supplied map rather than the field, so the constructor passes the field in to have
	 * it populated.
	 */
	public SkeletonData loadChest(AttachmentTextureLoader loader, HashMap<SpineAnimations, Animation> animations, String path)
	{
		SkeletonJson json = new SkeletonJson(loader);
		SkeletonData skeleton = json.readSkeletonData(Gdx.files.internal(path));

		// findAnimation yields null for a name absent from the skeleton file, so a key can map to
		// null; getAnimation then falls back to Closed.
		animations.put(SpineAnimations.chestClosed, skeleton.findAnimation("Closed"));
		animations.put(SpineAnimations.chestOpen, skeleton.findAnimation("Open"));
		animations.put(SpineAnimations.chestGlow, skeleton.findAnimation("OpenedWaiting"));
		animations.put(SpineAnimations.chestClosedJumping, skeleton.findAnimation("Jumping"));

		
		return skeleton;
	}
	
	
	public ChestActor spawn(float scale)
	{

		SkeletonData skeletonData = chestSkeleton;
		
		
		// The scale is written to the root bone of the shared SkeletonData, so it also applies to
		// every later ChestActor spawned from this ChestSpine.
		skeletonData.findBone("root").setScale(scale, scale);
		

		ChestActor skeleton = new ChestActor(skeletonData, chestLevel);

		
		return skeleton;
	}
	
}
