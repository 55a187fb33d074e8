/*
 * Receives the result of a scripted PvP start request and hands it to the render thread. It also
 * keeps the isMyCamp and fromFriend flags that the posted task reads later. Success and failure
 * each post one Action2 task through Gdx.app.postRunnable, so screen work happens on the next
 * frame of the libGDX render thread rather than in the callback.
 */
package com.raldaren.pirates;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.perets.Results.ScriptedPvpStartLevelData;

class PvpStartListener implements IPeretsActionCompleteListener {
    final PiratesGame parent;
    final boolean isMyCamp;
    final boolean fromFriend;

    PvpStartListener(PiratesGame parent, boolean isMyCamp, boolean fromFriend) {
        this.parent = parent;
        this.isMyCamp = isMyCamp;
        this.fromFriend = fromFriend;
    }

    public void startLevel(final ScriptedPvpStartLevelData data){
        Gdx.app.postRunnable(new ActionRunnable(new StartScriptedPvpTask(this, data)));
    }

    @Override
    public void onComplete(Object result) {
        // The result must be a ScriptedPvpStartLevelData; any other type makes this cast throw.
        startLevel((ScriptedPvpStartLevelData) result);
    }

    @Override
    public void onFail(PeretsError error) {
        Gdx.app.postRunnable(new ActionRunnable(new ShowPvpErrorTask(this, error)));
    }
}
