/*
 * Listener for the physics-creation request: any successful reply finishes the parent without
 * using the returned string, and a failure reports a physics error with a connection hint and the
 * server's message.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

class PhysicsListener implements IPeretsActionCompleteListener {
    final LoadingScreen screen;
    final LoadingCallback parent;

    PhysicsListener(LoadingScreen screen, LoadingCallback parent) {
        this.screen = screen;
        this.parent = parent;
    }

    public void handleResult(String resultObj) {
        parent.finish();
    }

    @Override
    public void onComplete(Object result) {
        handleResult((String)result);
    }

    @Override
    public void onFail(PeretsError error) {

        parent.fail("Falied creating physics. \n " + LocalizationHolder.getCurrentLocalization().CHECK_CONN_2, error.getMessage());
    }
}
