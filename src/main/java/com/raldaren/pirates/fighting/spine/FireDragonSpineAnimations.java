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
 * Ties FireDragon.json to WarriorType.fireDragon.
 */
public class FireDragonSpineAnimations extends WarriorSpine
{
    public FireDragonSpineAnimations() {
        super("data/FightingScreen/Spine/FireDragon.json", WarriorType.fireDragon);
    }

    /**
     * Fills the caller's map in place and returns the ac built from spinePath. put overwrites any
     * value already stored under these keys.
     */
    @Override
    public ac loadSkeleton(AttachmentTextureLoader attachmentLoader, HashMap<SpineAnimations, a_2> spineAnimationHashMap, String spinePath)
    {
        // spinePath is opened through Gdx.files.internal, so it must be a packaged asset.
        ac skeletonData = new ad(attachmentLoader).a(Gdx.files.internal(spinePath));

        spineAnimationHashMap.put(SpineAnimations.basicStance, skeletonData.f("BasicStand"));
        spineAnimationHashMap.put(SpineAnimations.shootArrowAnimation, skeletonData.f("Attack"));
        // Both walk and run request "Flying". shoot and attack1 share "Attack".
        spineAnimationHashMap.put(SpineAnimations.walkAnimation, skeletonData.f("Flying"));
        spineAnimationHashMap.put(SpineAnimations.runAnimation, skeletonData.f("Flying"));
        spineAnimationHashMap.put(SpineAnimations.attack1Animation, skeletonData.f("Attack"));
        spineAnimationHashMap.put(SpineAnimations.attack2Animation, skeletonData.f("ShieldBash"));
        spineAnimationHashMap.put(SpineAnimations.attack3Animation, skeletonData.f("SwordSlash2"));
        spineAnimationHashMap.put(SpineAnimations.dieAnimation, skeletonData.f("Death"));
        spineAnimationHashMap.put(SpineAnimations.victoryAnimation, skeletonData.f("Victory"));
        spineAnimationHashMap.put(SpineAnimations.angryTalking, skeletonData.f("TalkingAngry"));
        spineAnimationHashMap.put(SpineAnimations.tutorialAnimation, skeletonData.f("PoseTutorial"));
        spineAnimationHashMap.put(SpineAnimations.tutorialAnimation2, skeletonData.f("PoseTutorial2"));

        return skeletonData;
    }
}
