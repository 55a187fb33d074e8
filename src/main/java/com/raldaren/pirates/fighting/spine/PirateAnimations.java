/*
 * Maps the game's generic animation keys to clips in the pirate's Spine skeleton, and hands its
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

public class PirateAnimations extends WarriorSpine
{

    public PirateAnimations()
    {
        super("data/FightingScreen/Spine/Normal.json", WarriorType.pirate);
    }

    @Override
    public SkeletonData loadSkeleton(AttachmentTextureLoader atlas, HashMap<SpineAnimations, Animation> digAnimations, String spineJSONPath) {
        // The atlas resolves the skeleton's attachments while it is parsed.
        SkeletonData skeletonData;SkeletonJson json = new SkeletonJson(atlas);
        skeletonData = json.readSkeletonData(Gdx.files.internal(spineJSONPath));

        // A clip name missing from the skeleton makes findAnimation return null, and that null
        // goes into the map.
        digAnimations.put(SpineAnimations.basicStance, skeletonData.findAnimation("BasicStand"));
        digAnimations.put(SpineAnimations.shootArrowAnimation, skeletonData.findAnimation("Attack"));
        // Walk and run both use the Run clip.
        digAnimations.put(SpineAnimations.walkAnimation, skeletonData.findAnimation("Run"));
        digAnimations.put(SpineAnimations.runAnimation, skeletonData.findAnimation("Run"));
        digAnimations.put(SpineAnimations.attack1Animation, skeletonData.findAnimation("Attack"));
        digAnimations.put(SpineAnimations.attack2Animation, skeletonData.findAnimation("ShieldBash"));
        digAnimations.put(SpineAnimations.attack3Animation, skeletonData.findAnimation("SwordSlash2"));
        digAnimations.put(SpineAnimations.dieAnimation, skeletonData.findAnimation("Death"));
        digAnimations.put(SpineAnimations.victoryAnimation, skeletonData.findAnimation("Victory"));
        // No tutorial pose keys are put, so those keys keep whatever the passed map already held
        // for them.
        digAnimations.put(SpineAnimations.angryTalking, skeletonData.findAnimation("TalkingAngry"));

        return skeletonData;
    }
}
