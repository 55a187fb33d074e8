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
 * Ties Harpooner.json to WarriorType.harpooner.
 */
public class HarpoonerSpineAnimations extends WarriorSpine
{
    public HarpoonerSpineAnimations() {
        super("data/FightingScreen/Spine/Harpooner.json", WarriorType.harpooner);
    }

    /**
     * No angryTalking or tutorial entries are added. Unless the caller's map already holds them,
     * get returns null for those keys.
     */
    @Override
    public ac loadSkeleton(AttachmentTextureLoader attachmentLoader, HashMap<SpineAnimations, a_2> spineAnimationHashMap, String spinePath)
    {
        // spinePath is read as an internal, packaged libGDX file.
        ac skeletonData = new ad(attachmentLoader).a(Gdx.files.internal(spinePath));

        spineAnimationHashMap.put(SpineAnimations.basicStance, skeletonData.f("BasicStand"));
        spineAnimationHashMap.put(SpineAnimations.shootArrowAnimation, skeletonData.f("Attack"));
        spineAnimationHashMap.put(SpineAnimations.walkAnimation, skeletonData.f("Run"));
        spineAnimationHashMap.put(SpineAnimations.runAnimation, skeletonData.f("Run"));
        spineAnimationHashMap.put(SpineAnimations.attack1Animation, skeletonData.f("Attack"));
        // attack2 and attack3 both request "ClubSmash".
        spineAnimationHashMap.put(SpineAnimations.attack2Animation, skeletonData.f("ClubSmash"));
        spineAnimationHashMap.put(SpineAnimations.attack3Animation, skeletonData.f("ClubSmash"));
        spineAnimationHashMap.put(SpineAnimations.dieAnimation, skeletonData.f("Death"));
        spineAnimationHashMap.put(SpineAnimations.victoryAnimation, skeletonData.f("Victory"));

        return skeletonData;
    }
}
