package com.raldaren.pirates.fighting.spine;

import com.b.a.a_2;
import com.b.a.ac;
import com.b.a.ad;
import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.assets2.AttachmentTextureLoader;

import java.util.HashMap;

/**
 * Maps SpineAnimations keys to the animation names in Normal.json; each string must match a name
 * in that file.
 */
public class PirateAnimations extends WarriorSpine
{

    public PirateAnimations()
    {
        super("data/FightingScreen/Spine/Normal.json", WarriorType.pirate);
    }

    /**
     * Fills the caller's map in place and returns the parsed result. Several keys may point at the
     * same animation name.
     */
    @Override
    public ac loadSkeleton(AttachmentTextureLoader atlas, HashMap<SpineAnimations, a_2> digAnimations, String spineJSONPath) {
        ac skeletonData;ad json = new ad(atlas);
        skeletonData = json.a(Gdx.files.internal(spineJSONPath));

        digAnimations.put(SpineAnimations.basicStance, skeletonData.f("BasicStand"));
        digAnimations.put(SpineAnimations.shootArrowAnimation, skeletonData.f("Attack"));
        // Walk reuses "Run", so both movement keys share one clip.
        digAnimations.put(SpineAnimations.walkAnimation, skeletonData.f("Run"));
        digAnimations.put(SpineAnimations.runAnimation, skeletonData.f("Run"));
        digAnimations.put(SpineAnimations.attack1Animation, skeletonData.f("Attack"));
        digAnimations.put(SpineAnimations.attack2Animation, skeletonData.f("ShieldBash"));
        digAnimations.put(SpineAnimations.attack3Animation, skeletonData.f("SwordSlash2"));
        digAnimations.put(SpineAnimations.dieAnimation, skeletonData.f("Death"));
        digAnimations.put(SpineAnimations.victoryAnimation, skeletonData.f("Victory"));
        // No tutorialAnimation or tutorialAnimation2 entries are added for this warrior.
        digAnimations.put(SpineAnimations.angryTalking, skeletonData.f("TalkingAngry"));

        return skeletonData;
    }
}
