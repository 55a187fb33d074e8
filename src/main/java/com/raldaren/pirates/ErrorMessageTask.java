/*
 * Shows a failed co-op start's error text as a temporary message; CoopLevelCallback.onFail queues
 * it, so it runs on the render thread.
 */
package com.raldaren.pirates;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.perets.Results.PeretsError;

class ErrorMessageTask extends Action2 {
    private final CoopLevelCallback callback;
    private final PeretsError error;

    ErrorMessageTask(CoopLevelCallback callback, PeretsError error) {
        super();
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        super.run();
        TempTextMessageHelper.showMessage(error.getMessage());
    }
}
