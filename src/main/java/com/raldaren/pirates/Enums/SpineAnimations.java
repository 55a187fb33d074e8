/*
 * Names of Spine animations: stances, walking, attacks, death, victory, talking, tutorial poses,
 * building and chest states.
 */
package com.raldaren.pirates.Enums;

public enum SpineAnimations
{

    basicStance, shootArrowAnimation, walkAnimation, runAnimation, attack1Animation, attack2Animation, attack3Animation, dieAnimation, victoryAnimation, angryTalking, tutorialAnimation, tutorialAnimation2, building, buildingTalking, chestClosed, chestOpen, chestClosedJumping, chestGlow, talk1, talk2, rankUs, wave

}
