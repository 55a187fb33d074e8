/*
 * Two-button popup about restarting a replay: the blue button runs RestartClickHandler and
 * replays, and the red one runs CancelClickHandler. A null title or description falls back to a
 * localized default. The constructor builds the base without its label, stores the fields, then
 * sets the title and adds a wrapped, centred description label.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxTwoButtons;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

class RestartReplayDialog extends ApprovalBoxTwoButtons
{

    /**
     * Both screen arguments are stored, but RestartClickHandler reads battle only.
     */
    RestartReplayDialog(ReplayBattleScreen battleScreen, ReplayBattleScreen battle, String title, String description)
    {
        // The base's description label and title would read the fields below before they are set,
        // so the base is built without its label, and both are made once the fields hold the texts.
        super(true);
        this.battleScreen = battleScreen;
        this.battle = battle;
        this.title = title;
        this.description = description;
        super.title.setText(getTitleString());
        addTitle();
        // The label wraps at 80% of the dialog width, and its top edge sits at the title height
        // minus its own height.
        Label descriptionLabel = new Label(getDescriptionString(), new LabelStyle(PiratesGame.instance.assets.font28, Color.WHITE));
        descriptionLabel.setAlignment(Align.center);
        descriptionLabel.setWidth(getWidth()*0.8f);
        descriptionLabel.setWrap(true);
        descriptionLabel.setPosition(getWidth()/2,getTitleHeight()-descriptionLabel.getHeight(), Align.top);
        addActor(descriptionLabel);
    }

    /** The battleScreen. */
    final ReplayBattleScreen battleScreen;

    @Override
    protected SpartaniaButton getButtonCancel()
    {
        SpartaniaButton btnTrain = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.RED, LocalizationHolder.getCurrentLocalization().GO_MAIN);

        // The handler receives this dialog, although its after method does not read it.
        ClickableFactory.setClick(btnTrain, ActionsFactory.EvoActions.basicGUI, Sounds.click, new CancelClickHandler(this));

        return btnTrain;
    }

    /** The battle. */
    final ReplayBattleScreen battle;

    /** The title. */
    final String             title;

    /** The description. */
    final String description;

    @Override
    protected SpartaniaButton getButtonOK()
    {
        SpartaniaButton btnTrain = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL, ButtonColor.BLUE, LocalizationHolder.getCurrentLocalization().RESTART);

        ClickableFactory.setClick(btnTrain, ActionsFactory.EvoActions.basicGUI, Sounds.click, new RestartClickHandler(this));

        return btnTrain;
    }

    @Override
    protected String getDescriptionString()
    {
        // A null description shows the localized ASK_RESTART_REPLAY text; a null title below shows
        // RESTART_REPLAY.
        return this.description != null ? this.description : LocalizationHolder.getCurrentLocalization().ASK_RESTART_REPLAY;
    }

    @Override
    protected String getTitleString()
    {
        return this.title != null ? this.title : LocalizationHolder.getCurrentLocalization().RESTART_REPLAY;
    }

}
