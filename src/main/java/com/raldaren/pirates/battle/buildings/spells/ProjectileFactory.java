/*
 * Picks the Projectile subclass for a shot from the owner's warrior type. The factory keeps no
 * state, and every call builds a new object from the same battle, start point, owner and target.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.perets.Models.WarriorType;

public class ProjectileFactory {

    /** FACTORY LOGIC */
    public static Projectile create(BattleScreen2 battle, float startX, float startY, BattleUnit owner, BattleUnit target) {
        // Dispatch depends only on the owner's warrior type, never on the target.
        WarriorType attackType = owner.getWarriorType();

        Projectile impl = null;

        // A null warrior type makes this enum switch throw NullPointerException.
        switch(attackType) {
            case skeletons:
                impl = new SkeletonProjectile(battle, startX, startY, owner, target);
                break;
            case bombardiers:
                impl = new ScalingTower(battle, startX, startY, owner, target);
                break;
            case harpooner:
                impl = new RotatedSpell(battle, startX, startY, owner, target);
                break;
            case mermaid:
                impl = new ShakingZone(battle, startX, startY, owner, target);
                break;
            // Cannoneer and turtle share FreeEffectZone.
            case cannoneer:
                impl = new FreeEffectZone(battle, startX, startY, owner, target);
                break;
            case turtle:
                impl = new FreeEffectZone(battle, startX, startY, owner, target);
                break;
            case demolitionists:
                impl = new BigFreeEffectZone(battle, startX, startY, owner, target);
                break;
            case engineer:
                impl = new CatapultProjectile(battle, startX, startY, owner, target);
                break;
            case fireDragon:
                // Only fire dragons shift the launch point, 50 right and 150 up from the given
                // start.
                impl = new FireballZone(battle, startX + 50, startY + 150, owner, target);
                break;
            default:
                // Any type not listed gets the plain Projectile, built from the owner's stats.
                impl = new Projectile(battle, startX, startY, owner, target);
                break;
        }

        return impl;
    }
}
