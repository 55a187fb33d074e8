/*
 * Two-button approval box asking the user to confirm leaving their clan, opened by JoinClanAction.
 * The base class gets its buttons and texts from the overrides here: the red cancel button runs
 * LeaveCancelAction and the green OK button runs LeaveOkAction, both given this popup. Button
 * captions come from the current localization, while the title and description return fixed key
 * strings.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxTwoButtons;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

class LeaveConfirmPopup extends ApprovalBoxTwoButtons
{
    final JoinClanAction joinAction;

    LeaveConfirmPopup(JoinClanAction o)
    {
        this.joinAction = o;
    }

    @Override
    protected SpartaniaButton getButtonCancel()
    {
        SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.RED, LocalizationHolder.getCurrentLocalization().CANCEL);
        ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.click, new LeaveCancelAction(this));

        return button;
    }

    @Override
    protected SpartaniaButton getButtonOK()
    {
        SpartaniaButton button = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.GREEN, LocalizationHolder.getCurrentLocalization().OK);
        ClickableFactory.setClick(button, EvoActions.basicGUI, Sounds.click, new LeaveOkAction(this));

        return button;
    }

    @Override
    protected String getDescriptionString()
    {
        return "ASK_LEAVE";
    }

    @Override
    protected String getTitleString()
    {
        return "CONFIRM_LEAVE_CLAN";
    }

}
