/*
 * Click handler for the OK button: each click builds the dialog's OK action and runs it, which
 * sends the language update.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;

class LanguageOkCallback implements AfterMethod {
    final LanguageChangeDialog dialog;

    LanguageOkCallback(LanguageChangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void after() {
        dialog.actionOk().run();
    }
}
