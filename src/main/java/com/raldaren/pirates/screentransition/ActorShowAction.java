/*
 * A scene2d action that makes the slide-in's target actor visible. It finishes on its first act
 * call by returning true.
 */
package com.raldaren.pirates.screentransition;

import com.badlogic.gdx.scenes.scene2d.Action;

class ActorShowAction extends Action
{
    final ActorSlideInAction owner;

    ActorShowAction(ActorSlideInAction owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta)
    {
        this.owner.actor.setVisible(true);
        return true;
    }
}
