/*
 * Receives the result of a level start request, keeping the own-camp flag that the caller chose;
 * PiratesGame.startPvpLevel creates one. A success is queued on the render thread as a
 * LevelStartTask, and a failure as a ShowErrorTask.
 */
package com.raldaren.pirates;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.perets.Results.PeretsError;

class LevelStartCallback implements IPeretsActionCompleteListener {
    private final PiratesGame game;
    /**
     * Package-visible because LevelStartTask copies it onto the response.
     */
    final boolean isMyCamp;

    LevelStartCallback(PiratesGame game, boolean isMyCamp) {
        super();
        this.game = game;
        this.isMyCamp = isMyCamp;
    }

    public void handleLevelStart(final NewStartLevelData response) {
        Gdx.app.postRunnable(new ActionRunnable(new LevelStartTask(this, response)));
    }

    @Override
    public void onComplete(Object result) {
        // The cast throws ClassCastException if the result is not a NewStartLevelData.
        handleLevelStart((NewStartLevelData) result);
    }

    @Override
    public void onFail(final PeretsError error) {
        Gdx.app.postRunnable(new ActionRunnable(new ShowErrorTask(this, error)));
    }
}
