/*
 * Click callback for the restart dialog's blue button; it closes the open popup, then shows the
 * replay screen again for the replay of the dialog's battle.
 */
package com.raldaren.pirates.battle;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.screentransition.ScreenHelper;

class RestartClickHandler implements AfterMethod
{

    RestartClickHandler(RestartReplayDialog restartDialog)
    {
        this.dialog = restartDialog;
    }

    /** The dialog. */
    final RestartReplayDialog dialog;

    @Override
    public void after()
    {
        PopupHelper.closePopup();
        ScreenHelper.showReplayScreen(this.dialog.battle.replay);
    }
}
