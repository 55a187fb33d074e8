/*
 * Flies an actor across the screen to a collect target and notifies the target when the flight
 * starts and when it arrives. The constructor does all the work: it can move the actor onto the
 * stage root, then queues one sequence action. The sequence runs a start callback, three
 * overridable hook actions around a timed move to the target's position, and an arrival callback.
 * Optionally it removes the actor at the end. Subclasses change the look of the flight by
 * overriding the hooks, which the constructor calls while building the sequence.
 */
package com.raldaren.pirates.NewGUI.Controls.Helpers;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveToAligned;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class CollectAnimator
{
//-----------------------------------------------------------------

    protected Actor collectedActor;

//-----------------------------------------------------------------

    public CollectAnimator(final Actor actorToCollect, final ICollectToObject target)
    {
        // Defaults to removing the actor once it reaches the target.
        this(actorToCollect, target, true);
    }

    public CollectAnimator(final Actor actorToCollect, final ICollectToObject target, boolean removeActorWhenFinished)
    {
        // Defaults to a 2-second flight with pow2 easing.
        this(actorToCollect, target, 2, Interpolation.pow2, removeActorWhenFinished);
    }

    public CollectAnimator(final Actor actorToCollect, final ICollectToObject target, float duration, boolean removeActorWhenFinished)
    {
        this(actorToCollect, target, duration, Interpolation.pow2, removeActorWhenFinished);
    }

    public CollectAnimator(final Actor actorToCollect, final ICollectToObject collectTarget, float duration, Interpolation interpolation, final boolean removeActorWhenFinished)
    {
        collectedActor = actorToCollect;

        // When the actor will be removed, it is first moved to the stage root so it can fly over
        // any other UI. Its centre is converted to stage coordinates before addActor, because
        // after moving to the root its x/y are read in stage space. This branch needs the actor to
        // already have a parent and a stage.
        if(removeActorWhenFinished)
        {
            final Vector2 stagePosition = actorToCollect.getParent().localToStageCoordinates(new Vector2(actorToCollect.getX(Align.center), actorToCollect.getY(Align.center)));

            actorToCollect.getStage().addActor(actorToCollect);
            actorToCollect.setPosition(stagePosition.x, stagePosition.y, Align.center);
        }

        // Puts the actor after its siblings so it is drawn on top of them during the flight.
        collectedActor.toFront();

        // The target position is read once, here, so a target that moves later is not followed.
        final Vector2 targetPosition = collectTarget.getPosition();

        // Centring the origin makes scale or rotation in the hook actions pivot on the actor's
        // middle.
        actorToCollect.setOrigin(Align.center);

        collectedActor.addAction(sequence(

                new Action()
                {
                    @Override
                    public boolean act(float delta)
                    {
                        // The sequence calls this action every frame until it returns true, so the
                        // target can hold back the flight by returning false.
                        return collectTarget.actOnCollectedStarted();
                    }
                },
                customActionOnCollectedActorBeforeMovement(),

                parallel(
                        customActionOnCollectedActorWhileMovement(),

                        moveToAligned(targetPosition.x, targetPosition.y, Align.center, duration, interpolation)
                ),

                customActionOnCollectedActorAfterMovement(),
                
                new Action()
                {
                    @Override
                    public boolean act(float delta)
                    {
                        // This runs only once, because it returns true. The target is notified
                        // before the actor is removed.
                        collectTarget.actOnCollectedReached();
                        if (removeActorWhenFinished)
                        {
                            collectedActor.remove();
                        }

                        return true;
                    }
                }
        ));
    }

//-----------------------------------------------------------------

    protected Action customActionOnCollectedActorBeforeMovement()
    {
        return new Action()
        {
            @Override
            public boolean act(float delta)
            {
                return true;
            }
        };
    }

    /**
     * Hook run alongside the move. The parallel step ends only when both actions finish, so a hook
     * that runs longer than the flight delays the after-move hook and the arrival callback.
     */
    protected Action customActionOnCollectedActorWhileMovement()
    {
        return new Action()
        {
            @Override
            public boolean act(float delta)
            {
                return true;
            }
        };
    }

    /**
     * Hook run after the move and before the arrival callback; the default finishes at once.
     */
    protected Action customActionOnCollectedActorAfterMovement()
    {
        return new Action()
        {
            @Override
            public boolean act(float delta)
            {
                return true;
            }
        };
    }

//-----------------------------------------------------------------
}
