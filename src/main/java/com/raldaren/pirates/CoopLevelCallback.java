/*
 * Receives the result of a co-op level start request and moves it onto the libGDX render thread
 * through Gdx.app.postRunnable. A success becomes a CoopStartTask that opens the co-op level, and
 * a failure becomes an ErrorMessageTask that shows the error text.
 */
package com.raldaren.pirates;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.CoopStartLevelData;
import com.raldaren.pirates.perets.Results.PeretsError;

class CoopLevelCallback implements IPeretsActionCompleteListener {
   private final PiratesGame game;

    CoopLevelCallback(PiratesGame game) {
        super();
        this.game = game;
    }

    public void handleCoopStart(final CoopStartLevelData response) {
        Gdx.app.postRunnable(new ActionRunnable(new CoopStartTask(this, response)));
    }

    @Override
    public void onComplete(Object result) {
        // The cast throws ClassCastException if the result is not a CoopStartLevelData.
        handleCoopStart((CoopStartLevelData) result);
    }

    @Override
    public void onFail(final PeretsError error) {
        Gdx.app.postRunnable(new ActionRunnable(new ErrorMessageTask(this, error)));
    }
}
