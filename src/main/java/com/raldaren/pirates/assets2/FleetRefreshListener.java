/*
 * Outcome listener for a plain fleet refresh. Success posts a TextStateHolder so fleet-dependent
 * text redraws; failure shows the localized network error title. Unlike
 * FleetRefreshCompleteListener, it closes no popup.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.holders.TextStateHolder;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.FleetsResult;
import com.raldaren.pirates.perets.Results.PeretsError;

class FleetRefreshListener implements IPeretsActionCompleteListener {
    final FleetRefreshHandler handler;

    FleetRefreshListener(FleetRefreshHandler handler) {
        this.handler = handler;
    }

    public void onFleetsRefreshed(FleetsResult fleetsResult) {
        EventBus.post(new TextStateHolder());
    }

    @Override
    public void onComplete(Object result) {
        // The result must be a FleetsResult, otherwise this cast throws.
        onFleetsRefreshed((FleetsResult) result);
    }

    @Override
    public void onFail(PeretsError peretsError) {
        TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().GLOBAL_NETWORK_ERROR_TITLE);
    }
}
