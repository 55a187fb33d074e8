/*
 * Holds one warrior type's Spine data in two variants, normal and mirrored, each with its own
 * texture loader, SkeletonData and map from generic SpineAnimations keys to clips. Construction
 * fills both variants by calling the overridable loadSkeleton twice. Callers then use getAnimation
 * to resolve a key for one variant, falling back to the basic stance, and createActor to build a
 * WarriorActor on that variant's skeleton. The mirrored flag decides which variant is read
 * everywhere.
 */
package com.raldaren.pirates.fighting.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.assets2.AttachmentTextureLoader;
import com.raldaren.pirates.assets2.TextureCache;
import com.raldaren.pirates.assets.spine.WarriorActor;
import com.raldaren.pirates.perets.Models.WarriorType;

import java.util.HashMap;

public class WarriorSpine 
{
	// contain a bunch of animations 
	protected HashMap<SpineAnimations,Animation> normalAnimations = new HashMap<SpineAnimations,Animation>();
	/**
	 * Filled from the mirrored texture loader; getAnimation reads it when its mirrored flag is
	 * true, otherwise normalAnimations.
	 */
	protected HashMap<SpineAnimations,Animation> mirroredAnimations = new HashMap<SpineAnimations,Animation>();
	
	protected WarriorType 				warriorType;
	protected AttachmentTextureLoader	normalAtlas;
	protected AttachmentTextureLoader	mirroredAtlas;
	protected SkeletonData 					normalSkeleton;
	protected SkeletonData 					mirroredSkeleton;
	/**
	 * Holds only the flipped value of the most recent createActor call. Later calls overwrite it.
	 */
	protected boolean 					flipped;
	
	/**
	 * The flag only chooses a map. The result is the entry for the key when present and non-null,
	 * otherwise the basicStance entry.
	 */
	public Animation getAnimation(SpineAnimations animation_enm, boolean mirrored_bl) {
		HashMap<SpineAnimations, Animation> animations_map;
		if(mirrored_bl) {
			animations_map = mirroredAnimations;
		}
		else {
			animations_map = normalAnimations;
		}
		
		// If basicStance itself was stored as null (no BasicStand clip) or never put, this lookup
		// is null, and so is the method's result for any key missing from the map.
		Animation basic_entry = animations_map.get(SpineAnimations.basicStance);
		Animation entry = animations_map.get(animation_enm);
		
		if(entry  != null) {
			return entry;
		}
		else {
			// fall back to the basic stance
			return basic_entry;
		}
		
	}
	
	/**
	 * Order matters: both loaders must exist before loadSkeleton runs, because each call binds its
	 * SkeletonData to the loader passed in. Since loadSkeleton is overridable, the subclass
	 * version runs here, during super construction.
	 */
	public WarriorSpine(String config_path_str, WarriorType type_enm) {
		this.warriorType = type_enm;
		// Both loaders take the same name, type_enm.toString(); only the directory, chosen by the
		// mirrored flag given to TextureCache.warriorDirectory, differs.
		this.normalAtlas 		= new AttachmentTextureLoader(TextureCache.warriorDirectory(type_enm, false), type_enm.toString());
		this.mirroredAtlas 		= new AttachmentTextureLoader(TextureCache.warriorDirectory(type_enm, true), type_enm.toString());
		// The normal variant is loaded first, then the mirrored one. Each call writes into a
		// different map, so their entries never overwrite each other.
		this.normalSkeleton 	= loadSkeleton(this.normalAtlas, this.normalAnimations, config_path_str);
		this.mirroredSkeleton 	= loadSkeleton(this.mirroredAtlas, this.mirroredAnimations, config_path_str);
	}
	
	// loads the skeleton and fills the map with its animations; subclasses override it with their own animation names
	public SkeletonData loadSkeleton(AttachmentTextureLoader loader, HashMap<SpineAnimations,Animation> animations_map, String config_path_str) {
		com.esotericsoftware.spine.SkeletonJson json = new SkeletonJson(loader);
		
		
		// Gdx.files.internal resolves the path among the packaged assets. A read failure here
		// propagates out of the constructor.
		SkeletonData skeleton = json.readSkeletonData(Gdx.files.internal(config_path_str));
		
		String def_animation = "BasicStand";
		String run_animation 	= "Run";
		String walk_animation 	= "MainWalk";
		// This base mapping uses BasicStand for shooting, so shootArrowAnimation shows the idle
		// stance unless a subclass maps a real attack.
		String shoot_animation 	= "BasicStand";
		String death_animation 	= "Death";
		String attack3_animation  = "SwordSlash3";
		String attack2_animation  = "ShieldBash";
		String attack1_animation  = "SwordSlash";
		
		//add every animation to skeleton
		Animation ani;
		// Any name absent from the skeleton stores a null entry, which getAnimation later replaces
		// with basicStance.
		ani = skeleton.findAnimation(def_animation);
		animations_map.put(SpineAnimations.basicStance, ani);
		
		ani = skeleton.findAnimation(shoot_animation);
		animations_map.put(SpineAnimations.shootArrowAnimation, ani);
		
		ani = skeleton.findAnimation(walk_animation);
		animations_map.put(SpineAnimations.walkAnimation, ani);
		
		ani = skeleton.findAnimation(run_animation);
		animations_map.put(SpineAnimations.runAnimation, ani);
		
		ani = skeleton.findAnimation(attack1_animation);
		animations_map.put(SpineAnimations.attack1Animation, ani);
		
		ani = skeleton.findAnimation(attack2_animation);
		animations_map.put(SpineAnimations.attack2Animation, ani);

		ani = skeleton.findAnimation(attack3_animation);
		animations_map.put(SpineAnimations.attack3Animation, ani);
		
		ani = skeleton.findAnimation(death_animation);
		animations_map.put(SpineAnimations.dieAnimation, ani);
		
		return skeleton;
	}
	
	/**
	 * Delegates to the four-argument version with zoomed_bl set to true.
	 */
	public WarriorActor createActor(float scale_fl, boolean mirrored_bl, boolean flipped_bl) {
		return createActor(scale_fl, mirrored_bl, flipped_bl, true);
	}
	
	public WarriorActor createActor(float scale_fl, boolean mirrored_bl, boolean flipped_bl, boolean zoomed_bl) {
		// This instance field is overwritten on every call, so it reflects only the last actor
		// created.
		this.flipped = flipped_bl;
		
		SkeletonData skeleton;
		if(mirrored_bl) {
			skeleton = this.mirroredSkeleton;
		}
		else {
			skeleton = this.normalSkeleton;
		}
		
		//set the root bone's scale
		skeleton.findBone("root").setScale(scale_fl, scale_fl);
		
		// Every actor created for the same variant is handed this same SkeletonData, carrying the
		// scale most recently written to its root bone.
		WarriorActor wact = new WarriorActor(skeleton, warriorType, flipped_bl, mirrored_bl, zoomed_bl);
		
		
		return wact;
	}
	
}
