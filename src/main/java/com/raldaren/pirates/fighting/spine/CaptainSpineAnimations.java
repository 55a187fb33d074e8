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
 * Ties Captain.json to WarriorType.captain and maps each SpineAnimations key to an animation name
 * in that skeleton.
 */
public class CaptainSpineAnimations extends WarriorSpine
{
    public CaptainSpineAnimations() {
        super("data/FightingScreen/Spine/Captain.json", WarriorType.captain);
    }

    /**
     * Fills the caller's map in place and returns the ac built from spinePath. put replaces any
     * value the map already holds for these keys.
     */
    @Override
    public ac loadSkeleton(AttachmentTextureLoader attachmentLoader, HashMap<SpineAnimations, a_2> spineAnimationHashMap, String spinePath)
    {
        // Gdx.files.internal resolves spinePath as a read-only file packaged with the app.
        ac skeletonData = new ad(attachmentLoader).a(Gdx.files.internal(spinePath));

        spineAnimationHashMap.put(SpineAnimations.basicStance, skeletonData.f("BasicStand"));
        spineAnimationHashMap.put(SpineAnimations.shootArrowAnimation, skeletonData.f("Attack"));
        // walk and run both request "Run", just as shoot and attack1 both request "Attack".
        spineAnimationHashMap.put(SpineAnimations.walkAnimation, skeletonData.f("Run"));
        spineAnimationHashMap.put(SpineAnimations.runAnimation, skeletonData.f("Run"));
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
