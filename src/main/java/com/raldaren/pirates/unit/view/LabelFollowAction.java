/*
 * Keeps the warrior's debug floatingLabel centred on the warrior's launch point and in front of
 * its stage siblings. Because act returns false, the action never completes and repositions the
 * label on every frame.
 */
package com.raldaren.pirates.unit.view;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Align;

class LabelFollowAction extends Action
{
    @Override
    public boolean act(float delta)
    {
        warrior.floatingLabel.setPosition(warrior.getCenterX(), warrior.getLaunchY(), Align.center);
        warrior.floatingLabel.toFront();
        return false;
    }

    final WarriorActor warrior;

    LabelFollowAction(WarriorActor warriorActor)
    {
        this.warrior = warriorActor;
    }
}
