/*
 * Tests the arena and ranking popups and the arena kept after a win, all from a home camp opened
 * once for the class. The first test reaches the arena popup by hit-testing a point above the
 * attack button, counts its rows, closes it, opens the rankings through MainHUDHelper, reads each
 * rank's first visible label and opens the first player's profile. The second test sets trophies
 * and arena inside GameRun.finishLevel and checks the totals it leaves. The all helper only looks
 * at visible actors, so hidden rows and labels are not counted.
 */
package com.raldaren.pirates.NewGUI.NewPopups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ArenaInfoRow;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.PlayerRankAttachment;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.MainHUDHelper;
import com.raldaren.pirates.NewGUI.EvoStar.RankingPopup.RankPlayerContainer;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Results.FinishLevelResult;

/**
 * From the home camp: the arena button shows every arena, the rankings number their players
 * (the player among them) and a row's profile button opens that player's profile; a battle's
 * trophies move the player's arena by the arenas' thresholds.
 */
public class NewPlayerRankingsPopupTest
{
	/**
	 * Runs once, so both tests share the same running game.
	 */
	@BeforeClass
	public static void openHomeCamp() throws Exception
	{
		GameRun.startInHomeCamp();
	}

	private static Stage hud()
	{
		return PiratesGame.instance.getGameScreen().getPopupStage();
	}

	/**
	 * An invisible group is skipped with all its children, not just itself.
	 */
	private static <T extends Actor> ArrayList<T> all(Actor actor, Class<T> type, ArrayList<T> found)
	{
		if(type.isInstance(actor) && actor.isVisible())
		{
			found.add(type.cast(actor));
		}
		if(actor instanceof Group && actor.isVisible())
		{
			for(Actor child : ((Group) actor).getChildren())
			{
				all(child, type, found);
			}
		}
		return found;
	}

	@Test
	public void theArenasShowAndTheRankingsNumberThePlayersWhoseProfilesOpen() throws Exception
	{
		// The arena button stands right above the attack button
		GameRun.onRender(() -> {
			Actor attack = hud().getRoot().findActor("SWITCH_SCREENS_BUTTON");
			// Thirty units above the attack button's top centre, turned into stage coordinates for
			// hit.
			Vector2 above = attack.localToStageCoordinates(new Vector2(attack.getWidth() / 2, attack.getHeight() + 30));
			// The true flag makes hit return only touchable actors, so the tap goes to the actor
			// that would take a finger there.
			GameRun.tap(hud().hit(above.x, above.y, true));
			return null;
		});
		GameRun.waitFor("the arenas open", 60, () -> GameRun.find(hud(), NewArenasPopup.class) != null);
		// One visible row is expected per arena in the arena data.
		assertEquals(Perets.arenaData.arenas.size(), (int) GameRun.onRender(() -> all(hud().getRoot(), ArenaInfoRow.class, new ArrayList<ArenaInfoRow>()).size()));
		GameRun.onRender(() -> {
			GameRun.tap(hud().getRoot().findActor("CLOSE_POPUP_BTN"));
			return null;
		});
		GameRun.waitFor("the arenas close", 60, () -> GameRun.find(hud(), NewArenasPopup.class) == null);

		// The menu's ranking button
		GameRun.onRender(() -> {
			MainHUDHelper.showRanking();
			return null;
		});
		GameRun.waitFor("the top players load", 90, () -> GameRun.find(hud(), NewPlayerRankingsPopup.class) != null && GameRun.find(hud(), RankPlayerContainer.class) != null);
		ArrayList<String> ranks = GameRun.onRender(() -> {
			ArrayList<String> texts = new ArrayList<String>();
			for(PlayerRankAttachment rank : all(GameRun.find(hud(), NewPlayerRankingsPopup.class), PlayerRankAttachment.class, new ArrayList<PlayerRankAttachment>()))
			{
				// The first visible label found depth-first in each rank holds its number, such as
				// "#1".
				texts.add(all(rank, Label.class, new ArrayList<Label>()).get(0).getText().toString());
			}
			return texts;
		});
		// The first row must be ranked first, and no row may show the not-ranked text.
		assertEquals("#1", ranks.get(0));
		assertFalse(ranks.contains(LocalizationHolder.getCurrentLocalization().NOT_RANKED));

		final RankPlayerContainer first = GameRun.onRender(() -> GameRun.find(hud(), RankPlayerContainer.class));
		GameRun.onRender(() -> {
			GameRun.tap(GameRun.find(first, SpartaniaButton.class));
			return null;
		});
		GameRun.waitFor("the first player's profile opens", 60, () -> GameRun.find(hud(), NewPlayerProfilePopup.class) != null);
	}

	@Test
	public void aWinBelowTheNextArenasTrophiesKeepsTheArena() throws Exception
	{
		// The second arena's threshold, the one a player in the first arena climbs to.
		final int next = Perets.arenaData.arenas.get(1).minTrophies;
		GameRun.finishLevel(() -> {
			Perets.gameData().resources.newTrophies = next - 50L;
			Perets.gameData().resources.arena = 0;
			OpponentIdentificationModel opponent = new OpponentIdentificationModel();
			opponent._id = "FAKE_1";
			opponent.spartania = new Evostar();
			// The assertions below expect this win to add 30 trophies.
			return new FinishLevelResult(true, false, opponent, 0L, 30L, 0L, 0, 0, null, false, true, false, null, null, null);
		});
		// Starting 50 below the threshold and adding 30 ends 20 below it, so the arena stays at 0.
		assertEquals(next - 20L, (long) Perets.gameData().resources.newTrophies);
		assertEquals(0, (int) Perets.gameData().resources.arena);
	}
}
