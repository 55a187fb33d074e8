/*
 * Maps the generic animation keys onto the sharpshooter skeleton's clips. WarriorSpine's
 * constructor calls the loadSkeleton override once per texture loader, normal and then mirrored.
 * Each call fills the matching map that getAnimation reads.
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

public class GunManSpine extends WarriorSpine 
{
	public GunManSpine() {
		// The super call builds the two texture loaders for WarriorType.sharpshooter and runs both
		// loadSkeleton passes before returning.
		super("data/FightingScreen/Spine/GunMan.json", WarriorType.sharpshooter);
	}

	
	@Override
	public SkeletonData loadSkeleton(AttachmentTextureLoader loader,HashMap<SpineAnimations, Animation> animations_map, String config_path_str)		 
	{
		com.esotericsoftware.spine.SkeletonJson json = new SkeletonJson(loader);
		
		
		// Each pass parses the JSON anew with its own loader, giving separate normal and mirrored
		// SkeletonData.
		SkeletonData skeleton = json.readSkeletonData(Gdx.files.internal(config_path_str));
		
		String def_animation = "BasicStand";
		String walk_animation = "Run";
		String run_animation 	= walk_animation; // walking and running share one animation
		String shoot_animation = "Attack"; // shooting uses the attack animation
		String death_animation 	= "Death";
		// The second and third attacks are the two shooting variants: attack2 plays ShootHigh,
		// attack3 plays ShootLow.
		String attack3_animation  = "ShootLow";
		String attack2_animation  = "ShootHigh";
		// This names the same Attack clip as shoot_animation, so attack1Animation and
		// shootArrowAnimation share one Animation.
		String attack1_animation  = "Attack";
		String victory_animation  = "Victory";
		// Only the first tutorial pose is registered. A request for tutorialAnimation2 finds no
		// key, and getAnimation gives the basic stance.
		String tutorial = "PoseTutorial";
		
		//add every animation to skeleton
		Animation ani;
		// findAnimation returns null for a clip the JSON does not contain, and that null is put
		// anyway. getAnimation falls back to basicStance when it reads it.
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
		
		ani = skeleton.findAnimation(tutorial);
		animations_map.put(SpineAnimations.tutorialAnimation, ani);
		
		return skeleton;
	}
}
