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
 * Maps SpineAnimations keys to the animation names in Parrot.json; each string must match a name
 * in that file.
 */
public class ParrotAnimations extends WarriorSpine
{

    public ParrotAnimations()
    {
        super("data/FightingScreen/Spine/Parrot.json", WarriorType.parrot);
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
        // There is no walk or run clip, so both movement keys use "Flying".
        digAnimations.put(SpineAnimations.walkAnimation, skeletonData.f("Flying"));
        digAnimations.put(SpineAnimations.runAnimation, skeletonData.f("Flying"));
        digAnimations.put(SpineAnimations.attack1Animation, skeletonData.f("Attack"));
        digAnimations.put(SpineAnimations.attack2Animation, skeletonData.f("ShieldBash"));
        digAnimations.put(SpineAnimations.attack3Animation, skeletonData.f("SwordSlash2"));
        digAnimations.put(SpineAnimations.dieAnimation, skeletonData.f("Death"));
        // The victory animation is named "Win" here, unlike the other warriors, which use
        // "Victory".
        digAnimations.put(SpineAnimations.victoryAnimation, skeletonData.f("Win"));
        digAnimations.put(SpineAnimations.angryTalking, skeletonData.f("TalkingAngry"));
        digAnimations.put(SpineAnimations.tutorialAnimation, skeletonData.f("PoseTutorial"));
        digAnimations.put(SpineAnimations.tutorialAnimation2, skeletonData.f("PoseTutorial2"));

        return skeletonData;
    }
}
