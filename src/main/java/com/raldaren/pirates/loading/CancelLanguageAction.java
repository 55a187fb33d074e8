/*
 * Cancel path of the language dialog: running it finishes the dialog's loading step, so loading
 * goes on with no language change.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.assets2.Action2;

class CancelLanguageAction extends Action2 {
    final LanguageChangeDialog dialog;

    CancelLanguageAction(LanguageChangeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.step.finish();
    }
}
