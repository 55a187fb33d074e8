/*
 * Maps generic animation keys onto the squid skeleton's clips. WarriorSpine's constructor runs the
 * loadSkeleton override twice, with the normal and then the mirrored texture loader, filling one
 * map per pass. getAnimation and createActor later pick between the two results by the mirrored
 * flag.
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

public class SquidSpine extends WarriorSpine 
{
	public SquidSpine() {
		// Both loadSkeleton passes run inside this super call, with texture loaders built from
		// WarriorType.squid.
		super("data/FightingScreen/Spine/Squid.json", WarriorType.squid);
	}

	
	@Override
	public SkeletonData loadSkeleton(AttachmentTextureLoader loader,HashMap<SpineAnimations, Animation> animations_map, String config_path_str)		 
	{
		com.esotericsoftware.spine.SkeletonJson json = new SkeletonJson(loader);
		
		
		// Each pass parses the JSON again, so the normal and mirrored SkeletonData are separate
		// objects with separate textures.
		SkeletonData skeleton = json.readSkeletonData(Gdx.files.internal(config_path_str));
		
		String def_animation = "BasicStand";
		String walk_animation  = "Crawl";
		// The Crawl clip serves as both walk and run, so those two keys hold the same Animation.
		String run_animation 	= walk_animation; 
		String shoot_animation 	= "Attack";
		String death_animation 	= "Death";
		String attack3_animation  = "SwordSlash2";
		String attack2_animation  = "ShieldBash";
		// Through this alias, attack1Animation and shootArrowAnimation both play Attack.
		String attack1_animation  = shoot_animation;
		String victory_animation  = "Victory";
		String angry_animation  = "TalkingAngry";
		String tutorial = "PoseTutorial";
		String tutorial2 = "PoseTutorial2";
		
		//add every animation to skeleton
		Animation ani;
		// findAnimation gives null for a missing clip name, and the null is stored. getAnimation
		// returns the basic stance for such keys.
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
		
		// Both tutorial pose keys are filled, so either pose can be requested for this warrior.
		ani = skeleton.findAnimation(tutorial);
		animations_map.put(SpineAnimations.tutorialAnimation, ani);
		
		ani = skeleton.findAnimation(tutorial2);
		animations_map.put(SpineAnimations.tutorialAnimation2, ani);
		
		return skeleton;
	}
}
