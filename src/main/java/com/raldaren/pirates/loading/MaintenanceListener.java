/*
 * Listener for the maintenance-check reply: any successful reply finishes the parent callback, and
 * a failure reports a server-issue message with the error text as details.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.perets.Results.UnderMaintenanceResult;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

class MaintenanceListener implements IPeretsActionCompleteListener {
    final LoadingScreen screen;
    final LoadingCallback parent;

    MaintenanceListener(LoadingScreen screen, LoadingCallback parent) {
        this.screen = screen;
        this.parent = parent;
    }

    public void handleResult(UnderMaintenanceResult resultObj) {

        // The result object is not inspected, so the parent finishes whatever the reply contains.
        parent.finish();
    }

    @Override
    public void onComplete(Object result) {
        handleResult((UnderMaintenanceResult) result);
    }

    @Override
    public void onFail(PeretsError error) {
        parent.fail(LocalizationHolder.getCurrentLocalization().SERVER_ISSUE + "\n" + LocalizationHolder.getCurrentLocalization().WERENT_ABLE,
                error.getMessage());
    }
}
