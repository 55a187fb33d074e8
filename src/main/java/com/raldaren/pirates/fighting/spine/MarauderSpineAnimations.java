/*
 * Gives the marauder warrior its Spine animation setup, using the Big.json skeleton and
 * WarriorType.marauder. loadSkeleton parses the file named by spinePath through the given
 * attachment loader, then fills the caller's map with eleven named animations. Some of them are
 * reused under more than one SpineAnimations key.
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

public class MarauderSpineAnimations extends WarriorSpine
{
    public MarauderSpineAnimations() {
        super("data/FightingScreen/Spine/Big.json", WarriorType.marauder);
    }

    /**
     * Fills the caller's map in place and returns the SkeletonData built from spinePath. No
     * tutorialAnimation2 entry is added, so get returns null for it unless the map already held
     * one.
     */
    @Override
    public SkeletonData loadSkeleton(AttachmentTextureLoader attachmentLoader, HashMap<SpineAnimations, Animation> spineAnimationHashMap, String spinePath)
    {
        // Parsing must happen before the lookups, since each one reads from this SkeletonData. A
        // read failure throws before the map is changed.
        SkeletonData skeletonData = new SkeletonJson(attachmentLoader).readSkeletonData(Gdx.files.internal(spinePath));

        spineAnimationHashMap.put(SpineAnimations.basicStance, skeletonData.findAnimation("BasicStand"));
        // angryTalking reuses the BasicStand idle animation instead of a talking animation of its
        // own, so both keys hold the same object.
        spineAnimationHashMap.put(SpineAnimations.angryTalking, skeletonData.findAnimation("BasicStand"));
        spineAnimationHashMap.put(SpineAnimations.shootArrowAnimation, skeletonData.findAnimation("Attack"));
        spineAnimationHashMap.put(SpineAnimations.walkAnimation, skeletonData.findAnimation("Run"));
        spineAnimationHashMap.put(SpineAnimations.runAnimation, skeletonData.findAnimation("Run"));
        spineAnimationHashMap.put(SpineAnimations.attack1Animation, skeletonData.findAnimation("Attack"));
        // The second and third attacks use ShootLoop and ShootOut. If either name is absent from
        // the skeleton, findAnimation returns null and that null is stored.
        spineAnimationHashMap.put(SpineAnimations.attack2Animation, skeletonData.findAnimation("ShootLoop"));
        spineAnimationHashMap.put(SpineAnimations.attack3Animation, skeletonData.findAnimation("ShootOut"));
        spineAnimationHashMap.put(SpineAnimations.dieAnimation, skeletonData.findAnimation("Death"));
        spineAnimationHashMap.put(SpineAnimations.victoryAnimation, skeletonData.findAnimation("Victory"));
        spineAnimationHashMap.put(SpineAnimations.tutorialAnimation,skeletonData.findAnimation("PoseTutorial"));
        return skeletonData;
    }
}
