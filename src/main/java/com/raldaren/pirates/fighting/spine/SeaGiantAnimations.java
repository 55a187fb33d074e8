/*
 * Maps the game's generic animation keys to clips in the sea giant's Spine skeleton, and hands its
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

public class SeaGiantAnimations extends WarriorSpine
{

    public SeaGiantAnimations()
    {
        super("data/FightingScreen/Spine/Giant.json", WarriorType.sea_giant);
    }

    @Override
    public SkeletonData loadSkeleton(AttachmentTextureLoader atlas, HashMap<SpineAnimations, Animation> digAnimations, String spineJSONPath) {
        // The atlas resolves attachments while the skeleton JSON is parsed.
        SkeletonData skeletonData;SkeletonJson json = new SkeletonJson(atlas);
        skeletonData = json.readSkeletonData(Gdx.files.internal(spineJSONPath));

        // findAnimation returns null for any name this skeleton lacks, and the null is stored.
        digAnimations.put(SpineAnimations.basicStance, skeletonData.findAnimation("BasicStand"));
        digAnimations.put(SpineAnimations.shootArrowAnimation, skeletonData.findAnimation("Attack"));
        digAnimations.put(SpineAnimations.walkAnimation, skeletonData.findAnimation("Walk"));
        digAnimations.put(SpineAnimations.runAnimation, skeletonData.findAnimation("Walk"));
        digAnimations.put(SpineAnimations.attack1Animation, skeletonData.findAnimation("Attack"));
        // The second and third attacks use this skeleton's ElephantAttack2 and ElephantAttack3
        // clips, not ShieldBash and SwordSlash2.
        digAnimations.put(SpineAnimations.attack2Animation, skeletonData.findAnimation("ElephantAttack2"));
        digAnimations.put(SpineAnimations.attack3Animation, skeletonData.findAnimation("ElephantAttack3"));
        digAnimations.put(SpineAnimations.dieAnimation, skeletonData.findAnimation("Death"));
        // angryTalking and the tutorial keys are not put here, so the passed map keeps whatever it
        // had for them.
        digAnimations.put(SpineAnimations.victoryAnimation, skeletonData.findAnimation("Victory"));

        return skeletonData;
    }
}
