/*
 * Removes its placeholder image from the stage and returns true, so the action completes after one
 * run; it ends the fade used in local bot battles.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class RemoveImageAction2 extends Action {
    final WarriorDeployListener2 listener;
    final Image image;

    RemoveImageAction2(WarriorDeployListener2 listener,Image image) {
        this.listener = listener;
        this.image = image;
    }

    @Override
    public boolean act(float delta) {
        image.remove();
        return true;
    }
}
