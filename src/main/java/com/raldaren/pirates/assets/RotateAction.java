/*
 * A never-ending Action that, each time the owner's period elapses, queues a bounce-out rotation
 * on the target by the owner's start angle.
 */
package com.raldaren.pirates.assets;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.pirates.perets.Perets;

class RotateAction extends Action
{
    final RotatingImageContainer owner;
    final Actor                  target;

    RotateAction( final RotatingImageContainer owner,final Actor target )
    {
        this.owner = owner;
        this.target = target;
    }

    /**
     * startTime advances by exactly one period rather than to now, which keeps ticks on a fixed
     * grid. The rotation takes half a period in seconds: a period of 1000 ms gives 0.5 s.
     * Returning false keeps the action attached indefinitely.
     */
    @Override
    public boolean act( float delta )
    {
        Long now = Perets.now();
        long compareTime = owner.startTime + owner.period;

        if (now >= compareTime) {
            owner.startTime = compareTime;
            target.addAction( Actions.rotateBy( owner.getStartAngle(), owner.period/2f/1000L, Interpolation.bounceOut ) );
        }

        return false;
    }
}
