package com.raldaren.pirates;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.perets.Results.PeretsError;

/**
 * Shows a failed request's message as a temporary text after Action2's own run; it keeps the
 * LevelStartCallback that created it.
 */
class ShowErrorTask extends Action2 {
    final LevelStartCallback parent;
    final PeretsError error;

    ShowErrorTask(LevelStartCallback parent, PeretsError error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        super.run();
        TempTextMessageHelper.showMessage(this.error.getMessage());
    }
}
