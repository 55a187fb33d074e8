/*
 * Two-button approval dialog that offers the player a language switch during loading. The OK
 * button runs UpdateLanguageAction, which sends the update to the server. The cancel button runs
 * CancelLanguageAction, which finishes the loading step. Each button reaches its action through a
 * callback that calls actionOk() or actionCancel(), so every click builds a fresh ActionRunnable.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxTwoButtons;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

class LanguageChangeDialog extends ApprovalBoxTwoButtons {
    final LanguagePromptStep owner;
    /**
     * The loading step that the cancel action finishes; LanguagePromptStep passes itself here.
     */
    final LoadingStep step;

    LanguageChangeDialog(LanguagePromptStep owner, LoadingStep step) {
        super();
        this.owner = owner;
        this.step = step;
    }

    @Override
    protected ActionRunnable actionCancel() {
        return new ActionRunnable(new CancelLanguageAction(this));
    }

    /**
     * Unlike the cancel action, this path does not finish the step; on a successful update, the
     * listener resets the game instead.
     */
    @Override
    protected ActionRunnable actionOk() {
        return new ActionRunnable(new UpdateLanguageAction(this));
    }

    @Override
    protected SpartaniaButton getButtonCancel() {
        SpartaniaButton btnCancel = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.RED, LocalizationHolder.getCurrentLocalization().CANCEL);
        // ClickableFactory wires the click to LanguageCancelCallback together with the basic GUI
        // action and the click sound.
        ClickableFactory.setClick(btnCancel, EvoActions.basicGUI, Sounds.click, new LanguageCancelCallback(this));
        return btnCancel;
    }

    @Override
    protected SpartaniaButton getButtonOK() {
        SpartaniaButton btnOk = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.BLUE, LocalizationHolder.getCurrentLocalization().CHANGE_LANG);
        ClickableFactory.setClick(btnOk, EvoActions.basicGUI, Sounds.click, new LanguageOkCallback(this));
        return btnOk;
    }

    @Override
    protected String getDescriptionString() {
        return LocalizationHolder.getCurrentLocalization().NEW_LANG_DESC;
    }

    @Override
    protected String getTitleString() {
        return LocalizationHolder.getCurrentLocalization().NEW_LANG;
    }
}
