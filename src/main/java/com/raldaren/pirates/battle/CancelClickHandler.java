/*
 * Click callback for the restart dialog's red cancel button; it leaves the replay by starting a
 * fake level with the flags true, false and true.
 */
package com.raldaren.pirates.battle;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.PiratesGame;

class CancelClickHandler implements AfterMethod
{

    CancelClickHandler(RestartReplayDialog restartDialog)
    {
        this.dialog = restartDialog;
    }

    /** The dialog. */
    final RestartReplayDialog dialog;

    @Override
    public void after()
    {
        PiratesGame.instance.startFakeLevel(true, false, true);
    }
}
