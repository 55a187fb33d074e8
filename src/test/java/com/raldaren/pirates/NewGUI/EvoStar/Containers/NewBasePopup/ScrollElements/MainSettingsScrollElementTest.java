/*
 * Drives the settings' clear-data flow from the home camp: it opens the settings, waits for and
 * taps the clear-data button, confirms in the approval box, then waits for the loading screen and
 * the home camp before checking the "nnss_in" preference and the user id. Buttons are found by
 * withText, which walks the popup stage's actor tree, and each UI call or tap is wrapped in
 * GameRun.onRender.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewSettingsButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ShopButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.MainHUDHelper;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;
import com.raldaren.pirates.loading.LoadingScreen;
import com.raldaren.pirates.perets.Perets;

public class MainSettingsScrollElementTest
{
	@Test
	public void clearDataClearsThePreferencesAndRestartsTheGameForTheSamePlayer() throws Exception
	{
		GameRun.startInHomeCamp();
		String player = Perets.getUserId();

		GameRun.onRender(() -> {
			MainHUDHelper.showSettings();
			return null;
		});
		// The waitFor lambda only yields a boolean, so the button is looked up again for the tap.
		GameRun.waitFor("the clear data button shows", 10, () -> withText(PiratesGame.instance.getGameScreen().getPopupStage().getRoot(), NewSettingsButton.class, LocalizationHolder.getCurrentLocalization().CLEAR_DATA) != null);
		GameRun.onRender(() -> {
			GameRun.tap(withText(PiratesGame.instance.getGameScreen().getPopupStage().getRoot(), NewSettingsButton.class, LocalizationHolder.getCurrentLocalization().CLEAR_DATA));
			return null;
		});
		GameRun.waitFor("clearing is to be approved", 10, () -> GameRun.find(PiratesGame.instance.getGameScreen().getPopupStage(), ApprovalBoxSpartania.class) != null);
		GameRun.onRender(() -> {
			GameRun.tap(withText(GameRun.find(PiratesGame.instance.getGameScreen().getPopupStage(), ApprovalBoxSpartania.class), SpartaniaButton.class, LocalizationHolder.getCurrentLocalization().OK));
			return null;
		});
		// Waiting for the loading screen first proves a restart happened; waitForCamp alone could
		// pass at once on the camp that was already showing.
		GameRun.waitFor("the game loads again", 30, () -> PiratesGame.instance.getScreen() instanceof LoadingScreen);
		waitForCamp();
		assertTrue(EncryptedPrefs.getBoolean("nnss_in", false));
		// The restart must keep the same player, not create a new one.
		assertEquals(player, Perets.getUserId());
	}

	private static void waitForCamp() throws Exception
	{
		// The && order keeps getLevelInfo from being called while getGameScreen returns null.
		GameRun.waitFor("the home camp shows", 90, () -> PiratesGame.instance.getGameScreen() != null && PiratesGame.instance.getGameScreen().getLevelInfo().isMyCamp
				&& GameRun.find(PiratesGame.instance.getGameScreen().getPopupStage(), ShopButton.class) != null);
	}

	/** The first visible actor of the type that holds a label with the text. */
	private static <T extends Actor> T withText(Actor root, Class<T> type, String text)
	{
		// An invisible actor hides its whole subtree: none of its children are searched.
		if(root == null || !root.isVisible())
		{
			return null;
		}
		// A match needs both the type and a label with the exact text somewhere beneath it;
		// hasLabel does not check visibility.
		if(type.isInstance(root) && hasLabel(root, text))
		{
			return type.cast(root);
		}
		if(root instanceof Group)
		{
			// Children are searched depth-first in order, and the first match wins.
			for(Actor child : ((Group) root).getChildren())
			{
				T found = withText(child, type, text);
				if(found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	private static boolean hasLabel(Actor actor, String text)
	{
		if(actor instanceof Label)
		{
			// The whole label text must equal the given text exactly, case included.
			return ((Label) actor).getText().toString().equals(text);
		}
		if(actor instanceof Group)
		{
			for(Actor child : ((Group) actor).getChildren())
			{
				if(hasLabel(child, text))
				{
					return true;
				}
			}
		}
		return false;
	}
}
