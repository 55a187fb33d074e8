/*
 * One-shot scene2d action that asks the warrior's battle to show a landing marker at the warrior's
 * centre, passing its hp-bar flag, and finishes on its first act.
 */
package com.raldaren.pirates.unit.view;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Align;

class DeathExitAction extends Action
{
    final WarriorActor warrior;

    DeathExitAction(WarriorActor warriorActor)
    {
        this.warrior = warriorActor;
    }

    @Override
    public boolean act(float delta)
    {
        warrior.battle.showLandingMarker(warrior.getX(Align.center), warrior.getY(Align.center), warrior.showHpBar);
        return true;
    }
}
