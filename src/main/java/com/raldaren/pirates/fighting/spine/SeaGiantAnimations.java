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
 * Maps SpineAnimations keys to the animation names in Giant.json; each string must match a name in
 * that file.
 */
public class SeaGiantAnimations extends WarriorSpine
{

    public SeaGiantAnimations()
    {
        super("data/FightingScreen/Spine/Giant.json", WarriorType.sea_giant);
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
        digAnimations.put(SpineAnimations.runAnimation, skeletonData.f("Walk"));
        digAnimations.put(SpineAnimations.attack1Animation, skeletonData.f("Attack"));
        // The second and third attacks use this file's own "ElephantAttack2" and "ElephantAttack3"
        // names.
        digAnimations.put(SpineAnimations.attack2Animation, skeletonData.f("ElephantAttack2"));
        digAnimations.put(SpineAnimations.attack3Animation, skeletonData.f("ElephantAttack3"));
        digAnimations.put(SpineAnimations.dieAnimation, skeletonData.f("Death"));
        // No angryTalking or tutorial entries are added for this warrior.
        digAnimations.put(SpineAnimations.victoryAnimation, skeletonData.f("Victory"));

        return skeletonData;
    }
}
