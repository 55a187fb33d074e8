/*
 * Builds one inbox row as a scene2d Table with a sky-blue title, an optional wrapped white body,
 * and, when the model has a button type other than none, a centred blue button below. The
 * constructor stores the model first because the button helpers read its type and text. It then
 * adds the text, starts a new row, adds the optional button, packs, and finally forces the width.
 * Clicking the button runs an action picked by the button type: each type closes the current
 * popup, and the ranking type also opens the player ranking popup.
 */
package com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.RankingPopup.PlayerRankingPopup;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.perets.Models.InfoInboxModel;
import com.raldaren.pirates.screentransition.PopupHelper;

/**
 * Message field class for info message in inbox
 */
public class InfoInboxMessageRow extends Table {
    protected InfoInboxModel infoInboxData;
    protected boolean        shouldAddButton;

    /** Constructor */
    public InfoInboxMessageRow(InfoInboxModel data, float width) {
        infoInboxData = data;
        // A null button type and the none type both mean no button. Because of this guard,
        // getButtonAction's switch is never reached with a null type, which would throw a
        // NullPointerException.
        shouldAddButton = data.buttonType != null && !data.buttonType.equals(InfoInboxModel.ButtonType.none) ? true : false;
        addText(data.title, data.content, width);
        // Ends the text row so the button is placed beneath the text rather than beside it.
        row();
        if (shouldAddButton) {
            addButton();
        }
        // Pack sizes the table to its children. The setWidth call after it replaces only the width
        // and keeps the packed height.
        this.pack();
        this.setWidth(width);
    }
    
    /** Add the button according to the infoInboxData button type */
    protected Cell addButton() {
        SpartaniaButton button = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, getButtonColor());
        ActorCenterTextContainer buttonText = new ActorCenterTextContainer(button, new Label(getButtonName(), new LabelStyle(getButtonFont(), Color.WHITE)));
        // Plays the click sound with the basic GUI actions and then runs the AfterMethod chosen
        // from the button type.
        ClickableFactory.setClick(buttonText, EvoActions.basicGUI, Sounds.click, getButtonAction());
        // The name is set on the inner SpartaniaButton, not on the text container added to the
        // table, so a lookup by this name returns the button itself.
        button.setName("INFO_INBOX_MESSAGE_BUTTON");
        return add(buttonText).align(Align.center);
    }
    
    /**
     * Adds an empty actor with a fixed size to the current row, used as a gap.
     */
    protected void addSpace(float width, float height) {
        Actor spacer = new Actor();
        add(spacer).size(width, height);
    }
    
    /**
     * Returns the combined height of the labels it adds: title plus body when there is content,
     * otherwise the title alone.
     */
    protected float addText(String title, String content, float width) {
        float height = 0;
        Label topic = new Label(title, new LabelStyle(PiratesGame.instance.services.titleFont, Colors.SKY_BLUE));
        //checking if there is a text as well :
        if (content != null) {
            // With content, the title takes its own top-aligned row and the body goes in the row
            // below.
            add(topic).align(Align.top).row();
            LabelStyle ls = new LabelStyle(PiratesGame.instance.services.font26, Color.WHITE);
            Label text = new Label(content, ls);
            text.setWrap(true);
            text.setAlignment(Align.left);
            // The wrapped body is 300 less than the row width, so a width of 900 gives a 600-wide
            // column. The width must be above 300 for the body to have a positive width.
            add(text).width(width - 300);
            height = text.getHeight() + topic.getHeight();
        } else {
            // Without content, only the centred title is added and no row break follows it.
            add(topic).align(Align.center);
            height = topic.getHeight();
        }
        return height;
    }
    
    /** Return the button's action according to its type */
    protected AfterMethod getButtonAction() {
        switch (infoInboxData.buttonType) {
        case showTips: return new AfterMethod(){@Override public void after() {
            PopupHelper.closePopup();
        }};
        case website: return new AfterMethod(){@Override public void after() {
            PopupHelper.closePopup();
        }};
        case likeUs: return new AfterMethod(){@Override public void after() {
            PopupHelper.closePopup();
        }};
        case rateUs: return new AfterMethod(){@Override public void after() {
            PopupHelper.closePopup();
        }};
        case support: return new AfterMethod(){@Override public void after() {
            PopupHelper.closePopup();
        }};
        case privacy: return new AfterMethod(){@Override public void after() {
            PopupHelper.closePopup();
        }};
        case twitter: return new AfterMethod(){@Override public void after() {
            PopupHelper.closePopup();
        }};
        case store: return new AfterMethod(){@Override public void after() {
            PopupHelper.closePopup();
        }};
        // This is the only case that does more than close: after closing, it opens a
        // PlayerRankingPopup with both flags set to true.
        case rankingTable: return new AfterMethod(){@Override public void after() {
            PopupHelper.closePopup();
            PopupHelper.showPopup(new PlayerRankingPopup(), true, true);
        }};
        case collectibles: return new AfterMethod(){@Override public void after() {
            PopupHelper.closePopup();
        }};
        case clans: return new AfterMethod(){@Override public void after() {
            PopupHelper.closePopup();
        }};
        case none: return new AfterMethod(){@Override public void after() {
            PopupHelper.closePopup();
        }};
        default: return new AfterMethod(){@Override public void after() {
            PopupHelper.closePopup();
        }};
        
        }
    }
    
    /** Return the button's color */
    protected ButtonColor getButtonColor() {
        // All rows use a blue button. Subclasses can override this to change it.
        return ButtonColor.BLUE;
    }
    
    /** Return the button's font */
    protected BitmapFont getButtonFont() {
        return PiratesGame.instance.services.buttonFont;
    }
    
    /** Return the button's text */
    protected String getButtonName() {
        // The label text comes straight from the model, so a row that shows a button needs the
        // model to supply buttonText.
        return infoInboxData.buttonText;
    }
}
