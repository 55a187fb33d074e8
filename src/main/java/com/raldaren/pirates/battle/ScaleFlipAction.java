/*
 * Each act multiplies the actor's x scale by minus the camera's z direction while the actor is on
 * a stage, and returning true finishes the action.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ScaleFlipAction extends Action
{
    @Override
    public boolean act(float delta)
    {
        if(actor.getStage() != null)
        {
            actor.setScaleX(-1 * actor.getStage().getCamera().direction.z * actor.getScaleX());
        }
        return true;
    }
}
