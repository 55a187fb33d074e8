/*
 * Maps generic animation keys to the clips of the bombardiers skeleton. The WarriorSpine
 * constructor calls the loadSkeleton override for the normal and then the mirrored texture loader.
 * Each call fills its own map, from which getAnimation later reads.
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

public class BomberSpine extends WarriorSpine
{
	public BomberSpine() {
		// Both loadSkeleton passes run inside this super call, reading the Bomber JSON with the
		// two loaders built for this type.
		super("data/FightingScreen/Spine/Bomber.json", WarriorType.bombardiers);
	}

	
	@Override
	public SkeletonData loadSkeleton(AttachmentTextureLoader loader,HashMap<SpineAnimations, Animation> animations_map, String config_path_str)		 
	{
		com.esotericsoftware.spine.SkeletonJson json = new SkeletonJson(loader);
		
		
		SkeletonData skeleton = json.readSkeletonData(Gdx.files.internal(config_path_str));
		
		String def_animation = "BasicStand";
		String run_animation 	= "Run";
		// Walking reuses the Run clip, so walkAnimation and runAnimation hold the same Animation.
		String walk_animation 	= "Run";
		String shoot_animation 	= "Attack";
		String death_animation 	= "Death";
		// attack2 and attack3 both name ClubSmash. Whichever of those two attacks is requested,
		// the same swing plays.
		String attack3_animation  = "ClubSmash";
		String attack2_animation  = "ClubSmash";
		// attack1 is an alias of the Attack clip also used for shootArrowAnimation.
		String attack1_animation  = shoot_animation;
		String victory_animation  = "Victory";
		
		//add every animation to skeleton
		Animation ani;
		// A null from findAnimation for a missing name is stored as is. getAnimation substitutes
		// the basic stance for it.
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
		
		return skeleton;	}
}
