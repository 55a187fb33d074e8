/*
 * Lighter AttackProjectile that flies a SpinningEmblem without rotating it. It starts 350 to the
 * side instead of 1100 and takes 1.45 s. It has no explosion step and no launch sound, and it
 * stays visible a second after impact before fading.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.effects.SpinningEmblem;
import com.raldaren.pirates.chat.actions.RunOnceAction;

public class QuickProjectile extends AttackProjectile {

    public QuickProjectile(BattleScreen2 battle, float x, float y, BattleUnit source, BattleUnit target, boolean instant) {
        super(battle, x, y, source, target, instant);
    }

    @Override
    protected boolean isRotating() {
        return false;
    }


    @Override
    protected float getFlightDuration() {
        return 1.45f;
    }

    @Override
    protected Actor createActor() {
        return new SpinningEmblem();
    }

    @Override
    protected float getStartX() {
        return 0;
    }

    @Override
    protected float getStartY() {
        return 0;
    }

    @Override
    protected Action createFadeAction() {
        // Adds one second of visibility after the hit before the 0.25 s fade; the base two-second
        // wait and removal still follow.
        return Actions.sequence(Actions.delay(1), Actions.fadeOut(0.25f));
    }

    @Override
    protected RunOnceAction createSpawnAction() {
        // Replaces the pooled explosion with a step that does nothing.
        return new RunOnceAction(new NoOpAction(this));
    }

    @Override
    protected Sounds getSound() {
        return null;
    }

    @Override
    protected int getStartOffset() {
        return 350;
    }
}
