/*
 * Maps the game's generic animation keys to clips in the parrot's Spine skeleton, and hands its
 * skeleton file and warrior type up to WarriorSpine. loadSkeleton parses the JSON file it is given
 * through the attachment loader. It then fills the caller's map and returns the parsed skeleton
 * data.
 */
package com.raldaren.pirates.fighting.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.assets2.AttachmentTextureLoader;

import java.util.HashMap;

public class ParrotAnimations extends WarriorSpine
{

    public ParrotAnimations()
    {
        // loadSkeleton reads the path it is passed, not this literal directly.
        super("data/FightingScreen/Spine/Parrot.json", WarriorType.parrot);
    }

    @Override
    public SkeletonData loadSkeleton(AttachmentTextureLoader atlas, HashMap<SpineAnimations, Animation> digAnimations, String spineJSONPath) {
        // The atlas serves as the attachment loader while the JSON is parsed.
        SkeletonData skeletonData;SkeletonJson json = new SkeletonJson(atlas);
        skeletonData = json.readSkeletonData(Gdx.files.internal(spineJSONPath));

        // findAnimation yields null for any clip name missing from this skeleton, and that null is
        // stored as is.
        digAnimations.put(SpineAnimations.basicStance, skeletonData.findAnimation("BasicStand"));
        digAnimations.put(SpineAnimations.shootArrowAnimation, skeletonData.findAnimation("Attack"));
        // Walk and run both use the Flying clip, so the parrot's movement looks the same at either
        // speed.
        digAnimations.put(SpineAnimations.walkAnimation, skeletonData.findAnimation("Flying"));
        digAnimations.put(SpineAnimations.runAnimation, skeletonData.findAnimation("Flying"));
        digAnimations.put(SpineAnimations.attack1Animation, skeletonData.findAnimation("Attack"));
        digAnimations.put(SpineAnimations.attack2Animation, skeletonData.findAnimation("ShieldBash"));
        digAnimations.put(SpineAnimations.attack3Animation, skeletonData.findAnimation("SwordSlash2"));
        digAnimations.put(SpineAnimations.dieAnimation, skeletonData.findAnimation("Death"));
        // This skeleton names its victory clip Win, not Victory as the other warriors do.
        digAnimations.put(SpineAnimations.victoryAnimation, skeletonData.findAnimation("Win"));
        digAnimations.put(SpineAnimations.angryTalking, skeletonData.findAnimation("TalkingAngry"));
        digAnimations.put(SpineAnimations.tutorialAnimation, skeletonData.findAnimation("PoseTutorial"));
        digAnimations.put(SpineAnimations.tutorialAnimation2, skeletonData.findAnimation("PoseTutorial2"));

        return skeletonData;
    }
}
