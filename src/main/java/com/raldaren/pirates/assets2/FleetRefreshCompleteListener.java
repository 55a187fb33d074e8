/*
 * Completion listener for the fleet refresh started by a fleet notification. On success it posts a
 * TextStateHolder and queues FleetPostRunnable to close the popup on the render thread. On failure
 * it shows the localized network error title and closes nothing.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.holders.TextStateHolder;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.FleetsResult;
import com.raldaren.pirates.perets.Results.PeretsError;

class FleetRefreshCompleteListener implements IPeretsActionCompleteListener {
    final FleetNotificationHandler handler;

    FleetRefreshCompleteListener(FleetNotificationHandler handler) {
        this.handler = handler;
    }

    public void onFleetsRefreshed(FleetsResult fleetsResult) {
        EventBus.post(new TextStateHolder());
        // run on the render thread
        Gdx.app.postRunnable(new FleetPostRunnable(this));
    }

    @Override
    public void onComplete(Object result) {
        // The result must be a FleetsResult; any other type throws ClassCastException here.
        onFleetsRefreshed((FleetsResult) result);
    }

    @Override
    public void onFail(PeretsError peretsError) {
        TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().GLOBAL_NETWORK_ERROR_TITLE);
    }
}
