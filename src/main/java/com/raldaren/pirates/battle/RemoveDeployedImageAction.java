/*
 * Last step of the success fade: it removes the placeholder image held by its
 * DeployCompleteListener and returns true, so it runs only once.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;

class RemoveDeployedImageAction extends Action {

    final DeployCompleteListener completionListener;

    RemoveDeployedImageAction (DeployCompleteListener completionListener)
    {
        this.completionListener = completionListener;
    }

    @Override
    public boolean act(float delta) {
        completionListener.image.remove();
        return true;
    }
}
