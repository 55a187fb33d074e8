/*
 * Maps generic animation keys onto the Buccaneer skeleton's clips, including talking, waving and
 * rank-up gestures that the other warriors here do not register. WarriorSpine's constructor calls
 * the loadSkeleton override twice, with the normal and then the mirrored texture loader, filling
 * one map per call. pickTalkAnimation does not read those maps. It only returns one of the two
 * talk keys, which the caller then resolves through getAnimation.
 */
package com.raldaren.pirates.fighting.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.assets2.AttachmentTextureLoader;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.Models.WarriorType;

import java.util.HashMap;

public class BuccaneerSpine extends WarriorSpine 
{
	public BuccaneerSpine() {
		// The super call runs both loadSkeleton passes with loaders for the buccaneer type before
		// this constructor ends.
		super("data/FightingScreen/Spine/Buccaneer.json", WarriorType.buccaneer);
	}

	
	@Override
	public SkeletonData loadSkeleton(AttachmentTextureLoader loader,HashMap<SpineAnimations, Animation> animations_map, String config_path_str)		 
	{
		com.esotericsoftware.spine.SkeletonJson json = new SkeletonJson(loader);
		
		
		SkeletonData skeleton = json.readSkeletonData(Gdx.files.internal(config_path_str));
		
		String def_animation = "BasicStand";
		String run_animation 	= "Run";
		// Walking uses the Run clip, so walkAnimation and runAnimation get the same Animation.
		String walk_animation 	= "Run";
		String shoot_animation 	= "Attack";
		String death_animation 	= "Death";
		String attack3_animation  = "SpearStab2";
		String attack2_animation  = "ShieldBash";
		// attack1 reuses Attack, making attack1Animation and shootArrowAnimation the same clip.
		String attack1_animation  = shoot_animation;
		String victory_animation  = "Victory";
		// In this skeleton the angry clip is named Angry; it is still stored under the
		// angryTalking key, like the TalkingAngry clips of the other warriors.
		String angry_animation  = "Angry";
		// The RankUs clip is stored under the rankUs key, which none of the other loaders shown
		// here fill.
		String rankUs_animation = "RankUs";
		
		// the talk animations
		String talk1_animation = "Talking2";
		String talk2_animation = "Talking3";
		String wave_animation  = "Wave";
		
		//add every animation to skeleton
		Animation ani;
		// Any name missing from the JSON produces a null entry here. getAnimation answers a null
		// entry with the basicStance clip.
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
		
		// Talking2 and Talking3 become talk1 and talk2. These are the keys pickTalkAnimation
		// chooses from.
		ani = skeleton.findAnimation(talk1_animation);
		animations_map.put(SpineAnimations.talk1, ani);
		
		ani = skeleton.findAnimation(talk2_animation);
		animations_map.put(SpineAnimations.talk2, ani);
		
		ani = skeleton.findAnimation(wave_animation);
		animations_map.put(SpineAnimations.wave, ani);
		
		ani = skeleton.findAnimation(angry_animation);
		animations_map.put(SpineAnimations.angryTalking, ani);
		
		ani = skeleton.findAnimation(rankUs_animation);
		animations_map.put(SpineAnimations.rankUs, ani);
		
		return skeleton;	}
	
	// picks one of the two talk animations at random
	public SpineAnimations pickTalkAnimation() {
		SpineAnimations talk;
		// A result of 1 picks talk1 and 2 picks talk2. Any other value returned by
		// CombatMath.randomInt also ends on talk2 through the default branch.
		switch (CombatMath.randomInt(1, 2)) {
			case 1:
				talk = SpineAnimations.talk1;
				break;
			case 2:
				talk = SpineAnimations.talk2;
				break;
			default:
				talk = SpineAnimations.talk2;
				break;
		}
		
		// The result is a key, not an Animation. The caller still needs getAnimation with the
		// wanted mirrored flag to get the clip.
		return talk;
	}

}
