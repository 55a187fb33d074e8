package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;

/**
 * A container covering the whole stage which holds a popup in focus.
 * 
 */
public class FocusContainer extends ActorBaseContainer
{
    /**
     * The popup which is in focus in this tab
     */
    public Actor popup;

    /**
     * C'tor
     */
    public FocusContainer()
    {
        // The default covers the message stage and uses the square image as its base.
        this(PiratesGame.instance.messageStage, new Image(PiratesGame.instance.assets.square), true, 0f);
    }

    /**
     * C'tor
     */
    public FocusContainer(Image background)
    {
        this(background, true, 0);
    }

    /**
     * C'tor
     */
    public FocusContainer(Image background, boolean withBackground, float startY)
    {
        this(PiratesGame.instance.messageStage, background, withBackground, startY);
    }

    /**
     * C'tor
     */
    public FocusContainer(Stage stage, Image background, boolean withBackground, float startY)
    {
        super(background);

        // Base and container both span the whole stage, so touches anywhere on screen land on this
        // container.
        this.base.setSize(stage.getWidth(), stage.getHeight());
        this.setSize(stage.getWidth(), stage.getHeight());

        // Make sure all previous listeners are removed
        this.clearListeners();

        // Construct background
        if (withBackground)
        {
            createBackground(startY);
        }

        this.setName("FOCUS_CONTAINER");

        // Make the base catch touches
        this.base.setTouchable(Touchable.enabled);

        // Ignore touch down and up
        this.addListener(new FocusTouchListener(this));
    }

    /**
     * Adds the popup to the focus tab
     */
    public void addPopupToFocus(Actor popup)
    {
        addActor(popup);
        // Each call replaces the reference; popups added earlier stay as children.
        this.popup = popup;
    }

    /**
     * creates the background tiles.
     */
    protected void createBackground(float startY)
    {
        // The first image is only used for step sizes; every tile has the same size.
        Image tempImage = new Image(GameAssets.instance.tip);

        // The loops use <= so the last row and column may run past the edge, leaving no gap. A
        // height of 720 with 100-high tiles gives rows at 0 through 700.
        for (float posY = startY; posY <= getHeight(); posY += tempImage.getHeight())
        {
            for (float posX = 0; posX <= getWidth(); posX += tempImage.getWidth())
            {
                tempImage = new Image(GameAssets.instance.tip);
                tempImage.setPosition(posX, posY);

                addActor(tempImage);
            }
        }

        // Added only together with the background, so a container built without one does not get
        // this listener.
        addListener(new FocusEventListener(this));
    }
}
