/*
 * Maps the game's generic animation keys to clips in the mermaid's Spine skeleton, and hands its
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

public class MermaidAnimations extends WarriorSpine
{

    public MermaidAnimations()
    {
        // The path and type go to the shared base class, but loadSkeleton below reads whichever
        // path it is handed, not this literal.
        super("data/FightingScreen/Spine/Mermaid.json", WarriorType.mermaid);
    }

    @Override
    public SkeletonData loadSkeleton(AttachmentTextureLoader atlas, HashMap<SpineAnimations, Animation> digAnimations, String spineJSONPath) {
        // The atlas acts as the attachment loader, so attachments named in the JSON are resolved
        // against it while the file is parsed.
        SkeletonData skeletonData;SkeletonJson json = new SkeletonJson(atlas);
        skeletonData = json.readSkeletonData(Gdx.files.internal(spineJSONPath));

        // Spine's findAnimation returns null for a name the skeleton lacks, so a misspelt clip
        // name stores null here instead of failing at load time.
        digAnimations.put(SpineAnimations.basicStance, skeletonData.findAnimation("BasicStand"));
        digAnimations.put(SpineAnimations.shootArrowAnimation, skeletonData.findAnimation("Attack"));
        digAnimations.put(SpineAnimations.walkAnimation, skeletonData.findAnimation("Walk"));
        // Walk and run share one clip, as do shootArrow and attack1 with Attack, so switching
        // between those keys shows no visible change.
        digAnimations.put(SpineAnimations.runAnimation, skeletonData.findAnimation("Walk"));
        digAnimations.put(SpineAnimations.attack1Animation, skeletonData.findAnimation("Attack"));
        digAnimations.put(SpineAnimations.attack2Animation, skeletonData.findAnimation("ShieldBash"));
        digAnimations.put(SpineAnimations.attack3Animation, skeletonData.findAnimation("SwordSlash2"));
        digAnimations.put(SpineAnimations.dieAnimation, skeletonData.findAnimation("Death"));
        digAnimations.put(SpineAnimations.victoryAnimation, skeletonData.findAnimation("Victory"));
        digAnimations.put(SpineAnimations.angryTalking, skeletonData.findAnimation("TalkingAngry"));
        // Only some warriors register the two tutorial poses, and this one does.
        digAnimations.put(SpineAnimations.tutorialAnimation, skeletonData.findAnimation("PoseTutorial"));
        digAnimations.put(SpineAnimations.tutorialAnimation2, skeletonData.findAnimation("PoseTutorial2"));

        return skeletonData;
    }
}
