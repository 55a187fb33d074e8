/*
 * Maps the generic animation keys onto the clips of the skeletons warrior type. WarriorSpine's
 * constructor calls the loadSkeleton override once with the normal and once with the mirrored
 * texture loader. Each call reads this JSON into its own SkeletonData and fills the map that
 * getAnimation later uses for that variant.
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

public class SkeletonSpine extends WarriorSpine
{
	public SkeletonSpine() {
		// The super call creates the two loaders for WarriorType.skeletons and runs both
		// loadSkeleton passes before it returns.
		super("data/FightingScreen/Spine/Skeleton.json", WarriorType.skeletons);
	}

	
	@Override
	public SkeletonData loadSkeleton(AttachmentTextureLoader loader,HashMap<SpineAnimations, Animation> animations_map, String config_path_str)		 
	{
		com.esotericsoftware.spine.SkeletonJson json = new SkeletonJson(loader);
		
		
		// Because every call parses the file anew, the two SkeletonData objects are independent.
		// Scaling one in createActor leaves the other untouched.
		SkeletonData skeleton = json.readSkeletonData(Gdx.files.internal(config_path_str));
		
		String def_animation = "BasicStand";
		String run_animation  = "Run";
		// Walking reuses the Run clip, so both movement keys point to the same Animation.
		String walk_animation  =  run_animation;
		String shoot_animation 	= "Attack";
		String death_animation 	= "Death";
		String attack3_animation  = "SwordSlash2";
		String attack2_animation  = "ShieldBash";
		// attack1 aliases Attack, shared with shootArrowAnimation.
		String attack1_animation  = shoot_animation;
		String victory_animation  = "Victory";
		String angry_animation  = "TalkingAngry";
		String tutorial = "PoseTutorial";
		String tutorial2 = "PoseTutorial2";
		
		//add every animation to skeleton
		Animation ani;
		// A name the JSON lacks gives a null that is stored anyway. getAnimation returns
		// basicStance in its place.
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
		
		ani = skeleton.findAnimation(victory_animation);
		animations_map.put(SpineAnimations.victoryAnimation, ani);
		
		ani = skeleton.findAnimation(angry_animation);
		animations_map.put(SpineAnimations.angryTalking, ani);
		
		// Both tutorial poses are registered for this warrior.
		ani = skeleton.findAnimation(tutorial);
		animations_map.put(SpineAnimations.tutorialAnimation, ani);
		ani = skeleton.findAnimation(tutorial2);
		animations_map.put(SpineAnimations.tutorialAnimation2, ani);
		
		return skeleton;
	}
}
