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
 * Sharpshooter built from GunMan.json. Its second and third attacks use "ShootHigh" and "ShootLow"
 * instead of melee names.
 */
public class GunManSpine extends WarriorSpine 
{
	public GunManSpine() {
		super("data/FightingScreen/Spine/GunMan.json", WarriorType.sharpshooter);
	}

	
	/**
	 * Runs twice from the WarriorSpine constructor, once per side. It must write only into the map
	 * it is passed.
	 */
	@Override
	public ac loadSkeleton(AttachmentTextureLoader loader,HashMap<SpineAnimations, a_2> animations_map, String config_path_str)		 
	{
		com.b.a.ad json = new ad(loader);
		
		
		ac skeleton = json.a(Gdx.files.internal(config_path_str));
		
		String def_animation = "BasicStand";
		String walk_animation = "Run";
		String run_animation 	= walk_animation; // walking and running share one animation
		String shoot_animation = "Attack"; // shooting uses the attack animation
		String death_animation 	= "Death";
		String attack3_animation  = "ShootLow";
		String attack2_animation  = "ShootHigh";
		// "Attack" is also the shoot name, so attack1Animation and shootArrowAnimation come from
		// one name.
		String attack1_animation  = "Attack";
		String victory_animation  = "Victory";
		String tutorial = "PoseTutorial";
		
		//add every animation to skeleton
		a_2 ani;
		// No angryTalking or tutorialAnimation2 entry is put, so getAnimation falls back to
		// basicStance for those keys.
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
		
		ani = skeleton.f(tutorial);
		animations_map.put(SpineAnimations.tutorialAnimation, ani);
		
		return skeleton;
	}
}
