/*
 * Click handler for a fleet row's join button: depending on the user's level and clan membership
 * it shows a level message, requests joining the row's fleet, or opens a leave confirmation popup.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

class JoinClanAction implements AfterMethod
{
    final FleetRow row;

    JoinClanAction(FleetRow row)
    {
        this.row = row;
    }

    @Override
    public void after()
    {
        // The level check runs first, so an under-level user only gets the message, in a clan or
        // not.
        if (Perets.gameData().level < GameConfig.get().MIN_LEVEL_TO_JOIN_CLAN)
        {
            // show not enouph level!
            TempTextMessageHelper.showMessage(LocalizationHolder.formatText("todo min lv {0}", GameConfig.get().MIN_LEVEL_TO_JOIN_CLAN));
        }
        else if (!Perets.gameData().userHasClan())
        {
            TempTextMessageHelper.showMessage("todo: behavior for invite only clans");
            // The fleet id is read from the row at click time, so a reloaded row's model applies.
            D.addMeToFleet(row.clanModel._id);
        }
        else if (Perets.gameData().userHasClan())
        {
            // Passes itself so the popup keeps a reference to this action.
            PopupHelper.showActorAsPopup(new LeaveConfirmPopup(this), false);
        }
        else
        {
            TempTextMessageHelper.showMessage("WAITING_CONFIRM");
        }
    }
}
