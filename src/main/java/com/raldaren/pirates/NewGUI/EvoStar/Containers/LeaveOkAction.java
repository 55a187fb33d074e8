/*
 * OK handler of the leave confirmation: it resets the game's loading state, calls
 * D.removeMeFromFleet to leave the fleet, then closes the popup.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.screentransition.PopupHelper;

class LeaveOkAction implements AfterMethod
{
    final LeaveConfirmPopup box;

    LeaveOkAction(LeaveConfirmPopup o)
    {
        this.box = o;
    }

    @Override
    public void after()
    {
        PiratesGame.instance.resetLoading();
        // Remove player from clan
        D.removeMeFromFleet();
        PopupHelper.closePopup();
    }
}
