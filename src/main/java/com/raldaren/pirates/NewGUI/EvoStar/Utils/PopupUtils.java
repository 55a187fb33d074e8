/*
 * Static helpers that wrap a popup group in a FocusContainer and decorate it with an exit button,
 * a back button or the HUD bars. surroundWithFocus builds the container and centers the popup in
 * it. It can then add the exit button to the popup and the bars to the container.
 * setNextPopupWithBack adds a back button on top of that.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.BasePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.FocusContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.BarsHolder;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.screentransition.PopupHelper;

public class PopupUtils 
{
	public static BasePopup ExtractFromFocus(FocusContainer popup)
	{
		// Yields null both when the inner popup is another kind of actor and when it is null,
		// since instanceof is false for null.
		if(popup.popup instanceof BasePopup)
		{
			return (BasePopup) popup.popup;
		}

		return null;
	}
	
	/**
	 * returns a BasePopup class if the given param is a Focus container which has an underlying BasePopup.
	 */
	public static BasePopup ExtractFromFocusIfNeeded(Actor popup)
	{
		if(popup instanceof FocusContainer)
		{
			return ExtractFromFocus((FocusContainer)popup);
		}
		else
		{
			return null;
		}

	}
	
	/**
	 * Add a back button to a popup
	 * @param button - The focus container around the popup (not used)
	 * @param popup - The popup the back button is added to
	 * @param after - Method to be executed after clicking the back button
	 */
	private static void addBackButton(Group button, Group popup, final AfterMethod after)
	{
		Image backBtn = new Image(PiratesGame.instance.services.returnButton);

		ClickableFactory.setClick(backBtn, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {

			@Override
			public void after() 
			{
				// The popup is closed before after runs, and after is called every time, so it
				// must not be null.
				PopupHelper.closePopup();
				after.after();
			}
		});

		backBtn.setPosition(30, popup.getHeight() - 40, Align.center);
		popup.addActor(backBtn);
	}
	
	
	public static void addBars(Group focus)
	{
		BarsHolder bh = PiratesGame.instance.getGameScreen().getMainContainer().hud.getBarsHolder();
		// Example: a 1000-wide message stage and a 900-wide focus give sx = (969 - 900) / 2 =
		// 34.5, so the bars sit 54.5 left of the main container's center, with their top at its
		// height.
		float sx = (PiratesGame.instance.messageStage.getWidth() * 0.969f - focus.getWidth()) / 2;
		float sy = (PiratesGame.instance.messageStage.getHeight() * 0.855f - focus.getHeight()) / 2;
		bh.setPosition(PiratesGame.instance.getGameScreen().getMainContainer().getWidth() / 2 - 20 - sx, PiratesGame.instance.getGameScreen().getMainContainer().getHeight(), Align.top);
		// Adding the shared bars holder to focus removes it from its former parent, since a
		// scene2d actor has one parent.
		focus.addActor(bh);
		if (focus instanceof BasePopup)
		{
			BasePopup bp = (BasePopup) focus;
			bp.columnsToFront();
		}
		// Runs last so the bars end as the top child of focus, above anything columnsToFront
		// moved.
		bh.toFront();
	}
	
	public static void addExitButton(Group popup)
	{
		//put Exit button
		Group closeBtnShadow = new Group();
		Image closeBtn = new Image(GameAssets.instance.closeBtn);

		
		// The wrapper is 1.7 times the button's size with the button centered, so the clickable
		// area is larger than the image.
		closeBtnShadow.setSize(closeBtn.getWidth() * 1.7f, closeBtn.getHeight() * 1.7f);
		closeBtn.setPosition(closeBtnShadow.getWidth() / 2, closeBtnShadow.getHeight()/ 2, Align.center);

		closeBtnShadow.addActor(closeBtn);

		// Places the wrapper's top-right corner at 95% of the popup's width and 92% of its height.
		closeBtnShadow.setPosition(popup.getWidth() * 0.95f  / 1, popup.getHeight() * 0.92f  / 1, Align.top | Align.right);
		closeBtnShadow.setName("CLOSE_POPUP_BTN");

		ClickableFactory.setClick(closeBtnShadow, ActionsFactory.EvoActions.basicGUI, Sounds.closePopup, new AfterMethod() {

			@Override
			public void after() 
			{
				PopupHelper.closePopup();
			}
		});

		popup.addActor(closeBtnShadow);
		
		if (popup instanceof BasePopup)
		{
			BasePopup bp = (BasePopup) popup;
			bp.columnsToFront();
			// The popup is given the inner image, not the clickable wrapper.
			bp.setExitButtonActor(closeBtn);
		}
	}
	
	public static Group setNextPopupWithBack(Group popup, boolean exit, AfterMethod after)
	{
		// Bars are off and openFocus is 0 here; the back button goes on the popup, not on the
		// focus container.
		Group focus = surroundWithFocus(popup, exit, true);
		addBackButton(focus, popup, after);
		return focus;
	}
	
	public static FocusContainer surroundWithFocus(Group popup, boolean exit, boolean focusableFocus)
	{
		return PopupUtils.surroundWithFocus(popup, exit, false, focusableFocus, 0);
	}
	
	public static FocusContainer surroundWithFocus(Group popup, boolean exit, boolean bars, boolean focusableFocus, float openFocus)
	{
		FocusContainer popupUnderFocus = new FocusContainer(new Image(), focusableFocus, openFocus);
		popupUnderFocus.addPopupToFocus(popup);
		popup.setPosition(popupUnderFocus.getWidth()/2, popupUnderFocus.getHeight()/2, Align.center);
		
		if(exit)
		{
			PopupUtils.addExitButton(popup);
		}
		if (bars)
		{
			PopupUtils.addBars(popupUnderFocus);
		}
		return popupUnderFocus;
	}

}
