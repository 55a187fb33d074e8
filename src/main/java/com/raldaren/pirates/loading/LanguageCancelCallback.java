/*
 * Click handler for the dialog's cancel button; each click builds the dialog's cancel action and
 * runs it.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;

class LanguageCancelCallback implements AfterMethod {
    final LanguageChangeDialog dialog;

    LanguageCancelCallback(LanguageChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void after() {
        dialog.actionCancel().run();
    }
}
