/*
 * Gives the crab warrior its Spine animation setup. The constructor hands a skeleton JSON path and
 * WarriorType.crabs to WarriorSpine, and loadSkeleton turns a skeleton file into SkeletonData and
 * a set of named animations keyed by SpineAnimations.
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

public class CrabSpineAnimations extends WarriorSpine
{
    public CrabSpineAnimations() {
        super("data/FightingScreen/Spine/Crab.json", WarriorType.crabs);
    }

    /**
     * Parses spinePath through the attachment loader and adds nine entries to the caller's map in
     * place. No angryTalking or tutorial keys are written, so lookups of those return whatever the
     * map held before, or null.
     */
    @Override
    public SkeletonData loadSkeleton(AttachmentTextureLoader attachmentLoader, HashMap<SpineAnimations, Animation> spineAnimationHashMap, String spinePath)
    {
        SkeletonData skeletonData = new SkeletonJson(attachmentLoader).readSkeletonData(Gdx.files.internal(spinePath));

        // The idle animation here is looked up as Base, not BasicStand. A skeleton that lacks Base
        // leaves basicStance mapped to null.
        spineAnimationHashMap.put(SpineAnimations.basicStance, skeletonData.findAnimation("Base"));
        spineAnimationHashMap.put(SpineAnimations.shootArrowAnimation, skeletonData.findAnimation("Attack"));
        spineAnimationHashMap.put(SpineAnimations.walkAnimation, skeletonData.findAnimation("Run"));
        spineAnimationHashMap.put(SpineAnimations.runAnimation, skeletonData.findAnimation("Run"));
        spineAnimationHashMap.put(SpineAnimations.attack1Animation, skeletonData.findAnimation("Attack"));
        // attack2Animation and attack3Animation both fetch ClubSmash, so two of the three attack
        // slots play the same animation.
        spineAnimationHashMap.put(SpineAnimations.attack2Animation, skeletonData.findAnimation("ClubSmash"));
        spineAnimationHashMap.put(SpineAnimations.attack3Animation, skeletonData.findAnimation("ClubSmash"));
        spineAnimationHashMap.put(SpineAnimations.dieAnimation, skeletonData.findAnimation("Death"));
        spineAnimationHashMap.put(SpineAnimations.victoryAnimation, skeletonData.findAnimation("Victory"));

        return skeletonData;
    }
}
