/*
 * Gives the demolitionist warrior its Spine animation setup, using the SuicideUnit.json skeleton
 * and WarriorType.demolitionists. loadSkeleton parses the file named by spinePath through the
 * given attachment loader, puts twelve named animations into the caller's map under
 * SpineAnimations keys, and returns the parsed data.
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

public class SuicideUnitSpineAnimations extends WarriorSpine
{
    public SuicideUnitSpineAnimations() {
        super("data/FightingScreen/Spine/SuicideUnit.json", WarriorType.demolitionists);
    }

    /**
     * Fills the caller's map in place and returns the SkeletonData built from spinePath. put overwrites any
     * value already stored under these keys.
     */
    @Override
    public SkeletonData loadSkeleton(AttachmentTextureLoader attachmentLoader, HashMap<SpineAnimations, Animation> spineAnimationHashMap, String spinePath)
    {
        // The lookups all read from this SkeletonData, so it must be parsed first. A read failure
        // throws before any key is stored.
        SkeletonData skeletonData = new SkeletonJson(attachmentLoader).readSkeletonData(Gdx.files.internal(spinePath));

        // An unknown name makes findAnimation return null, and the HashMap keeps that null as the
        // value.
        spineAnimationHashMap.put(SpineAnimations.basicStance, skeletonData.findAnimation("BasicStand"));
        spineAnimationHashMap.put(SpineAnimations.shootArrowAnimation, skeletonData.findAnimation("Attack"));
        spineAnimationHashMap.put(SpineAnimations.walkAnimation, skeletonData.findAnimation("Run"));
        spineAnimationHashMap.put(SpineAnimations.runAnimation, skeletonData.findAnimation("Run"));
        // shootArrowAnimation and all three attack keys resolve to Attack, so every attack slot
        // plays the same animation.
        spineAnimationHashMap.put(SpineAnimations.attack1Animation, skeletonData.findAnimation("Attack"));
        spineAnimationHashMap.put(SpineAnimations.attack2Animation, skeletonData.findAnimation("Attack"));
        spineAnimationHashMap.put(SpineAnimations.attack3Animation, skeletonData.findAnimation("Attack"));
        spineAnimationHashMap.put(SpineAnimations.dieAnimation, skeletonData.findAnimation("Death"));
        spineAnimationHashMap.put(SpineAnimations.victoryAnimation, skeletonData.findAnimation("Victory"));
        spineAnimationHashMap.put(SpineAnimations.angryTalking, skeletonData.findAnimation("TalkingAngry"));
        spineAnimationHashMap.put(SpineAnimations.tutorialAnimation, skeletonData.findAnimation("PoseTutorial"));
        spineAnimationHashMap.put(SpineAnimations.tutorialAnimation2, skeletonData.findAnimation("PoseTutorial2"));

        return skeletonData;
    }
}
