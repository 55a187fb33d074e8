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
 * Maps SpineAnimations keys to the animation names in Mermaid.json; each string must match a name
 * in that file.
 */
public class MermaidAnimations extends WarriorSpine
{

    public MermaidAnimations()
    {
        super("data/FightingScreen/Spine/Mermaid.json", WarriorType.mermaid);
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
        digAnimations.put(SpineAnimations.walkAnimation, skeletonData.f("Walk"));
        // Run reuses "Walk", so walking and running look identical for this warrior.
        digAnimations.put(SpineAnimations.runAnimation, skeletonData.f("Walk"));
        // "Attack" backs both shootArrowAnimation and attack1Animation.
        digAnimations.put(SpineAnimations.attack1Animation, skeletonData.f("Attack"));
        digAnimations.put(SpineAnimations.attack2Animation, skeletonData.f("ShieldBash"));
        digAnimations.put(SpineAnimations.attack3Animation, skeletonData.f("SwordSlash2"));
        digAnimations.put(SpineAnimations.dieAnimation, skeletonData.f("Death"));
        digAnimations.put(SpineAnimations.victoryAnimation, skeletonData.f("Victory"));
        digAnimations.put(SpineAnimations.angryTalking, skeletonData.f("TalkingAngry"));
        digAnimations.put(SpineAnimations.tutorialAnimation, skeletonData.f("PoseTutorial"));
        digAnimations.put(SpineAnimations.tutorialAnimation2, skeletonData.f("PoseTutorial2"));

        return skeletonData;
    }
}
