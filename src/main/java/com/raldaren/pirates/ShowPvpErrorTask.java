package com.raldaren.pirates;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.perets.Results.PeretsError;

/**
 * Posted by PvpStartListener.onFail; after Action2's own run, it shows the PeretsError message as
 * a temporary text.
 */
class ShowPvpErrorTask extends Action2 {
    final PvpStartListener parent;
    final PeretsError error;

    ShowPvpErrorTask(PvpStartListener parent, PeretsError error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        super.run();
        TempTextMessageHelper.showMessage(this.error.getMessage());
    }
}
