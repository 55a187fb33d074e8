package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ParentScrollElements;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewPopupTitleContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ScrollContainer;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.strings.GameConfig;

/**
 * Base class for any element that goes inside a popup's scroll pane
 */

public abstract class PopupScrollElement extends ScrollContainer
{
    protected boolean isSelected = false;
    protected String title;
    /**
     * Only LoadablePopupScrollElement sets this, so it stays null in other subclasses.
     */
    public Group smallLoader;

    public PopupScrollElement(String title, boolean defenceNotOffence)
    {
        // The width is the message stage width scaled by GameConfig.x and GameConfig.z, and the
        // height is the stage height scaled by GameConfig.y.
        super(PiratesGame.instance.messageStage.getWidth() * GameConfig.x * GameConfig.z, PiratesGame.instance.messageStage.getHeight() * GameConfig.y, defenceNotOffence);
        this.title = title;
        this.setShouldShowArrows(false);
        // The title is added here so it is always the first item, before any subclass content.
        addTitle();
    }

    /**
     * Called when the element is selected as current
     */
    public void onSelect()
    {

    }

    /**
     * Called when the element is unselected as current
     */
    public void onUnselect()
    {

    }

    /**
     * Add the title label that appears before the content of the scroll element
     */
    protected void addTitle()
    {
        // The top gap is 10% of the element height, so a height of 600 gives 60.
        this.space(this.getHeight()*0.1f);
        Label emblemName = new Label(title, new Label.LabelStyle(getTitleFont(),getTitleColor()));
        this.addItem(new NewPopupTitleContainer(emblemName));
        this.space(10);
    }

    //region Getters

    /**
     * Get the color of this element's title
     */
    protected Color getTitleColor()
    {
        return Color.WHITE;
    }

    /**
     * Get the font of this element's title
     */
    protected BitmapFont getTitleFont()
    {
        return PiratesGame.instance.services.titleFont;
    }

    //endregion

    /**
     * When the popup closes release anything that should not stay in memory
     */
    public abstract void clearDisposables();

    /**
     * Closing the popup only frees disposables, and each subclass decides what that covers.
     */
    public void onClose()
    {
        clearDisposables();
    }

    /**
     * Set flag for when this element is selected as current
     */
    public void setSelected(boolean value)
    {
        this.isSelected = value;
    }
}
