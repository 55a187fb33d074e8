/*
 * Listener for the fleet refresh started by FleetNotificationHandler2. On failure it shows the
 * localized generic error message. On success it casts the result to FleetsResult and posts a
 * TextStateHolder event.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextStateHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.FleetsResult;
import com.raldaren.pirates.perets.Results.PeretsError;

class FleetRefreshListener2 implements IPeretsActionCompleteListener {
    final FleetNotificationHandler2 parentHandler;

    FleetRefreshListener2(FleetNotificationHandler2 parentHandler) {
        this.parentHandler = parentHandler;
    }

    @Override
    public void onFail(PeretsError action) {
        TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().ERR_OCCURED);
    }

    @Override
    public void onComplete(Object result) {
        // The result must be a FleetsResult; any other type throws ClassCastException.
        FleetsResult res = (FleetsResult) result;

        openHomeScreen(res);
    }

    /**
     * The fleets result is not read here; only the text-state event is posted.
     */
    public void openHomeScreen(FleetsResult res) {
        EventBus.post(new TextStateHolder());
    }
}
