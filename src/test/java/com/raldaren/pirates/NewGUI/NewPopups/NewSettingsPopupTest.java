/*
 * Runs the real game from its home camp and drives the settings popup as a player would. The class
 * setup starts the game once, taps the tutorial's skip and waits for the camp, and before each
 * test open popups are closed and the tutorial stage is cleared. Each test finds actors by walking
 * the visible actor tree (all) and matching label text (withText), taps them, and then polls until
 * the game's flags, the local preferences or the server's stored copy show the change. Tests that
 * use the popup call openSettings first.
 */
package com.raldaren.pirates.NewGUI.NewPopups;

import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorCenterTextContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.CustomTextInput;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.InputNameContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewSettingsButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ShopButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.ChangeNameApproval;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.PopupTabElement;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.MainHUDHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer;
import com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup.InfoInboxMessageRow;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Tutorial.Helpers.TutorialBubble;
import com.raldaren.pirates.screentransition.PopupHelper;

/** Settings from the home camp's gear: sound and music, notifications, the name. */
public class NewSettingsPopupTest
{
	/**
	 * This runs once for the class, so all four tests share one game and one camp, and whatever a
	 * test changes (music off, chest notifications off, the new name) is still in place for the
	 * tests after it.
	 */
	@BeforeClass
	public static void homeCamp() throws Exception
	{
		GameRun.start();
		GameRun.waitFor("the Skip Tutorial button shows", 60, () -> GameRun.find(PiratesGame.instance.messageStage, ActorCenterTextContainer.class) != null);
		GameRun.onRender(() -> {
			GameRun.tap(GameRun.find(PiratesGame.instance.messageStage, ActorCenterTextContainer.class));
			return null;
		});
		// The camp counts as ready only when the game screen exists, its level is the player's own
		// camp and the ShopButton is on the popup stage; the null check comes first so
		// getLevelInfo is never called on a missing screen.
		GameRun.waitFor("the home camp shows", 60, () -> PiratesGame.instance.getGameScreen() != null && PiratesGame.instance.getGameScreen().getLevelInfo().isMyCamp
				&& GameRun.find(popups(), ShopButton.class) != null);
	}

	@Test
	public void theMusicAndChestNotificationTogglesAreKeptAndSynced() throws Exception
	{
		openSettings();
		GameRun.onRender(() -> {
			// The button is matched by the current language's MUSIC string, so the lookup follows
			// the localization in use.
			GameRun.tap(withText(popups().getRoot(), NewSettingsButton.class, LocalizationHolder.getCurrentLocalization().MUSIC));
			return null;
		});
		GameRun.waitFor("the music is off", 10, () -> !PiratesGame.instance.settings.musicEnabled);
		// The default of true means a missing key fails here just as a stored true would, so the
		// flag must really have been written to the "settings" preferences.
		assertFalse(Gdx.app.getPreferences("settings").getBoolean("musicEnabled", true));

		GameRun.onRender(() -> {
			// The second tab in depth-first tree order is tapped as the notifications tab; the
			// wait below checks that the CHESTS button appeared, so reordering the tabs makes that
			// wait time out.
			GameRun.tap(all(popups().getRoot(), PopupTabElement.class).get(1));
			return null;
		});
		GameRun.waitFor("the notifications tab shows", 10, () -> withText(popups().getRoot(), NewSettingsButton.class, LocalizationHolder.getCurrentLocalization().CHESTS) != null);
		GameRun.onRender(() -> {
			GameRun.tap(withText(popups().getRoot(), NewSettingsButton.class, LocalizationHolder.getCurrentLocalization().CHESTS));
			return null;
		});
		GameRun.waitFor("the chest notifications are off", 10, () -> !Perets.gameData().profile.pushNotificationSettings.chestsNotifications);
		// The local flag alone is not enough: the change must also reach the server's stored
		// profile.
		GameRun.waitForStored("the chest notifications off", 30, stored -> !stored.profile.pushNotificationSettings.chestsNotifications);
	}

	@Test
	public void theMessagesTabListsTheInfoInboxAndClearsItsBadge() throws Exception
	{
		openSettings();
		GameRun.onRender(() -> {
			// The fourth tab in tree order; the row count checked below ties it to the info inbox.
			GameRun.tap(all(popups().getRoot(), PopupTabElement.class).get(3));
			return null;
		});
		// One InfoInboxMessageRow is expected per inbox message; with an empty inbox zero rows
		// also satisfy this.
		GameRun.waitFor("the info inbox's messages show", 10, () -> all(popups().getRoot(), InfoInboxMessageRow.class).size() == Perets.staticInfoInboxData.messages.size());
		assertFalse(Perets.staticNewNotificationAvailable.get("sp_nim"));
	}

	@Test
	public void aNameChosenInTheSettingsShowsOnTheHudAndReachesTheServer() throws Exception
	{
		openSettings();
		GameRun.onRender(() -> {
			GameRun.tap(withText(popups().getRoot(), NewSettingsButton.class, LocalizationHolder.getCurrentLocalization().CHANGE_NAME));
			return null;
		});
		// Before any text is typed, the input's hint asks for a longer name; the lookup is
		// confined to the InputNameContainer.
		GameRun.waitFor("the name input asks for a longer name", 10, () -> withText(GameRun.find(popups(), InputNameContainer.class), Label.class, LocalizationHolder.getCurrentLocalization().NAME_LONGER) != null);
		GameRun.onRender(() -> {
			GameRun.find(popups(), CustomTextInput.class).setText("Blackbeard");
			return null;
		});
		// The hint label cleared to empty text is the sign that the typed name passed the length
		// check.
		GameRun.waitFor("the name is valid", 10, () -> withText(GameRun.find(popups(), InputNameContainer.class), Label.class, "") != null);
		GameRun.onRender(() -> {
			// The OK button is searched only inside InputNameContainer, so an OK elsewhere on the
			// popup stage is never tapped.
			GameRun.tap(withText(GameRun.find(popups(), InputNameContainer.class), SpartaniaButton.class, LocalizationHolder.getCurrentLocalization().OK));
			return null;
		});
		GameRun.waitFor("the name is to be approved", 10, () -> GameRun.find(popups(), ChangeNameApproval.class) != null);
		GameRun.onRender(() -> {
			GameRun.tap(withText(GameRun.find(popups(), ChangeNameApproval.class), SpartaniaButton.class, LocalizationHolder.getCurrentLocalization().YES));
			return null;
		});
		GameRun.waitFor("the HUD shows the name", 10, () -> withText(GameRun.find(popups(), UserNameLevelContainer.class), Label.class, "Blackbeard") != null);
		// The stored copy must carry both the new name and a rename count of exactly one.
		GameRun.waitForStored("the name, changed once", 30, stored -> "Blackbeard".equals(stored.name) && stored.profile.history.changedNameTimes == 1L);
	}

	@Test
	public void theGuideAsksForTheNameWhenTheTutorialEnds() throws Exception
	{
		// askForName is called straight on the game screen instead of finishing the tutorial. No
		// wait separates this step from the next, so the bubble must already be on the tutorial
		// stage when it returns.
		GameRun.onRender(() -> {
			PiratesGame.instance.getGameScreen().askForName();
			return null;
		});
		GameRun.onRender(() -> {
			GameRun.tap(GameRun.find(PiratesGame.instance.tutorialStage, TutorialBubble.class));
			return null;
		});
		GameRun.waitFor("the name input shows", 10, () -> GameRun.find(popups(), InputNameContainer.class) != null);
	}

	/**
	 * Runs before each test. The loop closes at most five popups, so a popup that will not close
	 * cannot keep it spinning; clearing the tutorial stage removes a bubble left by the name test.
	 */
	@Before
	public void noPopups() throws Exception
	{
		GameRun.onRender(() -> {
			for(int i = 0; i < 5 && PopupHelper.hasOpenPopup(); i++)
			{
				PopupHelper.closePopup();
			}
			PiratesGame.instance.tutorialStage.clear();
			return null;
		});
	}

	private static void openSettings() throws Exception
	{
		GameRun.onRender(() -> {
			MainHUDHelper.showSettings();
			return null;
		});
		// Opening is asynchronous, so the test waits for the NewSettingsPopup itself before any of
		// its buttons are searched.
		GameRun.waitFor("the settings show", 10, () -> GameRun.find(popups(), NewSettingsPopup.class) != null);
	}

	private static Stage popups()
	{
		// The game screen is looked up on every call, so the stage returned follows whichever
		// screen is current.
		return PiratesGame.instance.getGameScreen().getPopupStage();
	}

	/** The first visible actor of the type that holds a label with the text. */
	private static <T extends Actor> T withText(Actor root, Class<T> type, String text)
	{
		// Actors come in the depth-first order all gives. An actor matches if any visible label
		// inside it, however deep, has exactly the text, so the outermost matching container is
		// found before its children. No match returns null.
		for(T actor : all(root, type))
		{
			for(Label label : all(actor, Label.class))
			{
				if(label.getText().toString().equals(text))
				{
					return actor;
				}
			}
		}
		return null;
	}

	/**
	 * Pre-order depth-first walk. A null or invisible actor yields an empty list and its whole
	 * subtree is skipped, which is why a null result from GameRun.find passed in here simply finds
	 * nothing. For example, a visible group holding a hidden group holding a Label gives no
	 * labels.
	 */
	private static <T extends Actor> List<T> all(Actor root, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		if(root == null || !root.isVisible())
		{
			return found;
		}
		if(type.isInstance(root))
		{
			found.add(type.cast(root));
		}
		if(root instanceof Group)
		{
			for(Actor child : ((Group) root).getChildren())
			{
				found.addAll(all(child, type));
			}
		}
		return found;
	}
}
