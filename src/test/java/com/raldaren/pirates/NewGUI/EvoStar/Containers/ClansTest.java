/*
 * Walks one player through a fleet's life against a server reached over HTTP. The player creates a
 * fleet, chats, edits its settings, opens profiles, changes a member's rank, kicks, handles join
 * requests, fights a war, then leaves for another fleet. The steps run in name order on one game
 * started once. They hand state along in the static mate and fleetId, so each step relies on those
 * before it. Taps go through the game's own actors on the popup stage. Results are checked in the
 * game's data and by asking the server through a Mate, a second logged-in player.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaren.pirates.GameRun;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.ChangeClanRankContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.EditClanApprovalContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.KickClanMemberContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.FlagPickerContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.CardStatContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.PlayerProfileScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.RankingPopup.FleetRequestContainer;
import com.raldaren.pirates.NewGUI.EvoStar.RankingPopup.RankPlayerContainer;
import com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup.PiratesSettingsTab;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.FinishLevelResult;
import com.raldaren.pirates.perets.Results.PastWarModel;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.strings.GameConfig;

/**
 * Clans (fleets) as a player runs them from the home camp's Fleets button, against the stand-in
 * server, with a second player (a mate on another phone) talking to the same server. The steps
 * share one game and run in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ClansTest
{
	/**
	 * Set in a_ and used by every later step. While it is null, mate() logs in a fresh onlooker
	 * instead.
	 */
	static Mate mate;
	/**
	 * The created fleet's id, read from the game's data in a_. fleet() and role() look it up in
	 * the server's list.
	 */
	static String fleetId;

	@BeforeClass
	public static void startAtHomeCamp() throws Exception
	{
		// Runs once for the class, so every step shares one running game.
		GameRun.startInHomeCamp();
	}

	@Test
	public void a_aCreatedFleetOpensItsChatWhereAMatesMessageArrives() throws Exception
	{
		openFleets();
		tapTab("CREATE_CLAN");
		GameRun.waitFor("the create form shows", 30, () -> GameRun.find(popups(), CreateClanButton.class) != null);
		// Computed before the create tap, so it is the gem count expected after paying the price.
		// For example, 500 gems and a price of 100 leave 400.
		final long gemsLeft = GameRun.onRender(() -> Perets.gameData().resources.gems - GameConfig.getConfig().CREATE_CLAN_PRICE);
		GameRun.onRender(() -> {
			GameRun.find(popups(), CreateFleetContainer.class).nameContainer.setText("Sea Dogs");
			GameRun.tap(GameRun.find(popups(), CreateClanButton.class));
			return null;
		});
		// The edit tab comes last, once the clan's settings are loaded
		GameRun.waitFor("the fleet's tabs show", 30, () -> Perets.gameData().userHasClan() && tab("EDIT_CLAN") != null);
		fleetId = GameRun.onRender(() -> Perets.gameData().fleetId);
		// Checks the name as the server lists it, not only as the game shows it.
		assertEquals("Sea Dogs", fleet(fleetId).get("name").getAsString());
		// The fleet's price is taken from the gems, as the player sees them and the server keeps them
		assertEquals(gemsLeft, (long) GameRun.onRender(() -> Perets.gameData().resources.gems));
		GameRun.waitForStored("the gems less the fleet's price", 30, stored -> stored.resources.gems == gemsLeft);

		mate = new Mate("mate-phone");
		// The mate joins by sending the same sync action the game sends. The wait below treats two
		// members in the game's fleet data as the join having arrived.
		mate.sync("addMeToFleet", fleetId);
		GameRun.waitFor("the mate's joining reaches the fleet", 30, () -> Perets.FleetData() != null && Perets.FleetData().members.size() == 2);
		openFleets();
		tapTab("CLAN_CHAT");
		// The room id is "rooms:fleets:" followed by the fleet id. The message text is what the
		// wait below looks for among the chat container's labels.
		mate.chat("rooms:fleets:" + fleetId, "Ahoy captain");
		GameRun.waitFor("the mate's message shows in the chat", 30, () -> hasLabel(GameRun.find(popups(), FleetChatContainer.class), "Ahoy captain"));
	}

	@Test
	public void b_theCaptainsEditReachesTheFleet() throws Exception
	{
		tapTab("EDIT_CLAN");
		GameRun.waitFor("the edit form shows", 30, () -> GameRun.find(popups(), EditClanContainer.class) != null);
		GameRun.onRender(() -> {
			EditClanContainer edit = GameRun.find(popups(), EditClanContainer.class);
			// The next flag colour, joining by request, and no war for now
			GameRun.tap(GameRun.find(edit, FlagPickerContainer.class).getChildren().get(2));
			// Children are picked by index: index 2 of the flag picker, index 2 of the request
			// picker, and the war toggle's first child. These indices follow the order in which
			// those containers hold their children.
			GameRun.tap(edit.requestOptionPicker.getChildren().get(2));
			GameRun.tap(edit.participateToggle.getChildren().first());
			return null;
		});
		// Blue, the picker's second colour
		final int flagColor = 2;
		// The form's state is checked before saving, so a tap that has not yet changed a picker is
		// not saved as the old value.
		GameRun.waitFor("the pickers have changed the form", 30, () -> {
			EditClanContainer edit = GameRun.find(popups(), EditClanContainer.class);
			return edit.clanFlag.getFlagColor() == flagColor && edit.requestOptionPicker.getJoinRequiresInvite() && !edit.participateToggle.toggle;
		});
		// SAVE opens an approval popup, and its YES sends the edit. tapText waits for each button
		// to be hittable before tapping it.
		tapText(inPopup(EditClanContainer.class), LocalizationHolder.getCurrentLocalization().SAVE);
		tapText(inPopup(EditClanApprovalContainer.class), LocalizationHolder.getCurrentLocalization().YES);
		// Polls the server's list until the flag colour matches, then checks invite-only joining
		// there too.
		GameRun.waitFor("the fleet's new flag is kept", 30, () -> fleet(fleetId).getAsJsonObject("flag").get("flagColor").getAsInt() == flagColor);
		assertTrue(fleet(fleetId).get("requiresInvite").getAsBoolean());
		// The edit's chat line must reach the popup, and the game's clan data must hold the new
		// colour.
		GameRun.waitFor("the edit comes back to the fleet's chat", 30, () -> hasLabel(GameRun.find(popups(), FleetsPopup.class), "edited the fleet"));
		assertEquals(flagColor, (int) GameRun.onRender(() -> Perets.currClanData.flagColorIndex));
		closeFleets();
	}

	@Test
	public void ba_theMembersProfilesOpenWithTheirStats() throws Exception
	{
		openFleets();
		tapTab("CLAN_MEMBERS");
		// The captain has the "i" button on each row: the own row first, then the mate's
		tapText(() -> memberRow(Perets.getUserId()), "i");
		// showsStatsOf asks the server on every poll, so the profile must match the server's
		// current stats.
		GameRun.waitFor("the captain's profile shows the stats", 30, () -> showsStatsOf(Perets.getUserId()));
		escapeClosesTheProfile();
		// A method reference, so each poll looks the mate's row up again in a list that may have
		// been rebuilt.
		tapText(ClansTest::mateRowOrNull, "i");
		GameRun.waitFor("the mate's profile shows the mate's stats", 30, () -> showsStatsOf(mate.id));
		escapeClosesTheProfile();
		closeFleets();
	}

	@Test
	public void c_theCaptainPromotesDemotesAndKicksTheMate() throws Exception
	{
		openFleets();
		tapTab("CLAN_MEMBERS");
		tapText(ClansTest::mateRowOrNull, "RANK");
		tapText(inPopup(ChangeClanRankContainer.class), LocalizationHolder.getCurrentLocalization().YES);
		// Promotion must show as role 2 on the server and isSuperUser in the game. The second RANK
		// below must give role 1 and not super user.
		GameRun.waitFor("the mate is a master gunner", 30, () -> role(mate.id) == 2 && Perets.currClanData.isSuperUser(mate.id));

		tapText(ClansTest::mateRowOrNull, "RANK");
		tapText(inPopup(ChangeClanRankContainer.class), LocalizationHolder.getCurrentLocalization().YES);
		GameRun.waitFor("the mate is a mate again", 30, () -> role(mate.id) == 1 && !Perets.currClanData.isSuperUser(mate.id));

		// REMOVE is tapped twice: first on the mate's row, then as the kick popup's confirm
		// button.
		tapText(ClansTest::mateRowOrNull, LocalizationHolder.getCurrentLocalization().REMOVE);
		tapText(inPopup(KickClanMemberContainer.class), LocalizationHolder.getCurrentLocalization().REMOVE);
		// After the kick only the captain is listed, and the mate's poll must carry a
		// kickClanMember event.
		GameRun.waitFor("the mate has left the fleet's list", 30, () -> Perets.FleetData().members.size() == 1 && mateRowOrNull() == null);
		assertTrue(mate.events().contains("kickClanMember"));
		closeFleets();
	}

	@Test
	public void d_requestsToJoinAreAcceptedOrDeclined() throws Exception
	{
		// A second player asks to join alongside the mate, so one request can be declined and the
		// other accepted.
		Mate stranger = new Mate("stranger-phone");
		mate.sync("addMeToFleet", fleetId);
		stranger.sync("addMeToFleet", fleetId);
		openFleets();
		tapTab("CLAN_MEMBERS");
		// requestRow returns only request rows, so a member row with the same id is never tapped
		// here.
		tapText(() -> requestRow(stranger.id), "DECLINE");
		// Declining removes only the stranger's row. The mate's request must still be listed
		// before it is accepted.
		GameRun.waitFor("the declined request leaves the list", 30, () -> requestRow(stranger.id) == null && requestRow(mate.id) != null);
		tapText(() -> requestRow(mate.id), "ACCEPT");
		GameRun.waitFor("the mate is a member again", 30, () -> role(mate.id) == 1 && Perets.FleetData().members.size() == 2);
		assertTrue(mate.events().contains("ClanAcceptedNotification"));
		assertTrue(stranger.events().contains("ClanRejectedNotification"));
		// -1 is role()'s answer for a user that the server does not list as a member.
		assertEquals(-1, role(stranger.id));
	}

	@Test
	public void e_aClanWarStartsIsFoughtAndEnds() throws Exception
	{
		// Saving the settings with the war toggle turned back on asks for a war
		openFleets();
		tapTab("EDIT_CLAN");
		GameRun.waitFor("the edit form shows", 30, () -> GameRun.find(popups(), EditClanContainer.class) != null);
		GameRun.onRender(() -> {
			// b_ turned war off, and the form starts at the fleet's setting
			GameRun.tap(GameRun.find(popups(), EditClanContainer.class).participateToggle.getChildren().first());
			return null;
		});
		// As in b_, the toggle's state is checked before saving.
		GameRun.waitFor("the war toggle is on", 30, () -> GameRun.find(popups(), EditClanContainer.class).participateToggle.toggle);
		tapText(inPopup(EditClanContainer.class), LocalizationHolder.getCurrentLocalization().SAVE);
		tapText(inPopup(EditClanApprovalContainer.class), LocalizationHolder.getCurrentLocalization().YES);
		// The war counts as started only when four things hold. The clan data says it is in a war,
		// the war data and enemy clan are loaded, and the war's target clan is that enemy.
		GameRun.waitFor("the war has started with its enemy", 30, () -> Perets.currClanData.war.getIsInWar() && Perets.currClanWarData != null && Perets.currEnemyClanData != null
				&& Perets.currClanWarData.clanTo.clanId.equals(Perets.currEnemyClanData._id));
		final String warId = GameRun.onRender(() -> Perets.currClanData.war.warId);

		// The mate's war battle goes straight to the server. Its chat line must reach the popup
		// before this player's own attack is sent.
		mate.battle(warId, "bot000000000000000000004");
		GameRun.waitFor("the mate's war battle shows in the chat", 30, () -> hasLabel(GameRun.find(popups(), FleetsPopup.class), "won 20 war points"));
		GameRun.onRender(() -> {
			// Builds this player's own won war battle and passes it to finishPvcLevel. The
			// listener's callbacks are empty because the test waits on the clan data instead.
			OpponentIdentificationModel enemy = new OpponentIdentificationModel();
			enemy._id = "bot000000000000000000001";
			Perets.finishPvcLevel(new FinishLevelResult(true, false, enemy, 0L, 30L, 5L, 0, 0, null, false, false, true, warId, null, null), true, new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>()
			{
				@Override
				public void onComplete(BooleanResult result)
				{
				}

				@Override
				public void onFail(PeretsError error)
				{
				}
			}, false));
			return null;
		});
		// The war counts as over when the clan data no longer says it is in a war and lists at
		// least one past war.
		GameRun.waitFor("the last attack ends the war", 30, () -> !Perets.currClanData.war.getIsInWar() && !Perets.currClanData.war.past.isEmpty());
		// The last past war is taken as the one just fought. Its id, its clan points and its
		// result are checked against this war.
		PastWarModel war = GameRun.onRender(() -> Perets.currClanData.war.past.get(Perets.currClanData.war.past.size() - 1));
		assertEquals(warId, war.warId);
		assertEquals(50, (int) war.clanPoints);
		assertTrue(war.isWon());
		assertEquals(30L, (long) GameRun.onRender(() -> Perets.ClanWar_CurrFightPrize));
		closeFleets();
	}

	@Test
	public void f_theCaptainLeavesAndJoinsAnotherFleet() throws Exception
	{
		openFleets();
		tapTab("CLAN_CHAT");
		// LEAVE on the chat tab, then OK in the confirm popup.
		tapText(inPopup(FleetChatContainer.class), "LEAVE");
		tapText(inPopup(LeaveConfirmPopup.class), LocalizationHolder.getCurrentLocalization().OK);
		// After leaving, the fleet tabs give way to JOIN_CLAN.
		GameRun.waitFor("the captain has left", 30, () -> !Perets.gameData().userHasClan() && tab("JOIN_CLAN") != null);
		// role() still looks in the created fleet, where this player must no longer be listed.
		assertEquals(-1, role(GameRun.onRender(Perets::getUserId)));

		tapTab("JOIN_CLAN");
		// ":join" is the text shown on the fleet row's join button.
		tapText(() -> fleetRow("Black Sails"), ":join");
		// Joined means the game's fleet id is that fleet and its member list includes this player.
		GameRun.waitFor("the player is in Black Sails", 30, () -> "fleet0000000000000000001".equals(Perets.gameData().fleetId) && Perets.FleetData() != null
				&& Perets.FleetData().getClanMemberById(Perets.getUserId()) != null);
		openFleets();
		// The edit tab must show, and the loaded clan settings must be those of the newly joined
		// fleet.
		GameRun.waitFor("the new fleet's settings are the edit tab's", 30, () -> tab("EDIT_CLAN") != null && "fleet0000000000000000001".equals(Perets.currClanData._id));
		// A mate's rows have the Profile button: the fleet's captain's stats
		tapTab("CLAN_MEMBERS");
		tapText(() -> memberRow("bot000000000000000000004"), LocalizationHolder.getCurrentLocalization().PROFILE);
		GameRun.waitFor("the captain's profile shows the captain's stats", 30, () -> showsStatsOf("bot000000000000000000004"));
		escapeClosesTheProfile();
		closeFleets();
	}

	static Actor requestRow(String userId)
	{
		// Looks the user's row up in the members tab and keeps it only if it is a join-request
		// row. Returns null while the tab is not shown.
		FleetMembersListTab members = GameRun.find(popups(), FleetMembersListTab.class);
		Actor row = members == null ? null : row(members, userId);
		return row instanceof FleetRequestContainer ? row : null;
	}

	static Actor fleetRow(String name)
	{
		// Searches the join tab's scroll list for the first row with a label containing the name.
		// Returns null while the tab or the row is absent.
		JoinClanContainer join = GameRun.find(popups(), JoinClanContainer.class);
		if(join == null)
		{
			return null;
		}
		for(Actor row : GameRun.find(join, ScrollContainer.class).getItemTable().getChildren())
		{
			if(hasLabel(row, name))
			{
				return row;
			}
		}
		return null;
	}

	static Stage popups()
	{
		return PiratesGame.instance.getGameScreen().getPopupStage();
	}

	/** Taps the home camp's Fleets button */
	static void openFleets() throws Exception
	{
		// Any earlier fleets popup must be gone first, so the find after the tap sees the new one.
		GameRun.waitFor("no popup is open", 30, () -> GameRun.find(popups(), FleetsPopup.class) == null);
		GameRun.onRender(() -> {
			// fleetsButton is a private field of BottomFightingHud, reached by reflection. The
			// game screen must be a BattleScreen2 for the cast to hold.
			java.lang.reflect.Field button = BottomFightingHud.class.getDeclaredField("fleetsButton");
			button.setAccessible(true);
			GameRun.tap((Actor) button.get(((BattleScreen2) PiratesGame.instance.getGameScreen()).getGameStage().hudHelper.getBeforeFightButtonsContainer()));
			return null;
		});
		GameRun.waitFor("the fleets popup opens", 30, () -> GameRun.find(popups(), FleetsPopup.class) != null);
	}

	/** Closes the fleets popup, as its close key does */
	static void closeFleets() throws Exception
	{
		GameRun.onRender(() -> {
			// Closes the top popup without waiting. openFleets waits for the popup to be gone
			// before it reopens it.
			PopupHelper.closePopup();
			return null;
		});
	}

	static void tapTab(final String name) throws Exception
	{
		// Waits for the tab by name, then finds it again inside the render task that taps it.
		GameRun.waitFor("the " + name + " tab shows", 30, () -> tab(name) != null);
		GameRun.onRender(() -> {
			GameRun.tap(tab(name));
			return null;
		});
	}

	static PiratesSettingsTab tab(String name)
	{
		FleetsPopup popup = GameRun.find(popups(), FleetsPopup.class);
		// The tab strip st stays null until the popup builds it. A missing popup, strip or tab
		// gives null, which keeps tapTab's wait polling.
		if(popup == null || popup.container.st == null)
		{
			return null;
		}
		for(Actor tab : popup.container.st.getChildren())
		{
			if(tab instanceof PiratesSettingsTab && name.equals(tab.getName()))
			{
				return (PiratesSettingsTab) tab;
			}
		}
		return null;
	}

	/**
	 * Taps the button (or other clickable) that shows the text, inside what root finds, as a player
	 * taps what was seen on an earlier frame and a finger at its centre still reaches: a list just
	 * rebuilt is laid out on a later frame, and a tap at a row not yet in place lands on whatever is
	 * there, such as another row's Info button, which opens a profile over the list
	 */
	static void tapText(final Callable<Actor> root, final String text) throws Exception
	{
		// seen carries over between polls. A tap happens only on the second poll in a row that
		// finds the button hittable. If the button drops out in between, the count starts again.
		boolean[] seen = { false };
		GameRun.waitFor("\"" + text + "\" shows", 30, () -> {
			Actor clickable = clickable(root.call(), text);
			if(clickable != null && seen[0])
			{
				GameRun.tap(clickable);
				return true;
			}
			seen[0] = clickable != null;
			return false;
		});
	}

	/** The text's nearest actor that takes clicks, when the stage's hit at its centre is in it; on the render thread. */
	static Actor clickable(Actor root, String text)
	{
		// Finds the visible label with exactly that text, then climbs to the nearest ancestor that
		// has listeners.
		Actor clickable = root == null ? null : label(root, text);
		if(clickable == null)
		{
			return null;
		}
		while(clickable.getListeners().isEmpty())
		{
			clickable = clickable.getParent();
		}
		// Hit-tests the stage at the clickable's centre, counting touchable actors only. If the
		// hit lands outside the clickable, such as on a popup above it, the result is null and the
		// caller keeps waiting.
		Vector2 centre = clickable.localToStageCoordinates(new Vector2(clickable.getWidth() / 2, clickable.getHeight() / 2));
		Actor hit = clickable.getStage().hit(centre.x, centre.y, true);
		return hit != null && hit.isDescendantOf(clickable) ? clickable : null;
	}

	static Callable<Actor> inPopup(final Class<? extends Actor> type)
	{
		return () -> GameRun.find(popups(), type);
	}

	static Label label(Actor actor, String text)
	{
		// Invisible labels are skipped, and so are invisible groups with all their children. The
		// text must match exactly.
		if(actor instanceof Label && actor.isVisible() && ((Label) actor).getText().toString().equals(text))
		{
			return (Label) actor;
		}
		if(actor instanceof Group && actor.isVisible())
		{
			for(Actor child : ((Group) actor).getChildren())
			{
				Label found = label(child, text);
				if(found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	/** Escape, the desktop's back key, closes the profile and leaves the fleets popup under it open */
	static void escapeClosesTheProfile() throws Exception
	{
		GameRun.pressEscape();
		// Waits until the profile is gone while the fleets popup is still present.
		GameRun.waitFor("Escape closes the profile", 30, () -> GameRun.find(popups(), PlayerProfileScrollElement.class) == null && GameRun.find(popups(), FleetsPopup.class) != null);
	}

	static Actor memberRow(String userId)
	{
		FleetMembersListTab members = GameRun.find(popups(), FleetMembersListTab.class);
		return members == null ? null : row(members, userId);
	}

	/** Whether the open profile shows the player's wins and skulls as the server keeps them */
	static boolean showsStatsOf(String userId) throws Exception
	{
		JsonObject body = new JsonObject();
		body.addProperty("userId", userId);
		// The server's stats are fetched through mate(). totalWins and perfectWins are compared as
		// text with the profile's WINS and SKULLS values. A missing profile value is null and
		// never equal, so the poll goes on.
		JsonObject stats = mate().call("POST", "spartania/character/getPlayerStats", body).getAsJsonObject("opponent").getAsJsonObject("profile");
		return stats.get("totalWins").getAsString().equals(profileStat(LocalizationHolder.getCurrentLocalization().WINS))
				&& stats.get("perfectWins").getAsString().equals(profileStat(LocalizationHolder.getCurrentLocalization().SKULLS));
	}

	/** The value that the open profile shows beside the stat's name, or null */
	static String profileStat(String name)
	{
		PlayerProfileScrollElement profile = GameRun.find(popups(), PlayerProfileScrollElement.class);
		// Finds the stat row that holds a label with the name, then returns the text of its first
		// other label.
		CardStatContainer stat = profile == null ? null : GameRun.find(profile, CardStatContainer.class, row -> label(row, name) != null);
		if(stat == null)
		{
			return null;
		}
		for(Actor child : stat.getChildren())
		{
			if(child instanceof Label && !((Label) child).getText().toString().equals(name))
			{
				return ((Label) child).getText().toString();
			}
		}
		return null;
	}

	static Actor mateRowOrNull()
	{
		return memberRow(mate.id);
	}

	static Actor row(Actor actor, String userId)
	{
		// Depth-first search for a RankPlayerContainer whose player id matches. Member rows and
		// request rows both match, and requestRow filters between them.
		if(actor instanceof RankPlayerContainer && userId.equals(((RankPlayerContainer) actor).player._id))
		{
			return actor;
		}
		if(actor instanceof Group)
		{
			for(Actor child : ((Group) actor).getChildren())
			{
				Actor found = row(child, userId);
				if(found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	/** The member's role in the fleet as the server keeps it */
	static int role(String userId) throws Exception
	{
		// Fetches the fleet from the server on every call, so each poll sees the latest role.
		for(JsonElement member : fleet(fleetId).getAsJsonArray("members"))
		{
			if(member.getAsJsonObject().get("userId").getAsString().equals(userId))
			{
				return member.getAsJsonObject().get("role").getAsInt();
			}
		}
		return -1;
	}

	static boolean hasLabel(Actor actor, String text)
	{
		// Unlike label, this matches any label that contains the text and does not check
		// visibility.
		if(actor instanceof Label && ((Label) actor).getText().toString().contains(text))
		{
			return true;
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

	/** The fleet as the server lists it to players looking for one */
	static JsonObject fleet(String fleetId) throws Exception
	{
		// Searches the fleets list the server gives players looking for one. A fleet that list
		// leaves out gives null.
		for(JsonElement fleet : mate().get("spartania/character/getFleets").getAsJsonArray("result"))
		{
			if(fleet.getAsJsonObject().get("_id").getAsString().equals(fleetId))
			{
				return fleet.getAsJsonObject();
			}
		}
		return null;
	}

	static Mate mate() throws Exception
	{
		// While no mate exists yet, each call logs in a new onlooker device.
		return mate != null ? mate : new Mate("onlooker-phone");
	}

	/** Another player's phone: it logs in to the same stand-in server and talks to it over HTTP */
	public static class Mate
	{
		/**
		 * Each route is appended to this URL as it stands.
		 */
		final String base = System.getProperty("pirates.server.url");
		String token;
		final String id;

		public Mate(String device) throws Exception
		{
			JsonObject login = new JsonObject();
			login.addProperty("deviceId", device);
			// The token is still null during this call, so the login goes without the ntoken
			// header; later calls carry it.
			token = call("POST", "users/public/login/device/spartania/device", login).get("token").getAsString();
			// The server's user id, which member rows and roles are matched against.
			id = get("users/getMyUserData/spartania").getAsJsonObject("userData").get("_id").getAsString();
		}

		JsonObject get(String route) throws Exception
		{
			return call("GET", route, null);
		}

		/** One sync action, as PeretsSynchronizer sends them */
		JsonObject sync(String actionType, String value) throws Exception
		{
			JsonObject action = new JsonObject();
			action.addProperty("actionType", actionType);
			action.addProperty("stringToUpdate", value);
			JsonArray actions = new JsonArray();
			actions.add(action);
			JsonObject body = new JsonObject();
			// The actions array is sent as a JSON string inside the character field, not as a
			// nested array.
			body.addProperty("character", actions.toString());
			return call("POST", "spartania/character/syncCharacterV3", body);
		}

		/** The names of the events the mate's long poll has brought so far */
		String events() throws Exception
		{
			JsonObject since = new JsonObject();
			// Asking for everything since 0 returns all events delivered so far. Callers search
			// its whole JSON text, and a 204 answer gives "".
			since.addProperty("since", 0);
			JsonObject poll = call("POST", "poll/pollUpdates", since);
			return poll == null ? "" : poll.toString();
		}

		/** A won battle of the war, as the game sends a battle's end */
		void battle(String warId, String opponentId) throws Exception
		{
			JsonObject opponent = new JsonObject();
			opponent.addProperty("_id", opponentId);
			JsonObject result = new JsonObject();
			result.addProperty("localPlayerWon", true);
			// Reports a win with 20 trophies in the given war against the given opponent.
			result.addProperty("localGotTrophies", 20);
			result.add("opponent", opponent);
			result.addProperty("warId", warId);
			JsonObject body = new JsonObject();
			body.add("finishLevelResult", result);
			body.addProperty("ranked", true);
			call("POST", "spartania/character/pvcFinishedV2", body);
		}

		public void chat(String room, String text) throws Exception
		{
			JsonObject message = new JsonObject();
			message.addProperty("roomId", room);
			message.addProperty("msg", text);
			message.addProperty("sender", "Mate");
			message.addProperty("timeStamp", System.currentTimeMillis());
			JsonObject body = new JsonObject();
			body.add("message", message);
			call("POST", "spartania/character/sendChatMessageToRoom", body);
		}

		JsonObject call(String method, String route, JsonObject body) throws Exception
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(base + route).openConnection();
			connection.setRequestMethod(method);
			if(token != null)
			{
				connection.setRequestProperty("ntoken", token);
			}
			if(body != null)
			{
				connection.setDoOutput(true);
				try(OutputStream out = connection.getOutputStream())
				{
					out.write(body.toString().getBytes(StandardCharsets.UTF_8));
				}
			}
			// Any status of 300 or above fails the test, naming the route and the code.
			assertTrue(route + " answers " + connection.getResponseCode(), connection.getResponseCode() < 300);
			// A 204 has no body, so null is returned instead of parsing.
			if(connection.getResponseCode() == 204)
			{
				return null;
			}
			try(InputStream in = connection.getInputStream())
			{
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				in.transferTo(bytes);
				// Reads the whole body and parses it as a JSON object; a body that is a JSON array
				// or other value throws.
				return JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8)).getAsJsonObject();
			}
		}
	}
}
