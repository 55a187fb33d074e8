package com.raldaren.pirates.fighting.spine;

import com.b.a.a_2;
import com.b.a.ac;
import com.b.a.ad;
import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.assets2.AttachmentTextureLoader;
import com.raldaren.pirates.perets.Models.WarriorType;

import java.util.HashMap;

/**
 * Bandits built from Bandit.json. This is one of the few subclasses with separate walk and run
 * names.
 */
public class BanditSpine extends WarriorSpine
{
	public BanditSpine() {
		super("data/FightingScreen/Spine/Bandit.json", WarriorType.bandits);
	}

	
	/**
	 * Runs twice from the WarriorSpine constructor, once per side. It must fill only the map it is
	 * given.
	 */
	@Override
	public ac loadSkeleton(AttachmentTextureLoader loader,HashMap<SpineAnimations, a_2> animations_map, String config_path_str)		 
	{
		com.b.a.ad json = new ad(loader);
		
		
		ac skeleton = json.a(Gdx.files.internal(config_path_str));
		
		String def_animation = "BasicStand";
		String run_animation 	= "Run";
		String walk_animation 	= "Walk";
		String shoot_animation 	= "Attack";
		String death_animation 	= "Death";
		String attack3_animation  = "SpearStab2High";
		String attack2_animation  = "SpearStab2Low2";
		// attack1 uses "Attack", the same name as shooting.
		String attack1_animation  = shoot_animation;
		String victory_animation  = "Victory";
		
		//add every animation to skeleton
		a_2 ani;
		// No angryTalking, tutorial or talk keys are put, so getAnimation returns basicStance for
		// them.
		ani = skeleton.f(def_animation);
		animations_map.put(SpineAnimations.basicStance, ani);
		
		ani = skeleton.f(shoot_animation);
		animations_map.put(SpineAnimations.shootArrowAnimation, ani);
		
		ani = skeleton.f(walk_animation);
		animations_map.put(SpineAnimations.walkAnimation, ani);
		
		ani = skeleton.f(run_animation);
		animations_map.put(SpineAnimations.runAnimation, ani);
		
		ani = skeleton.f(attack1_animation);
		animations_map.put(SpineAnimations.attack1Animation, ani);
		
		ani = skeleton.f(attack2_animation);
		animations_map.put(SpineAnimations.attack2Animation, ani);

		ani = skeleton.f(attack3_animation);
		animations_map.put(SpineAnimations.attack3Animation, ani);
		
		ani = skeleton.f(death_animation);
		animations_map.put(SpineAnimations.dieAnimation, ani);
		
		ani = skeleton.f(victory_animation);
		animations_map.put(SpineAnimations.victoryAnimation, ani);
		
		return skeleton;	}

}
