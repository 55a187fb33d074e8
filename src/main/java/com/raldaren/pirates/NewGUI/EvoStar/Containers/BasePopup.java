package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;

/**
 * Base of the game's popups: a group of the given size whose base is the approval box (or nothing),
 * with the title in a wood title bar on its top edge. PopupHelper shows it inside a FocusContainer,
 * and BaseScreen calls clearPopupBeforeRemove when it takes the popup off.
 */
public class BasePopup extends ActorBaseContainer
{
	protected Label title;
	protected PopupTitleContainer titleContainer;
	protected Actor exitButton;

	public BasePopup(float width, float height)
	{
		this(width, height, true, true);
	}

	/**
	 * withBackground puts the approval box behind the content; withTitle adds the title bar at once.
	 * The title text is read here, before a subclass has set its own fields.
	 */
	public BasePopup(float width, float height, boolean withBackground, boolean withTitle)
	{
		super(withBackground ? new Image(GameAssets.instance.approvalBoxPatch) : new Image(), width, height);

		if (withTitle)
		{
			addTitle();
		}
	}

	/**
	 * The label and its bar are made on the first call. Every call centres the title again and puts
	 * the bar in front of what was added so far.
	 */
	protected void addTitle()
	{
		if (title == null)
		{
			title = new Label(getTitleString(), new LabelStyle(GameAssets.instance.font42, getTitleColor()));
			title.setTouchable(Touchable.disabled);
			titleContainer = new PopupTitleContainer(getWidth(), title);
		}

		titleContainer.centerTitle();
		titleContainer.setPosition(getWidth() / 2, getHeight(), Align.center);
		addActor(titleContainer);
	}

	protected String getTitleString()
	{
		return "";
	}

	protected Color getTitleColor()
	{
		return Color.YELLOW;
	}

	/**
	 * The y under the title where the content may start. Needs addTitle to have run.
	 */
	protected float getTitleHeight()
	{
		return getHeight() - title.getPrefHeight() - 17;
	}

	/**
	 * Brings the frame (the title bar, then the exit button) back over content added after it.
	 */
	public void columnsToFront()
	{
		if (titleContainer != null)
		{
			titleContainer.toFront();
		}

		if (exitButton != null && exitButton.getParent() != null)
		{
			exitButton.getParent().toFront();
		}
	}

	public void setExitButtonActor(Actor exitButton)
	{
		this.exitButton = exitButton;
	}

	/**
	 * Called by BaseScreen before the popup is removed; subclasses free what they hold.
	 */
	public void clearPopupBeforeRemove()
	{
	}
}
