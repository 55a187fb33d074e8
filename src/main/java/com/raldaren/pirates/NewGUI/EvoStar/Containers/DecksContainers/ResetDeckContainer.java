/*
 * Shows a "Reset deck" button under an empty label. When the selected offense deck has non-zero
 * capacity, a click opens a two-button confirmation popup. Confirming empties the current deck,
 * posts a DeckSlot event carrying the selected offense deck, then runs the popup's cancel action,
 * which is the same action the Cancel button runs on its own.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxTwoButtons;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.DeckSlot;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.screentransition.PopupHelper;

public class ResetDeckContainer extends VerticalGroup
{
    private SpartaniaButton resetBtn;

    public ResetDeckContainer() {
        super();
        init();
        setClick();
    }

    private void init() {
        // The empty label fills the title row, so the button sits at the same height as
        // NewSortByContainer's button under its title.
        Label title = new Label("", new LabelStyle(GameAssets.instance.font22, Color.WHITE));
        resetBtn = new SpartaniaButton(ButtonShape.NEW_GUI_BTN, ButtonColor.NEW_BLUE, LocalizationHolder.getLocalizationData().RESET_DECK, GameAssets.instance.font22);
        addActor(title);
        addActor(resetBtn);
        pack();
    }

    /**
     * Must run after init, since it attaches the handler to resetBtn, which is created there.
     */
    protected void setClick() {
        ClickableFactory.setClick(resetBtn, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            @Override
            public void after() {
                // At zero capacity the click opens no popup.
                if(D.realData().getSelectedOffenseDeck().getCapacity() != 0)
                {
                    // A fresh popup with its own buttons and handlers is built on every qualifying
                    // click.
                    ApprovalBoxTwoButtons resetDeckPopup = new ApprovalBoxTwoButtons() {
                        @Override protected String getTitleString() {return LocalizationHolder.getLocalizationData().RESET_DECK; }
                        @Override protected String getDescriptionString() { return LocalizationHolder.getCurrentLocalization().RESET_DECK_DESCREPTION; }
                        // Each button's click calls run() on the matching ActionRunnable, so the
                        // popup's behaviour lives in actionOk and actionCancel.
                        @Override protected SpartaniaButton getButtonOK() {
                            SpartaniaButton ok = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.BLUE, LocalizationHolder.getCurrentLocalization().YES);

                            //set actions and effects
                            ClickableFactory.setClick(ok, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() { @Override public void after() { actionOk().run(); }});

                            return ok;
                        }
                        @Override protected SpartaniaButton getButtonCancel() {
                            SpartaniaButton no = new SpartaniaButton(ButtonShape.RECTANGLE_LONG, ButtonColor.YELLOW, LocalizationHolder.getCurrentLocalization().CANCEL);
                            ClickableFactory.setClick(no, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() { @Override public void after() { actionCancel().run(); }});
                            return no;
                        }
                        @Override protected ActionRunnable actionOk() {
                            return new ActionRunnable(new Action2() {
                                @Override public void run()
                                {
                                    D.removeAllCardsFromCurrentDeck();
                                    // Posting after the removal means listeners receive the deck
                                    // already emptied.
                                    EventBus.post(new DeckSlot(true, -1, Perets.gameData().getSelectedOffenseDeck()));
                                    // After the reset, the same cancel action as the Cancel button
                                    // runs.
                                    actionCancel().run();
                                }
                            });
                        }
                    };

                    PopupHelper.showPopup(resetDeckPopup, false, false);
                }
            }
        });
    }
}
