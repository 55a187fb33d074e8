/*
 * Handles the server reply to the language update. When the reply's result is true, it saves "ru"
 * under the sp_lng preference and posts ReloadGameAction to reset the game on the render thread; a
 * false result or a failure is only logged.
 */
package com.raldaren.pirates.loading;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;

class UpdateLanguageListener implements IPeretsActionCompleteListener {
    final UpdateLanguageAction action;

    UpdateLanguageListener(UpdateLanguageAction action) {
        this.action = action;
    }

    public void handleResult(BooleanResult resultObj) {
        if (resultObj.result == true) {
            EncryptedPrefs.putString("sp_lng", "ru");

            // The preference is written before the reset is posted, so the value is already stored
            // when the reset runs.
            Gdx.app.postRunnable(new ActionRunnable(new ReloadGameAction(this)));
        } else {
            Log2.logDebug(LoadingScreen.TAG, "Error in Updating client language");
        }
    }

    @Override
    public void onComplete(Object result) {
        handleResult((BooleanResult) result);
    }

    @Override
    public void onFail(PeretsError error) {
        Log2.logDebug(LoadingScreen.TAG, "Error in Updating client language");
    }
}
