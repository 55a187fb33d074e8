/*
 * Gesture listener that PiratesGame.onGameReady attaches to the loader group; its touchDown is
 * empty, so touches on that group do nothing here.
 */
package com.raldaren.pirates;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class StageTouchListener extends ActorGestureListener {
   private final PiratesGame game;

    StageTouchListener(PiratesGame game) {
        this.game = game;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
    }
}
