/*
 * Cancel handler of the leave confirmation popup; it only closes the current popup, leaving
 * membership unchanged.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.screentransition.PopupHelper;

class LeaveCancelAction implements AfterMethod
{
    final LeaveConfirmPopup box;

    LeaveCancelAction(LeaveConfirmPopup o)
    {
        this.box = o;
    }

    @Override
    public void after()
    {
        PopupHelper.closePopup();
    }
}
