/*
 * Gives the captain warrior its Spine animation setup. The constructor passes a skeleton JSON path
 * and WarriorType.captain to WarriorSpine. loadSkeleton parses the file named by its spinePath
 * argument through the supplied attachment loader, stores twelve named animations from it in the
 * caller's map under SpineAnimations keys, and returns the parsed data.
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

public class CaptainSpineAnimations extends WarriorSpine
{
    public CaptainSpineAnimations() {
        super("data/FightingScreen/Spine/Captain.json", WarriorType.captain);
    }

    /**
     * Fills the caller's map in place and returns the SkeletonData built from spinePath. put replaces any
     * value the map already holds for these keys.
     */
    @Override
    public SkeletonData loadSkeleton(AttachmentTextureLoader attachmentLoader, HashMap<SpineAnimations, Animation> spineAnimationHashMap, String spinePath)
    {
        // Parsing must come first because every put below reads from this SkeletonData. If reading
        // the internal file throws, no entry is written.
        SkeletonData skeletonData = new SkeletonJson(attachmentLoader).readSkeletonData(Gdx.files.internal(spinePath));

        // findAnimation gives null for a name the skeleton does not contain, and HashMap stores
        // that null without complaint. A renamed animation therefore shows up only when a caller
        // reads this key.
        spineAnimationHashMap.put(SpineAnimations.basicStance, skeletonData.findAnimation("BasicStand"));
        spineAnimationHashMap.put(SpineAnimations.shootArrowAnimation, skeletonData.findAnimation("Attack"));
        // walkAnimation and runAnimation both resolve to Run, so the two keys hold the same
        // Animation object.
        spineAnimationHashMap.put(SpineAnimations.walkAnimation, skeletonData.findAnimation("Run"));
        spineAnimationHashMap.put(SpineAnimations.runAnimation, skeletonData.findAnimation("Run"));
        spineAnimationHashMap.put(SpineAnimations.attack1Animation, skeletonData.findAnimation("Attack"));
        spineAnimationHashMap.put(SpineAnimations.attack2Animation, skeletonData.findAnimation("ShieldBash"));
        spineAnimationHashMap.put(SpineAnimations.attack3Animation, skeletonData.findAnimation("SwordSlash2"));
        spineAnimationHashMap.put(SpineAnimations.dieAnimation, skeletonData.findAnimation("Death"));
        spineAnimationHashMap.put(SpineAnimations.victoryAnimation, skeletonData.findAnimation("Victory"));
        spineAnimationHashMap.put(SpineAnimations.angryTalking, skeletonData.findAnimation("TalkingAngry"));
        spineAnimationHashMap.put(SpineAnimations.tutorialAnimation, skeletonData.findAnimation("PoseTutorial"));
        spineAnimationHashMap.put(SpineAnimations.tutorialAnimation2, skeletonData.findAnimation("PoseTutorial2"));

        return skeletonData;
    }
}
