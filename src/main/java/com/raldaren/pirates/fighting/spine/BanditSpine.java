/*
 * Maps the generic animation keys onto the clip names of the bandits skeleton. WarriorSpine's
 * constructor calls the loadSkeleton override twice, once per texture loader (normal, then
 * mirrored). Each call fills its own map from a freshly parsed copy of the same JSON.
 */
package com.raldaren.pirates.fighting.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.assets2.AttachmentTextureLoader;
import com.raldaren.pirates.perets.Models.WarriorType;

import java.util.HashMap;

public class BanditSpine extends WarriorSpine
{
	public BanditSpine() {
		// The super call triggers both loadSkeleton runs before it returns.
		super("data/FightingScreen/Spine/Bandit.json", WarriorType.bandits);
	}

	
	@Override
	public SkeletonData loadSkeleton(AttachmentTextureLoader loader,HashMap<SpineAnimations, Animation> animations_map, String config_path_str)		 
	{
		com.esotericsoftware.spine.SkeletonJson json = new SkeletonJson(loader);
		
		
		SkeletonData skeleton = json.readSkeletonData(Gdx.files.internal(config_path_str));
		
		String def_animation = "BasicStand";
		// Unlike several other warriors, walking and running here use two separate clips, Walk and
		// Run.
		String run_animation 	= "Run";
		String walk_animation 	= "Walk";
		String shoot_animation 	= "Attack";
		String death_animation 	= "Death";
		String attack3_animation  = "SpearStab2High";
		String attack2_animation  = "SpearStab2Low2";
		// attack1 reuses the Attack clip, so shootArrowAnimation and attack1Animation map to the
		// same Animation.
		String attack1_animation  = shoot_animation;
		String victory_animation  = "Victory";
		
		//add every animation to skeleton
		Animation ani;
		// A name absent from the JSON yields null from findAnimation. That null is stored as is
		// and later replaced by the basic stance in getAnimation.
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
		
		// No angryTalking or tutorial keys are put for this skeleton. Lookups of those keys find
		// nothing, and getAnimation returns basicStance instead.
		ani = skeleton.findAnimation(victory_animation);
		animations_map.put(SpineAnimations.victoryAnimation, ani);
		
		return skeleton;	}

}
