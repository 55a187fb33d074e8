/*
 * A lightning strike that picks its victim instead of flying to one. Among nearby units it takes
 * the nearest, and keeps it only if that unit is not spawning and lies within 100 of the source.
 * Its image, a frame of the specialsDestroyer building texture, starts fully transparent at the
 * start point and fades in instead of moving.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.assets2.TextureCache;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.combat.balance.CombatMath;

import java.util.ArrayList;

public class LightningProjectile extends AttackProjectile {

    public LightningProjectile(BattleScreen2 world, float startPosX, float startPosY, BattleUnit owner, BattleUnit unit) {
        // Defaults the build flag to false.
        this(world, startPosX, startPosY, owner, unit, false);
    }

    public LightningProjectile(BattleScreen2 battle, float startPosX, float startPosY, BattleUnit owner, BattleUnit unit, boolean build) {
        super(battle, startPosX, startPosY, owner, unit, build);
    }

    @Override
    protected BattleUnit createTarget() {
        ArrayList<BattleUnit> r = battle.collectNearbyUnits(source, targets);
        BattleUnit t = battle.findNearestTarget(this.source, r);

        if(t != null) {
            if(t.isSpawning() == false) {
                float hitRange = 100;
                // Only the nearest unit is tested: if it is 120 away, null is returned and farther
                // units are never considered.
                if(CombatMath.distanceBetween(this.source, t) < hitRange) {
                    return t;
                }
            }
        }
        return null;
    }

    @Override
    protected Actor createActor() {
        return createImage();
    }

    @Override
    public ArrayList<BattleUnit> findTargets(ArrayList<BattleUnit> r, float maxRange, float range) {
        float startX = this.getStartX() + maxRange;
        float startY = this.getStartY() + range;

        // The caller's list is emptied and reused, so it comes back holding at most one unit.
        r.clear();
        BattleUnit t = createTarget();
        if(t != null) {
            r.add(t);
        }
        return r;
    }

    @Override
    protected Action createMoveAction() {
        // The strike does not travel; its only motion is a 0.25 s elastic fade of alpha toward 1.
        return Actions.fadeIn(0.25f, Interpolation.elastic);
    }

    @Override
    protected float getStartX() {
        return -20;
    }

    @Override
    protected float getStartY() {
        return 0;
    }

    @Override
    protected void placeAtStart() {
        // Alpha 0 gives the fade-in a fully transparent starting point; the actor is anchored by
        // its bottom edge at posX, posY.
        this.getColor().a = 0;
        this.setPosition(this.posX, this.posY, Align.bottom);
    }

    @Override
    protected Sounds getSound() {
        return Sounds.lighting;
    }

    protected Image createImage() {
        return new Image(TextureCache.buildingFrameRegion(BuildingType.specialsDestroyer, 1));
    }

    @Override
    public void buildVisuals() {
        super.buildVisuals();
    }

}
