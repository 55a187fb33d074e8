/*
 * Closes the current popup; FleetRefreshCompleteListener posts it to the render thread once the
 * fleet refresh has succeeded.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.screentransition.PopupHelper;

class FleetPostRunnable implements Runnable {
    final FleetRefreshCompleteListener listener;

    FleetPostRunnable(FleetRefreshCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PopupHelper.closePopup();
    }
}
