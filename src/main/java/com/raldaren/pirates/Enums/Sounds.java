/*
 * Names each sound effect as a constant and picks the attack sound for a warrior type.
 * getAttackSoundByWarriorType switches on the WarriorType, so several types can share one clip.
 * Any type without its own case falls back to kiball. Entry, UI, emote and reward sounds are
 * declared here, but only the attack and shot constants are chosen by that method.
 */
package com.raldaren.pirates.Enums;

import com.raldaren.pirates.perets.Models.WarriorType;

/**
 * All the sounds in the game
 *
 */
public enum Sounds
{
    victory, defeat, explosion, kiball, archerEnter, horseEnter, swordA, buildingHit, click, skullCollect, buttonBump, goldCollect, goldReceive, gemsReceive, ouch, catapultRockHit, fireBall, collectJuiceStart, juiceDing, placeBuilding, openChest,

    wheelTick, lighting, buccaneerShot, seaGiantEntry, seaGiantHit, demolitionistsEntry, skeletonsEntry, buccaneerEntry, bombardierEntry, harpoonerEntry,

    // Warrior Entry and attack
    cannoneerEntry, crabsEntry, bombardierShot, maradeurAttack, piratesAttack, cannoneerShot, demolitionistsAttack, 
    
    turtleShot,piratesEntry, marauderEntry, harpooneerAtttack, closePopup, openPopup, banditsAttack, dragonAttack, dragonEntry, crabAttack, hammerheadAttack, 
    medusaShot,mermaidShot, sharkAttack, skeletonsShot, squidAttack,
   
    sharpshooterAttack, turtleEntry, commonFound, rareFound, epicFound, legendaryFound, levelUpCelebrate,
    
    levelUpDing, goldFound, cardFlap, shipExplosion, 
    
    buccaneerHmm, buccaneerLaugh, buccaneerSurprised, seagulls1, seagulls2, addCard, parrotEntry, parrotAttack, 
    
    engineerEntry, banditsEntry, engineerAttack,
    
    emotesClick,emotesAngry, emotesCry,emotesLaugh,emotesThumbs,anvil,hellFire, tarJar1,tarJar2, blizzard;

    /**
     * Several warrior types share clips. Buccaneer, sharpshooter and captain all play
     * buccaneerShot, and specialsFreeze plays fireBall just like specialsFireball. Lieutenant
     * plays sharpshooterAttack. Every path assigns sound before the return, and a null type throws
     * NullPointerException at the switch.
     */
    public static Sounds getAttackSoundByWarriorType(WarriorType type)
    {
        Sounds sound;
        switch(type)
        {
            case pirate:
                sound = piratesAttack;
                break;
            case buccaneer:
            case sharpshooter:
                sound = buccaneerShot;
                break;
            case bombardiers:
                sound = bombardierShot;
                break;
            case marauder:
                sound = maradeurAttack;
                break;
            case bandits: 
                sound = banditsAttack;
                break;
            case sea_giant:
                sound = seaGiantHit;
                break;
            case harpooner:
                sound = harpooneerAtttack;
                break;
            case crabs:
                sound = crabAttack;
                break;
            case mermaid:
                sound = mermaidShot;
                break;
            case cannoneer:
                sound = cannoneerShot;
                break;
            case hammerhead:
                sound = hammerheadAttack;
                break;
            case skeletons:
                sound = skeletonsShot;
                break;
            case demolitionists:
                sound = demolitionistsAttack;
                break;
            case captain:
                sound = buccaneerShot;
                break;
            case medusa:
                sound = medusaShot;
                break;
            case squid:
                sound = squidAttack;
                break;
            case shark:
                sound = sharkAttack;
                break;
            case lieutenant:
                sound = sharpshooterAttack;
                break;
            case parrot:
                sound = parrotAttack;
                break;
            case turtle:
                sound = turtleShot;
                break;
            case specialsFireball:
            case specialsFreeze:
                sound = fireBall;
                break;
            case fireDragon:
                sound = dragonAttack;
                break;
            case specialsLighting:
                sound = lighting;
                break;
            case engineer:
                sound = engineerAttack;
                break;

            // Catches every type without a case, for example airDragon, iceDragon, earthDragon,
            // blimp, eagle, the spawners, tarJar, anvil and blizzard. These get kiball even though
            // Sounds declares tarJar1, anvil and blizzard constants.
            default:
                sound = kiball;
                break;
        }

        return sound;
    }
}
