/*
 * Plays the popup slide-in. On its first act it queues three things on the actor and then finishes
 * at once: an instant jump up by the stage height followed by a half-second swing-out drop back, a
 * scale from 0.7 by 0.8 up to full size, and an ActorShowAction that reveals the actor.
 */
package com.raldaren.pirates.screentransition;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class ActorSlideInAction extends Action
{
    final Actor actor;

    ActorSlideInAction(Actor actor)
    {
        this.actor = actor;
    }

    @Override
    public boolean act(float delta)
    {
        this.actor.addAction(Actions.sequence(Actions.moveBy(0, this.actor.getStage().getHeight(), 0), Actions.moveBy(0, -this.actor.getStage().getHeight(), .5f, Interpolation.swingOut)));
        this.actor.addAction(Actions.sequence(Actions.scaleTo(.7f, .8f), Actions.scaleTo(1f, 1f, .5f, Interpolation.swingOut)));
        this.actor.addAction(new ActorShowAction(this));
        return true;
    }
}
