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
 * Ties Big.json to WarriorType.marauder.
 */
public class MarauderSpineAnimations extends WarriorSpine
{
    public MarauderSpineAnimations() {
        super("data/FightingScreen/Spine/Big.json", WarriorType.marauder);
    }

    /**
     * Fills the caller's map in place and returns the ac built from spinePath. No
     * tutorialAnimation2 entry is added, so get returns null for it unless the map already held
     * one.
     */
    @Override
    public ac loadSkeleton(AttachmentTextureLoader attachmentLoader, HashMap<SpineAnimations, a_2> spineAnimationHashMap, String spinePath)
    {
        ac skeletonData = new ad(attachmentLoader).a(Gdx.files.internal(spinePath));

        spineAnimationHashMap.put(SpineAnimations.basicStance, skeletonData.f("BasicStand"));
        // angryTalking requests "BasicStand", the same name as basicStance.
        spineAnimationHashMap.put(SpineAnimations.angryTalking, skeletonData.f("BasicStand"));
        spineAnimationHashMap.put(SpineAnimations.shootArrowAnimation, skeletonData.f("Attack"));
        spineAnimationHashMap.put(SpineAnimations.walkAnimation, skeletonData.f("Run"));
        spineAnimationHashMap.put(SpineAnimations.runAnimation, skeletonData.f("Run"));
        spineAnimationHashMap.put(SpineAnimations.attack1Animation, skeletonData.f("Attack"));
        // attack2 and attack3 request "ShootLoop" and "ShootOut" instead of melee names.
        spineAnimationHashMap.put(SpineAnimations.attack2Animation, skeletonData.f("ShootLoop"));
        spineAnimationHashMap.put(SpineAnimations.attack3Animation, skeletonData.f("ShootOut"));
        spineAnimationHashMap.put(SpineAnimations.dieAnimation, skeletonData.f("Death"));
        spineAnimationHashMap.put(SpineAnimations.victoryAnimation, skeletonData.f("Victory"));
        spineAnimationHashMap.put(SpineAnimations.tutorialAnimation,skeletonData.f("PoseTutorial"));
        return skeletonData;
    }
}
