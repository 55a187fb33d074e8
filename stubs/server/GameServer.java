/*
 * Each request is read by handle. It drops empty, spartania and public path segments, takes the
 * second remaining segment as the endpoint name, and calls route while holding the server's lock,
 * so the shared maps are touched by one request at a time even though the HTTP pool is
 * multi-threaded. route answers the calls that need no login and passes the rest to userRoute;
 * syncCharacterV3 feeds each action through apply. Events are stamped by nextEventTime with
 * strictly rising times, which poll compares with the client's since. Nothing is written back to
 * the data folder, so a restart loses every player, token, fleet and replay.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * A stand-in for the game's server, which is not part of this project. It listens on 127.0.0.1
 * and answers the routes that the client builds in PeretsApiConfig, with the reply shapes that
 * the client parses. Game data (consts, cards, chests, buildings, products, progression, arenas,
 * emotions, achievements, inbox messages, texts, the new player, the bots) comes from the JSON
 * files of its data folder. Players, fleets, chat, battles and replays are kept in memory, and
 * each flow's long-poll events are queued per room for the client's pollUpdates.
 *
 * Settings: system properties server.port (8080) and server.data (stubs/server/data), or the same
 * two as arguments. A call whose arguments are all in its URL is a GET; any other call is a POST
 * whose body is a JSON object keyed by the Perets method's parameter names. The login token
 * arrives in the "ntoken" header.
 */
public class GameServer implements HttpHandler
{
	static final Gson gson = new GsonBuilder().create();

	final Map<String, JsonElement> data = new HashMap<String, JsonElement>();
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	final Map<String, Player> byToken = new HashMap<String, Player>();
	final Map<String, Player> byLogin = new HashMap<String, Player>();
	final Map<String, JsonObject> fleets = new LinkedHashMap<String, JsonObject>();
	final Map<String, List<JsonObject>> roomEvents = new HashMap<String, List<JsonObject>>();
	final Map<String, JsonObject> replays = new HashMap<String, JsonObject>();
	final Map<String, JsonObject> wars = new HashMap<String, JsonObject>();
	final List<JsonObject> inbox = new ArrayList<JsonObject>();
	final Random random = new Random();
	long lastEventTime;

	public static void main(String[] args) throws IOException
	{
		int port = Integer.parseInt(System.getProperty("server.port", args.length > 0 ? args[0] : "8080"));
		File folder = new File(System.getProperty("server.data", args.length > 1 ? args[1] : "stubs/server/data"));

		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", new GameServer(folder));
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		System.out.println("Game server stand-in on http://127.0.0.1:" + port + "/ with data from " + folder.getAbsolutePath());
	}

	GameServer(File dataFolder) throws IOException
	{
		File[] files = dataFolder.listFiles();
		if(files == null)
		{
			throw new IOException("No data folder at " + dataFolder.getAbsolutePath());
		}
		for(File file : files)
		{
			if(file.getName().endsWith(".json"))
			{
				String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
				data.put(file.getName().substring(0, file.getName().length() - 5), JsonParser.parseString(text));
			}
		}
		for(JsonElement bot : data.get("opponents").getAsJsonArray())
		{
			JsonObject entry = bot.getAsJsonObject();
			JsonObject spartania = newPlayerData();
			merge(spartania, entry.getAsJsonObject("spartania"));
			players.put(entry.get("_id").getAsString(), new Player(entry.get("_id").getAsString(), spartania));
		}
		// The bots' fleets, there to be joined from the start and met in a clan war
		for(JsonElement element : data.containsKey("fleets") ? data.get("fleets").getAsJsonArray() : new JsonArray())
		{
			JsonObject fleet = element.getAsJsonObject().deepCopy();
			fleet.addProperty("created", now());
			for(JsonElement member : fleet.getAsJsonArray("members"))
			{
				member.getAsJsonObject().addProperty("joinTime", now());
				find(member.getAsJsonObject().get("userId").getAsString()).spartania.add("fleetId", fleet.get("_id"));
			}
			fleets.put(fleet.get("_id").getAsString(), fleet);
		}
	}

	/* ------------------------------------------------------------------ transport */

	@Override
	public void handle(HttpExchange exchange) throws IOException
	{
		int status = 200;
		String reply;
		try
		{
			String path = exchange.getRequestURI().getPath();
			JsonObject body = new JsonObject();
			byte[] bytes = readAll(exchange.getRequestBody());
			if(bytes.length > 0)
			{
				JsonElement parsed = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
				if(parsed.isJsonObject())
				{
					body = parsed.getAsJsonObject();
				}
			}
			List<String> segments = new ArrayList<String>();
			for(String segment : path.split("/"))
			{
				if(!segment.isEmpty() && !segment.equals("spartania") && !segment.equals("public"))
				{
					segments.add(URLDecoder.decode(segment, "UTF-8"));
				}
			}
			JsonElement result;
			synchronized(this)
			{
				// A missing or unknown ntoken gives a null player; routes that never call user
				// still answer, and the others fail with 401.
				Player player = byToken.get(exchange.getRequestHeaders().getFirst("ntoken"));
				// For example, /spartania/users/login/google leaves [users, login, google]: the
				// name is login and the args are [google]. A path with fewer than two segments
				// answers null, sent as 204.
				result = segments.size() < 2 ? null : route(segments.get(1), segments.subList(2, segments.size()), body, player);
			}
			reply = result == null ? null : gson.toJson(result);
			if(reply == null)
			{
				status = 204;
			}
		}
		catch(ServerError e)
		{
			status = e.status;
			reply = "{\"message\":" + gson.toJson(e.getMessage()) + "}";
		}
		catch(Exception e)
		{
			e.printStackTrace();
			status = 500;
			reply = "{\"message\":" + gson.toJson(String.valueOf(e)) + "}";
		}
		// Empty 204 replies, such as pollUpdates with nothing new, are not printed, which keeps
		// the console readable.
		if(status != 204)
		{
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
		}

		if(reply == null)
		{
			exchange.sendResponseHeaders(status, -1);
		}
		else
		{
			byte[] out = reply.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(status, out.length);
			OutputStream stream = exchange.getResponseBody();
			stream.write(out);
			stream.close();
		}
		exchange.close();
	}

	static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for(int n = in.read(buffer); n > 0; n = in.read(buffer))
		{
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static class ServerError extends RuntimeException
	{
		final int status;

		ServerError(int status, String message)
		{
			super(message);
			this.status = status;
		}
	}

	/* ------------------------------------------------------------------ routes */

	/**
	 * Routes by the endpoint name, the segment after users/, character/, matches/, action/,
	 * facebook/ or poll/ (the "spartania" and "public" segments left out); args are the segments
	 * after it. A null answer is sent as 204 (nothing).
	 */
	JsonElement route(String name, List<String> args, JsonObject body, Player player)
	{
		switch(name)
		{
			case "getRequiredClientVersion":
				return new JsonPrimitive(data("server").get("requiredClientVersion").getAsDouble());
			case "login":
				return login(args.get(0), body);
			case "getTimeDiff":
				return numeric(now());
			case "getIsUnderMaintenance":
				JsonObject maintenance = new JsonObject();
				maintenance.add("isUnderMaintenance", data("server").get("underMaintenance"));
				return maintenance;
			case "checkConstsVersion":
				// Compares as doubles, so an argument of "3" matches a stored 3.0; a non-numeric
				// argument throws and comes back as 500.
				return result(data("consts").getAsJsonObject("constsData").get("version").getAsDouble() == Double.parseDouble(args.get(0)));
			case "getConstsDataV2":
				return data("consts");
			case "getStaticData":
				return staticData(player);
			case "getEvent":
				// The player's own copy of the event, which keeps its progress
				JsonObject event = object(object(user(player).spartania, "events"), "currEvent");
				if(number(event, "serialNumber", -1) == -1)
				{
					merge(event, data("event").getAsJsonObject());
				}
				return event;
			case "checkAvailableOffers_v2":
				// An empty offers file gives null, so the client receives 204 instead of an empty
				// object.
				return data("offers").entrySet().isEmpty() ? null : data("offers");
			case "pollUpdates":
				return poll(user(player), number(body, "since", 0));
			default:
				return userRoute(name, args, body, user(player));
		}
	}

	/** The routes that need a logged-in player */
	JsonElement userRoute(String name, List<String> args, JsonObject body, Player player)
	{
		switch(name)
		{
			case "getIsUserBlocked":
				return result(false);
			case "getMyUserData":
				JsonObject myData = new JsonObject();
				myData.add("userData", player.identification());
				return myData;
			case "syncCharacterV3":
				return sync(player, body);
			case "changeTheme":
				object(player.spartania, "profile").addProperty("useLightTheme", Boolean.parseBoolean(args.get(0)));
				return result(true);
			case "updateLang":
				object(player.spartania, "profile").addProperty("language", args.get(0));
				return result(true);
			case "pushRegisterV2":
				player.pushRegistrationId = string(body, "registrationId");
				return result(true);
			case "clientLog":
				System.out.println("client log [" + string(body, "tag") + "] " + string(body, "msg"));
				return result(true);

			case "specificOpponent":
				return body.has("replayId") ? pvpMatchData(find(string(body, "replayId")), player) : find(string(body, "opponentId")).identification();
			case "specificOpponentAndMate":
				return opponentsList(Arrays.asList(find(string(body, "opponentId")), find(string(body, "mateId"))), player);
			case "getScriptedTutorialOpponent":
				JsonObject tutorial = data("tutorialOpponent").deepCopy();
				JsonObject scripted = newPlayerData();
				merge(scripted, tutorial.getAsJsonObject("identificationModel").getAsJsonObject("spartania"));
				tutorial.getAsJsonObject("identificationModel").add("spartania", scripted);
				tutorial.addProperty("battleId", "battles:" + newId());
				return tutorial;
			case "getPVPBotV2":
				// Needs joinPvpQueue first: until it sets pvpOpponentId, find(null) answers 404.
				// The match data goes back serialised as a string inside {"result": ...}.
				return string(gson.toJson(pvpMatchData(find(player.pvpOpponentId), player)));
			case "getOpponentByNewTrophies":
				return opponentsList(closestByTrophies(player, number(body, "newTrophies", player.trophies())), player);
			case "getStrongerOpponents":
				return opponentsList(stronger(player, string(body, "excludedId"), (int) number(body, "amount", 1)), player);
			case "getChallengeOpponent":
				return challenge((int) number(body, "challengeLevel", 0));
			case "leaderBoardV3":
				return opponentsList(ranking(50, "newTrophies"), player);
			case "legendaryLeaderBoard":
				return opponentsList(ranking(50, "legendaryTrophies"), player);
			case "friendsV3":
				// No friends are kept, so this list is always empty.
				return opponentsList(new ArrayList<Player>(), player);
			case "getSeasonInfo":
				return season();
			case "getPlayerStats":
				JsonObject stats = new JsonObject();
				stats.add("opponent", find(string(body, "userId")).spartania);
				return stats;

			case "pvcFinishedV2":
				// A result without a ranked flag counts as ranked and moves trophies.
				finishBattle(player, body.getAsJsonObject("finishLevelResult"), !body.has("ranked") || body.get("ranked").getAsBoolean());
				return result(true);
			case "getInbox":
				return inboxOf(player);
			case "consumePvcMessage":
				String messageId = string(body, "messageId");
				for(JsonObject message : inbox)
				{
					if(message.get("_id").getAsString().equals(messageId))
					{
						message.addProperty("consume", true);
					}
				}
				return result(true);
			case "getReplay":
				if(!replays.containsKey(args.get(0)))
				{
					throw new ServerError(404, "No replay " + args.get(0));
				}
				return replays.get(args.get(0));
			case "buyWithAmbrosia":
				return buyWithGems(player, string(body, "sku"));

			case "joinPvpQueue":
				return joinPvpQueue(player);
			case "readyForPvpBattle":
				return battleReady(player, string(body, "battleId"), "pvpBattleReady");
			case "readyForCoopBattle":
				return battleReady(player, string(body, "battleId"), "coopBattleReady");
			case "pvpDeployBattleAction":
				return deploy(player, body, "pvpDeployBattleAction");
			case "coopDeployBattleAction":
				return deploy(player, body, "coopDeployBattleAction");

			case "sendChatMessageToRoom":
				JsonObject message = body.getAsJsonObject("message");
				message.addProperty("senderID", player.id);
				queue(message.get("roomId").getAsString(), "incomeMessage", message);
				return result(true);
			case "getRoomChatHistory":
				return chatHistory(string(body, "roomId"));
			case "leaveRooms":
				for(JsonElement room : body.getAsJsonArray("rooms"))
				{
					player.rooms.remove(room.getAsString());
				}
				return result(true);
			case "getMyFleetData":
				JsonObject myFleets = new JsonObject();
				JsonArray list = new JsonArray();
				if(player.fleetId() != null && fleets.containsKey(player.fleetId()))
				{
					list.add(fleetModel(fleets.get(player.fleetId())));
				}
				myFleets.add("result", list);
				return myFleets;
			case "getFleets":
				JsonObject allFleets = new JsonObject();
				JsonArray fleetList = new JsonArray();
				for(JsonObject fleet : fleets.values())
				{
					fleetList.add(fleetModel(fleet));
				}
				allFleets.add("result", fleetList);
				return allFleets;
			case "getMyClanAndMembers":
				return clanWithMembers(fleet(body.has("clanId") ? string(body, "clanId") : player.fleetId()));
			case "getClanById":
				JsonObject clans = new JsonObject();
				JsonArray clanList = new JsonArray();
				if(fleets.containsKey(args.get(0)))
				{
					clanList.add(clanModel(fleets.get(args.get(0))));
				}
				clans.add("clans", clanList);
				return clans;
			case "getMyClanWar":
				return clanWar(fleet(player.fleetId()));
			case "editClan":
				return editClan(player, body.getAsJsonObject("clan"));
			case "kickClanMember":
				return changeMember(player, string(body, "userId"), string(body, "userName"), "kickClanMember");
			case "promoteClanUserToCoLeader":
				return changeMember(player, string(body, "userId"), string(body, "userName"), "promoteClanUser");
			case "demoteClanUserToMember":
				return changeMember(player, string(body, "userId"), string(body, "userName"), "demoteClanUser");
			case "rejectMemberFromClan":
				return rejectRequest(player, string(body, "userId"));
			default:
				throw new ServerError(404, "No route " + name);
		}
	}

	/* ------------------------------------------------------------------ login and player data */

	JsonElement login(String provider, JsonObject body)
	{
		// Any provider other than google is keyed by the device id. A new key creates a player
		// named after newPlayer's name plus a counter: with two logins already stored, "Pirate"
		// becomes "Pirate 3".
		String key = provider.equals("google") ? "google:" + string(body, "googlePlusId") : "device:" + string(body, "deviceId");
		Player player = byLogin.get(key);
		if(player == null)
		{
			JsonObject spartania = newPlayerData();
			spartania.addProperty("name", spartania.get("name").getAsString() + " " + (byLogin.size() + 1));
			spartania.addProperty("currentDateForCardsSale", now());
			object(object(object(spartania, "profile"), "history"), "lastDates").addProperty("firstRegistered", now());
			player = new Player(newId(), spartania);
			players.put(player.id, player);
			byLogin.put(key, player);
		}
		// The old token is dropped, so each player has only the latest token live.
		byToken.remove(player.token);
		player.token = UUID.randomUUID().toString();
		byToken.put(player.token, player);
		player.spartania.addProperty("lastLoginIn", now());

		JsonObject token = new JsonObject();
		token.addProperty("token", player.token);
		return token;
	}

	JsonObject newPlayerData()
	{
		return data("newPlayer").deepCopy();
	}

	Player user(Player player)
	{
		if(player == null)
		{
			throw new ServerError(401, "Not logged in");
		}
		return player;
	}

	Player find(String id)
	{
		Player player = id == null ? null : players.get(id);
		if(player == null)
		{
			throw new ServerError(404, "No player " + id);
		}
		return player;
	}

	/** getStaticData: one object holding every static data set, the texts in the player's language */
	JsonElement staticData(Player player)
	{
		JsonObject result = new JsonObject();
		for(String key : new String[] {"collectiblesData", "chestsData", "buildingsData", "productsData", "infoInboxData", "arenaData", "progressionData", "cardProgressionData", "emotionsData", "achievementsData"})
		{
			result.add(key, data(key));
		}
		String language = player == null || string(player.profile(), "language") == null ? "en" : string(player.profile(), "language");
		JsonObject texts = data("localizationData");
		result.add("localizationData", texts.has(language) ? texts.get(language) : texts.get("en"));
		return result;
	}

	/* ------------------------------------------------------------------ sync */

	/**
	 * Keeps the actions, applies to the stored player what they change, and answers what the
	 * client reads back: the chests that the server fills in extraData.
	 */
	JsonElement sync(Player player, JsonObject body)
	{
		JsonObject answer = new JsonObject();
		JsonObject extra = new JsonObject();
		JsonElement character = body.get("character");
		if(character != null)
		{
			// The character may arrive as a JSON string or inline, and as a bare action array or
			// an object holding actionsToSync.
			JsonElement parsed = character.isJsonPrimitive() ? JsonParser.parseString(character.getAsString()) : character;
			JsonArray actions = parsed.isJsonArray() ? parsed.getAsJsonArray() : parsed.getAsJsonObject().getAsJsonArray("actionsToSync");
			for(JsonElement action : actions)
			{
				player.actions.add(action);
				apply(player, action.getAsJsonObject(), extra);
			}
		}
		if(extra.size() > 0)
		{
			answer.add("extraData", extra);
		}
		return answer;
	}

	void apply(Player player, JsonObject action, JsonObject extra)
	{
		JsonObject me = player.spartania;
		JsonObject resources = player.resources();
		JsonObject profile = player.profile();
		JsonObject cards = object(me, "foundCollectiblesList");
		// The action's time is clickTime, else timestamp, else the server's now.
		long time = number(action, "clickTime", number(action, "timestamp", now()));
		switch(action.get("actionType").getAsString())
		{
			case "ValidateResources":
				resources.add("gems", action.get("gems"));
				resources.add("gold", action.get("gold"));
				profile.add("experience", action.get("xp"));
				me.add("level", action.get("level"));
				for(Map.Entry<String, JsonElement> found : object(action, "collectiblesFound").entrySet())
				{
					card(cards, Integer.parseInt(found.getKey())).add("totalFound", found.getValue());
				}
				break;
			case "upgradeCollectible":
				JsonObject upgraded = card(cards, (int) number(action, "myType", 0));
				upgraded.addProperty("level", number(upgraded, "level", 1) + 1);
				break;
			case "buyCardBySerial":
				int bought = (int) number(action, "serialBought", 0);
				JsonObject card = card(cards, bought);
				card.addProperty("totalFound", number(card, "totalFound", 0) + 1);
				JsonObject store = object(object(me, "cardsInStoreCycle"), String.valueOf(number(me, "cardStoreCycleIndex", 0)));
				for(Map.Entry<String, JsonElement> entry : store.entrySet())
				{
					JsonObject inStore = entry.getValue().getAsJsonObject();
					if(number(inStore, "cardSerial", -1) == bought)
					{
						inStore.addProperty("amountRemaining", Math.max(0, number(inStore, "amountRemaining", 0) - 1));
					}
				}
				break;
			case "buyChest":
				extra.add("boughtChestData", chestSlot((int) number(action, "myType", 1), 3, player.arena()));
				break;
			case "getChest":
			case "getCheatChest":
				int slot = emptyChestSlot(me);
				if(slot >= 0)
				{
					int type = action.has("chestTypeIndex") ? (int) number(action, "chestTypeIndex", 1) : nextChestType(me, player.arena());
					JsonObject slotData = chestSlot(type, 1, player.arena());
					object(me, "chestSlots").add(String.valueOf(slot), slotData);
					JsonObject got = new JsonObject();
					got.addProperty("chestSlot", slot);
					got.add("slotData", slotData);
					extra.add("gotChestData", got);
				}
				break;
			case "startOpenChest":
				JsonObject opening = object(object(me, "chestSlots"), String.valueOf(number(action, "chestSlot", 0)));
				opening.addProperty("state", 2);
				opening.addProperty("openStartTime", time);
				break;
			case "openChestFinishNow":
				object(me, "chestSlots").add(String.valueOf(number(action, "chestSlot", 0)), emptyChestSlot());
				break;
			case "getFreeChest":
				JsonObject freeChest = chestPrizes(1, player.arena());
				// The client counts the free chests by the time left until nextFreeChestToCollect
				// (passed: 2, less than one FREE_CHEST_TIME: 1, else 0): taking one moves it a
				// period on from then, or from now once it has passed
				long nextFreeChest = Math.max(number(profile, "nextFreeChestToCollect", 0), now()) + constant("FREE_CHEST_TIME", 10000);
				freeChest.addProperty("nextChest", nextFreeChest);
				profile.addProperty("availableFreeChests", Math.max(0, number(profile, "availableFreeChests", 0) - 1));
				profile.addProperty("nextFreeChestToCollect", nextFreeChest);
				extra.add("gotFreeChest", freeChest);
				extra.add("freeChestData", freeChestData(profile));
				break;
			case "updateAvailableChest":
				long freeChestTime = constant("FREE_CHEST_TIME", 10000);
				// For example, 25000 ms past nextFreeChestToCollect with a 10000 period earns 2
				// chests; the total is capped at 2 and the clock restarts from now.
				long earned = (now() - number(profile, "nextFreeChestToCollect", 0)) / freeChestTime;
				if(earned > 0)
				{
					profile.addProperty("availableFreeChests", Math.min(2, number(profile, "availableFreeChests", 0) + earned));
					profile.addProperty("nextFreeChestToCollect", now());
				}
				extra.add("freeChestData", freeChestData(profile));
				break;
			case "dailyQuestBattleWin":
				profile.addProperty("dailyQuestWins", Math.min(constant("DAILY_QUEST_MAX_WINS", 10), number(profile, "dailyQuestWins", 0) + number(action, "skullsWon", 0)));
				break;
			case "getDailyQuestPrize":
				JsonObject questChest = chestSlot(9, 3, player.arena());
				// Counted as the free chests are, by DAILY_QUEST_PRIZE_FREQUENCY
				long next = Math.max(number(profile, "nextDailyQuestRewardToCollect", 0), now()) + constant("DAILY_QUEST_PRIZE_FREQUENCY", 86400000L);
				questChest.addProperty("nextChest", next);
				profile.addProperty("dailyQuestWins", 0);
				profile.addProperty("nextDailyQuestRewardToCollect", next);
				extra.add("questChestPrize", questChest);
				break;
			case "getCurrentEventChest":
				extra.add("eventChestPrize", chestSlot((int) number(data("event"), "prizeChestIndex", 1), 3, player.arena()));
				object(me, "events").add("currEvent", object(newPlayerData(), "events").get("currEvent"));
				break;
			case "finishUserEvent":
				object(me, "events").add("currEvent", object(newPlayerData(), "events").get("currEvent"));
				break;
			case "nextTutorialMileStone":
				me.addProperty("tutorialMilestone", number(me, "tutorialMilestone", 0) + 1);
				me.addProperty("milestoneStep", 0);
				break;
			case "startFromTutorialMilestone":
				me.add("milestoneToStartFrom", action.get("numberToUpdate"));
				break;
			case "updateMilestoneStep":
				me.add("milestoneStep", action.get("numberToUpdate"));
				break;
			case "updateAllSteps":
				me.add("tutorialMaxSteps", action.get("numberToUpdate"));
				break;
			case "skipTutorial":
			case "finishTutorial":
				me.addProperty("hasPassedTutorial", true);
				break;
			case "saveName":
				me.add("name", action.get("stringToUpdate"));
				JsonObject history = object(profile, "history");
				history.addProperty("changedNameTimes", number(history, "changedNameTimes", 0) + 1);
				break;
			case "setNotificationSettings":
				object(profile, "pushNotificationSettings").add(action.get("notificationType").getAsString(), action.get("isEnabled"));
				break;
			case "rankUsShownCountUp":
			case "rankUsDeclineCountUp":
			case "likeUsShownCountUp":
			case "likeUsDeclineCountUp":
				// The rate-us and like-us prompts' counters, which the client reads to stop asking
				String prompt = action.get("actionType").getAsString().startsWith("rank") ? "rankus" : "likeus";
				String counter = prompt + (action.get("actionType").getAsString().contains("Shown") ? "ShownCount" : "DeclinedCount");
				JsonObject prompts = object(object(profile, "history"), prompt);
				prompts.addProperty(counter, number(prompts, counter, 0) + 1);
				break;
			case "setRankusRank":
				object(object(profile, "history"), "rankus").add("rankusLatestRank", action.get("numberToUpdate"));
				break;
			case "rankUsNever":
			case "likeUsNever":
				// Never again: as many declines as the client asks at most
				String never = action.get("actionType").getAsString().startsWith("rank") ? "rankus" : "likeus";
				// Sets the declined count straight to 3, the most the client asks.
				object(object(profile, "history"), never).addProperty(never + "DeclinedCount", 3);
				break;
			case "setClientVersion":
				me.addProperty("clientVersion", Double.parseDouble(action.get("stringToUpdate").getAsString()));
				break;
			case "setCollectiblesSeen":
				for(Map.Entry<String, JsonElement> entry : cards.entrySet())
				{
					entry.getValue().getAsJsonObject().addProperty("isNewlyFound", false);
				}
				break;
			case "selectDeck":
				me.add("selectedAttackDeck", action.get("numberToUpdate"));
				break;
			case "addCardToCurrDeck":
			case "removeCardFromCurrDeck":
				changeDeck(me, (int) number(action, "numberToUpdate", 0), action.get("actionType").getAsString().startsWith("add") ? 1 : -1);
				break;
			case "updateAttackedFriend":
			case "updateUsedFriend":
				String group = action.get("actionType").getAsString().equals("updateUsedFriend") ? "usedFriends" : "attackedFriends";
				JsonObject friends = object(object(me, group), group);
				JsonObject friend = new JsonObject();
				friend.add("friendId", action.get("stringToUpdate"));
				friend.addProperty("lastUsed", time);
				// A new friend is stored under the next index, while a friend already listed keeps
				// its key and is overwritten with the new lastUsed.
				String key = String.valueOf(friends.size());
				for(Map.Entry<String, JsonElement> entry : friends.entrySet())
				{
					if(entry.getValue().getAsJsonObject().get("friendId").equals(action.get("stringToUpdate")))
					{
						key = entry.getKey();
					}
				}
				friends.add(key, friend);
				break;
			case "updateBarbarianLastAttack":
				me.addProperty("barbarianLastAttack", time);
				break;
			case "setSeenInboxUpdate":
				me.addProperty("inboxUpdated", false);
				break;
			case "addReplayWatched":
				JsonObject replayHistory = object(profile, "history");
				replayHistory.addProperty("replaysWatched", number(replayHistory, "replaysWatched", 0) + 1);
				break;
			case "take3HrsFromShield":
				// Moves the shield's start back by 10800000 ms (3 hours).
				me.addProperty("shieldEnabledTime", number(me, "shieldEnabledTime", 0) - 3 * 3600000L);
				break;
			case "setNextChallengeLevel":
			case "setPrevChallengeLevel":
				me.addProperty("challengeLevel", number(me, "challengeLevel", 0) + (action.get("actionType").getAsString().equals("setNextChallengeLevel") ? 1 : -1));
				break;
			case "markHaveSeenMigration":
				profile.addProperty("haveSeenMigrateToNewTrophiesWindow", true);
				break;
			case "createFleet":
				createFleet(player, action);
				break;
			case "addMeToFleet":
				joinFleet(player, action.get("stringToUpdate").getAsString());
				break;
			case "acceptMemberToFleet":
				acceptMember(player, action.get("stringToUpdate").getAsString());
				break;
			case "removeMeFromFleet":
				leaveFleet(player);
				break;
			default:
				// Kept in the player's action log only (settings, clicks, counters of the prompts).
				break;
		}
	}

	static JsonObject card(JsonObject cards, int serial)
	{
		JsonObject card = object(cards, String.valueOf(serial));
		if(!card.has("serialNumber"))
		{
			card.addProperty("serialNumber", serial);
			card.addProperty("level", 1);
			card.addProperty("isNewlyFound", true);
			card.addProperty("totalFound", 0);
		}
		return card;
	}

	void changeDeck(JsonObject me, int serial, int amount)
	{
		JsonObject deck = object(object(me, "attackDecks"), String.valueOf(number(me, "selectedAttackDeck", 0)));
		if(!deck.has("cards"))
		{
			deck.add("cards", new JsonArray());
		}
		JsonArray deckCards = deck.getAsJsonArray("cards");
		for(int i = 0; i < deckCards.size(); i++)
		{
			JsonObject card = deckCards.get(i).getAsJsonObject();
			if(number(card, "serialNumber", -1) == serial)
			{
				long left = number(card, "amount", 1) + amount;
				if(left > 0)
				{
					card.addProperty("amount", left);
				}
				else
				{
					deckCards.remove(i);
				}
				return;
			}
		}
		if(amount > 0)
		{
			JsonObject card = new JsonObject();
			card.addProperty("serialNumber", serial);
			card.addProperty("amount", amount);
			deckCards.add(card);
		}
	}

	/* ------------------------------------------------------------------ chests */

	int emptyChestSlot(JsonObject me)
	{
		JsonObject slots = object(me, "chestSlots");
		// Checks slots 0 to NUM_OF_CHESTS_SLOTS - 1 (4 by default); -1 means all are full, and
		// getChest then adds no chest.
		for(int i = 0; i < constant("NUM_OF_CHESTS_SLOTS", 4); i++)
		{
			JsonObject slot = slots.has(String.valueOf(i)) ? slots.getAsJsonObject(String.valueOf(i)) : null;
			if(slot == null || number(slot, "state", 0) == 0)
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * The next chest of the chests grid: its row is the arena, the player's chest index walks the
	 * row. The tutorial's battles win the tutorial chest (10), as their end-of-fight shows, which
	 * opens while the tutorial waits.
	 */
	int nextChestType(JsonObject me, int arena)
	{
		if(!(me.has("hasPassedTutorial") && me.get("hasPassedTutorial").getAsBoolean()) && number(me, "numOfAttacks", 0) <= constant("AMOUNT_OF_TUTORIAL_BATTLES", 5))
		{
			// Until the tutorial is passed, and for at most AMOUNT_OF_TUTORIAL_BATTLES attacks (5
			// by default), every chest is type 10.
			return 10;
		}
		JsonArray grid = data("chestsData").getAsJsonArray("chestsGrid");
		JsonArray row = grid.get(Math.min(arena, grid.size() - 1)).getAsJsonArray();
		int index = (int) number(me, "currentChestIndex", 0);
		me.addProperty("currentChestIndex", index + 1);
		// The index wraps: in a row of 4 chests, index 5 gives row[1]. An arena past the grid uses
		// its last row.
		return row.get(index % row.size()).getAsInt();
	}

	JsonObject emptyChestSlot()
	{
		return chestSlot(0, 0, null, 0);
	}

	JsonObject chestSlot(int type, int state, int arena)
	{
		return chestSlot(type, state, chestPrizes(type, arena), arena);
	}

	static JsonObject chestSlot(int type, int state, JsonObject prizes, int arena)
	{
		JsonObject slot = new JsonObject();
		slot.addProperty("type", type);
		slot.addProperty("state", state);
		slot.addProperty("openStartTime", 0);
		slot.add("prizes", prizes == null ? chestPrizes(0, 0, new JsonObject()) : prizes);
		slot.addProperty("arena", arena);
		return slot;
	}

	static JsonObject chestPrizes(long gold, long gems, JsonObject collectibles)
	{
		JsonObject prizes = new JsonObject();
		prizes.addProperty("gold", gold);
		prizes.addProperty("food", 0);
		prizes.addProperty("gems", gems);
		prizes.add("collectibles", collectibles);
		return prizes;
	}

	/**
	 * Draws a chest's prizes from the chests data: gold and gems between the arena's [min, max],
	 * and for each rarity that many copies of one card of that rarity that the arena unlocks. The
	 * chests list is indexed by serial number, the tutorial chest (10) sitting at index 0.
	 */
	JsonObject chestPrizes(int type, int arena)
	{
		JsonArray chests = data("chestsData").getAsJsonArray("data");
		// The tutorial chest's data sits at index 0, so type 10 reads entry 0.
		JsonObject arenas = chests.get(type == 10 ? 0 : type).getAsJsonObject().getAsJsonObject("arenas");
		JsonObject chestArena = arenas.has(String.valueOf(arena)) ? arenas.getAsJsonObject(String.valueOf(arena)) : arenas.getAsJsonObject("0");
		JsonObject resources = object(chestArena, "resources");
		JsonObject collectibles = new JsonObject();
		String[] rarities = {"common", "rare", "epic", "legendary"};
		for(int rarity = 0; rarity < rarities.length; rarity++)
		{
			int count = 0;
			if(object(chestArena, "cards").has(rarities[rarity]))
			{
				for(JsonElement amount : object(chestArena, "cards").getAsJsonArray(rarities[rarity]))
				{
					count += amount.getAsInt();
				}
			}
			List<Integer> serials = new ArrayList<Integer>();
			for(JsonElement card : data("collectiblesData").getAsJsonArray("data"))
			{
				JsonObject model = card.getAsJsonObject();
				if(number(model, "trophyGroup", 1) == rarity && number(model, "unlocksAtArena", 0) <= arena && !(model.has("isComingSoon") && model.get("isComingSoon").getAsBoolean()))
				{
					serials.add(model.get("serialNumber").getAsInt());
				}
			}
			if(count > 0 && !serials.isEmpty())
			{
				int serial = serials.get(random.nextInt(serials.size()));
				JsonObject prize = new JsonObject();
				prize.addProperty("serialNumber", serial);
				prize.addProperty("prizeIndex", serial);
				prize.addProperty("amount", count);
				collectibles.add(String.valueOf(collectibles.size()), prize);
			}
		}
		return chestPrizes(between(resources, "gold"), between(resources, "gems"), collectibles);
	}

	long between(JsonObject resources, String type)
	{
		if(!resources.has(type))
		{
			return 0;
		}
		long min = resources.getAsJsonArray(type).get(0).getAsLong();
		long max = resources.getAsJsonArray(type).get(1).getAsLong();
		// The range is inclusive: min 10 and max 20 give 10 to 20. max <= min always gives min.
		return min + (max > min ? (long) (random.nextDouble() * (max - min + 1)) : 0);
	}

	static JsonObject freeChestData(JsonObject profile)
	{
		JsonObject free = new JsonObject();
		free.addProperty("availableChests", number(profile, "availableFreeChests", 0));
		free.addProperty("lastCollected", number(profile, "nextFreeChestToCollect", 0));
		return free;
	}

	/* ------------------------------------------------------------------ opponents and battles */

	JsonObject opponentsList(List<Player> opponents, Player player)
	{
		JsonObject result = new JsonObject();
		JsonArray list = new JsonArray();
		for(Player opponent : opponents)
		{
			list.add(opponent.identification());
		}
		result.add("opponents", list);
		result.add("battleData", new JsonObject());
		result.addProperty("arenaId", player.arena());
		return result;
	}

	JsonObject pvpMatchData(Player opponent, Player player)
	{
		JsonObject match = new JsonObject();
		match.add("opponent", opponent.identification());
		match.add("battleData", new JsonObject());
		match.addProperty("arenaId", player.arena());
		return match;
	}

	List<Player> others(Player player)
	{
		List<Player> result = new ArrayList<Player>();
		for(Player other : players.values())
		{
			if(other != player)
			{
				result.add(other);
			}
		}
		return result;
	}

	/** The other players, the closest to the given trophies first */
	List<Player> byTrophies(Player player, final long trophies)
	{
		List<Player> result = others(player);
		Collections.sort(result, new Comparator<Player>()
		{
			@Override
			public int compare(Player a, Player b)
			{
				return Long.compare(Math.abs(a.trophies() - trophies), Math.abs(b.trophies() - trophies));
			}
		});
		return result;
	}

	List<Player> closestByTrophies(Player player, long trophies)
	{
		List<Player> result = byTrophies(player, trophies);
		// At most the 10 closest players.
		return result.subList(0, Math.min(10, result.size()));
	}

	/** Up to amount players with at least the player's trophies (the closest first), or the closest ones when none has */
	List<Player> stronger(Player player, String excludedId, int amount)
	{
		List<Player> result = new ArrayList<Player>();
		for(Player other : byTrophies(player, player.trophies()))
		{
			if(other.trophies() >= player.trophies() && !other.id.equals(excludedId) && result.size() < amount)
			{
				result.add(other);
			}
		}
		return result.isEmpty() ? byTrophies(player, player.trophies()).subList(0, 1) : result;
	}

	/** The first size players by the given resource (trophies), most first */
	List<Player> ranking(int size, final String resource)
	{
		List<Player> result = new ArrayList<Player>(players.values());
		Collections.sort(result, new Comparator<Player>()
		{
			@Override
			public int compare(Player a, Player b)
			{
				// b before a, so the most trophies come first.
				return Long.compare(number(b.resources(), resource, 0), number(a.resources(), resource, 0));
			}
		});
		return result.subList(0, Math.min(size, result.size()));
	}

	JsonObject challenge(int level)
	{
		JsonArray challenges = data.get("challenges").getAsJsonArray();
		// Clamps the level to the challenges list, so -1 gives the first challenge and a too-high
		// level gives the last.
		JsonObject challenge = challenges.get(Math.max(0, Math.min(level, challenges.size() - 1))).getAsJsonObject();
		JsonObject result = find(challenge.get("opponent").getAsString()).identification();
		result.add("steps", challenge.get("steps"));
		return result;
	}

	JsonObject season()
	{
		JsonObject data = data("season");
		JsonObject season = new JsonObject();
		season.add("name", data.get("name"));
		// endDate is recomputed on each call, so it always stays daysLeft days from now.
		season.addProperty("endDate", now() + data.get("daysLeft").getAsLong() * 86400000L);
		JsonArray winners = new JsonArray();
		for(Player winner : ranking(3, "newTrophies"))
		{
			JsonObject entry = new JsonObject();
			entry.addProperty("name", winner.name());
			entry.addProperty("id", winner.id);
			entry.addProperty("level", String.valueOf(number(winner.spartania, "level", 1)));
			entry.addProperty("newTrophies", String.valueOf(winner.trophies()));
			if(winner.spartania.has("clan"))
			{
				entry.add("clan", winner.spartania.get("clan"));
			}
			winners.add(entry);
		}
		season.add("winners", winners);
		return season;
	}

	/**
	 * Stores a finished battle: the attacker's trophies, its replay, and an inbox message that
	 * both sides read (the attacker under offence, a stored opponent under defence).
	 */
	void finishBattle(Player player, JsonObject result, boolean ranked)
	{
		long trophies = number(result, "localGotTrophies", 0);
		if(ranked)
		{
			player.resources().addProperty("newTrophies", player.trophies() + trophies);
			// Read after the trophies are updated, so the maximum takes in this battle.
			player.resources().addProperty("maxTrophiesGotten", Math.max(player.trophies(), number(player.resources(), "maxTrophiesGotten", 0)));
			int arena = 0;
			for(JsonElement element : data("arenaData").getAsJsonArray("arenas"))
			{
				if(number(element.getAsJsonObject(), "minTrophies", 0) <= player.trophies())
				{
					// The arena is the highest arena id whose minTrophies the new total reaches.
					arena = Math.max(arena, (int) number(element.getAsJsonObject(), "id", 0));
				}
			}
			player.resources().addProperty("arena", arena);
		}
		JsonObject opponent = object(result, "opponent");
		String opponentId = opponent.has("_id") ? opponent.get("_id").getAsString() : null;
		Player defender = opponentId == null ? null : players.get(opponentId);

		String replayId = newId();
		JsonObject replay = result.has("replayModel") ? result.getAsJsonObject("replayModel") : new JsonObject();
		replay.addProperty("arenaId", player.arena());
		replays.put(replayId, replay);
		if(string(result, "warId") != null && !string(result, "warId").isEmpty())
		{
			// A win scores at least 1 war point even with 0 trophies won; a loss scores 0.
			warBattle(player, string(result, "warId"), result.has("localPlayerWon") && result.get("localPlayerWon").getAsBoolean() ? Math.max(1, trophies) : 0, replayId);
		}

		player.spartania.addProperty("numOfAttacks", number(player.spartania, "numOfAttacks", 0) + 1);
		// The current event counts what the battle won in its currency, as the client does
		JsonObject event = object(object(player.spartania, "events"), "currEvent");
		if(number(event, "serialNumber", -1) != -1)
		{
			String currency = string(event, "targetCurrency");
			long won = "gold".equals(currency) ? number(result, "goldWon", 0) : "trophies".equals(currency) ? trophies : "skulls".equals(currency) ? number(replay, "skullsWon", 0) : 0;
			event.addProperty("targetAmountReached", number(event, "targetAmountReached", 0) + won);
		}

		JsonObject message = new JsonObject();
		message.addProperty("_id", newId());
		message.addProperty("messageType", "pvc");
		message.addProperty("timestamp", now());
		message.addProperty("fromUser", player.id);
		message.addProperty("fromUserName", player.name());
		message.addProperty("fromUserLevel", number(player.spartania, "level", 1));
		message.addProperty("toUser", opponentId);
		// An opponent it does not keep (the scripted tutorial bot) is named as the result names it
		message.addProperty("toUserName", defender == null ? string(object(opponent, "spartania"), "name") : defender.name());
		message.addProperty("toUserLevel", number(defender == null ? object(opponent, "spartania") : defender.spartania, "level", 1));
		// The played user is the one who played the match, the attacker (the activity log shows the
		// result as theirs, the defender's last battle offers revenge when they won)
		message.addProperty("playedUser", player.id);
		message.addProperty("playedUserWon", result.has("localPlayerWon") && result.get("localPlayerWon").getAsBoolean());
		message.addProperty("playedUserTrophies", player.trophies());
		message.addProperty("isAttacker", true);
		message.addProperty("gotTrophies", trophies);
		message.addProperty("localGotTrophies", trophies);
		message.addProperty("skullsWon", number(result, "skullsWon", 0));
		message.addProperty("enemySkullsWon", number(result, "enemySkullsWon", 0));
		message.addProperty("localGoldStolen", number(result, "goldWon", 0));
		message.addProperty("replayId", replayId);
		// The attacker's deck, each card at its level, which the activity log shows
		JsonArray usedCards = new JsonArray();
		JsonObject found = object(player.spartania, "foundCollectiblesList");
		JsonObject deck = object(object(player.spartania, "attackDecks"), String.valueOf(number(player.spartania, "selectedAttackDeck", 0)));
		for(JsonElement card : deck.has("cards") ? deck.getAsJsonArray("cards") : new JsonArray())
		{
			JsonObject used = card.getAsJsonObject().deepCopy();
			String serial = String.valueOf(number(used, "serialNumber", 0));
			used.addProperty("level", found.has(serial) ? number(found.getAsJsonObject(serial), "level", 1) : 1);
			usedCards.add(used);
		}
		JsonObject deckUsed = new JsonObject();
		deckUsed.add("cards", usedCards);
		message.add("deckUsed", deckUsed);
		message.addProperty("consume", false);
		inbox.add(message);
		if(defender != null)
		{
			defender.spartania.addProperty("inboxUpdated", true);
		}
	}

	JsonObject inboxOf(Player player)
	{
		JsonArray messages = new JsonArray();
		for(JsonObject message : inbox)
		{
			if(player.id.equals(string(message, "fromUser")) || player.id.equals(string(message, "toUser")))
			{
				messages.add(message);
			}
		}
		JsonObject result = new JsonObject();
		result.add("messages", messages);
		return result;
	}

	JsonElement joinPvpQueue(Player player)
	{
		List<Player> bots = new ArrayList<Player>();
		for(Player other : byTrophies(player, player.trophies()))
		{
			if(other.isBot() && bots.size() < 3)
			{
				bots.add(other);
			}
		}
		// Picks at random among the up to three bots closest in trophies.
		Player bot = bots.get(random.nextInt(bots.size()));
		player.pvpOpponentId = bot.id;
		String battleId = "battles:" + newId();
		player.rooms.add(battleId);

		JsonObject found = new JsonObject();
		found.addProperty("roomId", battleId);
		JsonArray opps = new JsonArray();
		opps.add(player.id);
		opps.add(bot.id);
		found.add("opps", opps);
		found.addProperty("shouldGetBot", true);
		// The match is not returned in the reply; the client gets it through pollUpdates on its
		// user room.
		queue(player.userRoom(), "pvpMatchFound", found);
		return result(true);
	}

	JsonElement battleReady(Player player, String battleId, String event)
	{
		player.rooms.add(battleId);
		JsonObject ready = new JsonObject();
		ready.addProperty("timeStamp", now());
		queue(battleId, event, ready);
		return result(true);
	}

	/** A deployed card comes back to every member of the battle room, the deployer too */
	JsonElement deploy(Player player, JsonObject body, String event)
	{
		player.rooms.add(string(body, "battleId"));
		JsonObject deployed = new JsonObject();
		deployed.add("action", body.get("action"));
		deployed.addProperty("deployer", player.id);
		queue(string(body, "battleId"), event, deployed);
		return result(true);
	}

	JsonElement buyWithGems(Player player, String sku)
	{
		JsonObject product = data("productsData").getAsJsonObject("items").getAsJsonObject(sku);
		JsonObject resources = player.resources();
		JsonObject answer = new JsonObject();
		long price = number(product, "priceAmbrosia", 0);
		boolean paid = number(resources, "gems", 0) >= price;
		if(paid)
		{
			JsonObject gained = object(object(product, "result"), "resources");
			resources.addProperty("gems", number(resources, "gems", 0) - price);
			resources.addProperty("gold", number(resources, "gold", 0) + number(gained, "gold", 0));
			resources.addProperty("luckyCoins", number(resources, "luckyCoins", 0) + number(gained, "luckyCoins", 0));
			answer.addProperty("gemsAfterPurchase", number(resources, "gems", 0));
			answer.addProperty("goldAfterPurchase", number(resources, "gold", 0));
			answer.addProperty("luckyCoinsAfterPurchase", number(resources, "luckyCoins", 0));
		}
		answer.addProperty("successful", paid);
		return answer;
	}

	/* ------------------------------------------------------------------ long poll, chat */

	long nextEventTime()
	{
		// Two events in the same millisecond 1000 get times 1000 and 1001, so since-based polling
		// keeps them apart.
		lastEventTime = Math.max(now(), lastEventTime + 1);
		return lastEventTime;
	}

	void queue(String room, String actionName, JsonObject res)
	{
		JsonObject event = new JsonObject();
		event.addProperty("actionName", actionName);
		event.add("res", res);
		event.addProperty("time", nextEventTime());
		List<JsonObject> events = roomEvents.get(room);
		if(events == null)
		{
			events = new ArrayList<JsonObject>();
			roomEvents.put(room, events);
		}
		events.add(event);
	}

	/** Every event of the player's rooms from the given time on, or null (204) when there is none */
	JsonElement poll(Player player, long since)
	{
		JsonArray rooms = new JsonArray();
		for(String room : player.pollRooms())
		{
			JsonArray data = new JsonArray();
			long last = 0;
			if(roomEvents.containsKey(room))
			{
				for(JsonObject event : roomEvents.get(room))
				{
					// Events are never removed from roomEvents, so each poll rescans a room's
					// whole history, and getRoomChatHistory returns all of it.
					if(event.get("time").getAsLong() >= since)
					{
						JsonObject entry = new JsonObject();
						entry.add("actionName", event.get("actionName"));
						entry.add("res", event.get("res"));
						data.add(entry);
						last = event.get("time").getAsLong();
					}
				}
			}
			if(data.size() > 0)
			{
				JsonObject roomData = new JsonObject();
				roomData.addProperty("room", room);
				roomData.add("data", data);
				roomData.addProperty("lastMessageTime", last);
				rooms.add(roomData);
			}
		}
		if(rooms.size() == 0)
		{
			return null;
		}
		JsonObject pollData = new JsonObject();
		pollData.add("resultArray", rooms);
		JsonObject result = new JsonObject();
		result.add("result", pollData);
		return result;
	}

	JsonElement chatHistory(String room)
	{
		JsonArray history = new JsonArray();
		if(roomEvents.containsKey(room))
		{
			for(JsonObject event : roomEvents.get(room))
			{
				JsonObject entry = new JsonObject();
				entry.add("actionName", event.get("actionName"));
				entry.add("res", event.get("res"));
				history.add(entry);
			}
		}
		JsonObject result = new JsonObject();
		result.add("result", history);
		return result;
	}

	/* ------------------------------------------------------------------ fleets (clans) */

	JsonObject fleet(String fleetId)
	{
		if(fleetId == null || !fleets.containsKey(fleetId))
		{
			throw new ServerError(404, "No fleet " + fleetId);
		}
		return fleets.get(fleetId);
	}

	/** A fleet message event as the handlers read it */
	JsonObject fleetMessage(Player sender, JsonObject fleet, String text)
	{
		JsonObject message = new JsonObject();
		message.addProperty("fleetId", fleet.get("_id").getAsString());
		message.addProperty("msg", text);
		message.addProperty("msg_type", 1);
		message.addProperty("sender", sender.name());
		message.addProperty("sender_id", sender.id);
		message.addProperty("timeStamp", now());
		return message;
	}

	String fleetRoom(JsonObject fleet)
	{
		return "rooms:fleets:" + fleet.get("_id").getAsString();
	}

	static JsonObject member(String userId, int role)
	{
		JsonObject member = new JsonObject();
		member.addProperty("userId", userId);
		member.addProperty("role", role);
		member.addProperty("joinTime", now());
		return member;
	}

	static JsonObject memberOf(JsonArray members, String userId)
	{
		for(JsonElement member : members)
		{
			if(member.getAsJsonObject().get("userId").getAsString().equals(userId))
			{
				return member.getAsJsonObject();
			}
		}
		return null;
	}

	static void removeMember(JsonArray members, String userId)
	{
		JsonObject member = memberOf(members, userId);
		if(member != null)
		{
			members.remove(member);
		}
	}

	void createFleet(Player player, JsonObject action)
	{
		JsonObject fleet = new JsonObject();
		String fleetId = newId();
		fleet.addProperty("_id", fleetId);
		fleet.add("name", action.get("clanName"));
		fleet.add("description", action.get("clanDesc"));
		fleet.add("flag", action.has("flag") ? action.get("flag") : new JsonObject());
		fleet.add("requiresInvite", action.get("reqsInvite"));
		fleet.add("minJoinTrophies", action.get("minJoinTrop"));
		fleet.addProperty("creator", player.id);
		fleet.addProperty("created", now());
		JsonArray members = new JsonArray();
		members.add(member(player.id, 4));
		fleet.add("members", members);
		fleet.add("requestingToJoin", new JsonArray());
		fleets.put(fleetId, fleet);

		player.spartania.addProperty("fleetId", fleetId);
		JsonObject joined = new JsonObject();
		joined.addProperty("fleetId", fleetId);
		queue(player.userRoom(), "JoinedFleet", joined);
	}

	void joinFleet(Player player, String fleetId)
	{
		JsonObject fleet = fleet(fleetId);
		if(fleet.has("requiresInvite") && fleet.get("requiresInvite").getAsBoolean())
		{
			fleet.getAsJsonArray("requestingToJoin").add(member(player.id, 0));
			queue(fleetRoom(fleet), "userRequestingToJoin", new JsonObject());
			JsonObject request = new JsonObject();
			request.addProperty("clan_id", fleetId);
			queue(fleetRoom(fleet), "ClanRequestReceived", request);
		}
		else
		{
			fleet.getAsJsonArray("members").add(member(player.id, 1));
			player.spartania.addProperty("fleetId", fleetId);
			queue(fleetRoom(fleet), "acceptMemberToFleet", fleetMessage(player, fleet, player.name() + " joined the fleet"));
		}
	}

	void acceptMember(Player player, String userId)
	{
		JsonObject fleet = fleet(player.fleetId());
		Player joining = find(userId);
		removeMember(fleet.getAsJsonArray("requestingToJoin"), userId);
		fleet.getAsJsonArray("members").add(member(userId, 1));
		joining.spartania.addProperty("fleetId", fleet.get("_id").getAsString());
		JsonObject accepted = new JsonObject();
		accepted.addProperty("clan_id", fleet.get("_id").getAsString());
		queue(joining.userRoom(), "ClanAcceptedNotification", accepted);
		queue(fleetRoom(fleet), "acceptMemberToFleet", fleetMessage(player, fleet, joining.name() + " joined the fleet"));
	}

	void leaveFleet(Player player)
	{
		if(player.fleetId() == null || !fleets.containsKey(player.fleetId()))
		{
			return;
		}
		JsonObject fleet = fleets.get(player.fleetId());
		JsonObject left = fleetMessage(player, fleet, player.name() + " left the fleet");
		left.addProperty("msg_type", 2);
		queue(fleetRoom(fleet), "memberLeaveClan", left);
		// The leaver hears it too, in its own room, as it no longer reads the fleet's
		queue(player.userRoom(), "memberLeaveClan", left);
		removeMember(fleet.getAsJsonArray("members"), player.id);
		player.spartania.add("fleetId", JsonNull.INSTANCE);
		if(fleet.getAsJsonArray("members").size() == 0)
		{
			fleets.remove(fleet.get("_id").getAsString());
		}
	}

	JsonElement rejectRequest(Player player, String userId)
	{
		JsonObject fleet = fleet(player.fleetId());
		removeMember(fleet.getAsJsonArray("requestingToJoin"), userId);
		JsonObject rejected = new JsonObject();
		rejected.addProperty("clan_id", fleet.get("_id").getAsString());
		queue(find(userId).userRoom(), "ClanRejectedNotification", rejected);
		return result(true);
	}

	JsonElement editClan(Player player, JsonObject clan)
	{
		JsonObject fleet = fleet(player.fleetId());
		JsonObject flag = object(fleet, "flag");
		for(String[] field : new String[][] {{"name", "name"}, {"requiresInvite", "requiresInvite"}, {"minJoinTrophies", "minJoinTrophies"}})
		{
			if(clan.has(field[0]))
			{
				fleet.add(field[1], clan.get(field[0]));
			}
		}
		for(String[] field : new String[][] {{"flagColorIndex", "flagColor"}, {"emblemIndex", "emblemIndex"}, {"emblemColorIndex", "emblemColor"}})
		{
			if(clan.has(field[0]))
			{
				flag.add(field[1], clan.get(field[0]));
			}
		}
		if(clan.has("war") && clan.getAsJsonObject("war").has("wantsWar"))
		{
			fleet.add("wantsWar", clan.getAsJsonObject("war").get("wantsWar"));
		}
		queue(fleetRoom(fleet), "editClan", fleetMessage(player, fleet, player.name() + " edited the fleet"));
		if(fleet.has("wantsWar") && fleet.get("wantsWar").getAsBoolean() && !fleet.has("warId"))
		{
			startWar(player, fleet);
		}
		return result(true);
	}

	/** Kick, promote (one role up, at most the captain's deputy) or demote (down to mate) */
	JsonElement changeMember(Player player, String userId, String userName, String event)
	{
		JsonObject fleet = fleet(player.fleetId());
		JsonObject member = memberOf(fleet.getAsJsonArray("members"), userId);
		JsonObject message = fleetMessage(player, fleet, "");
		message.addProperty("userId", userId);
		message.addProperty("userName", userName);
		if(event.equals("kickClanMember"))
		{
			removeMember(fleet.getAsJsonArray("members"), userId);
			find(userId).spartania.add("fleetId", JsonNull.INSTANCE);
			message.addProperty("affectedId", userId);
			message.addProperty("msg", userName + " was kicked from the fleet");
			queue(find(userId).userRoom(), event, message);
		}
		else if(member != null)
		{
			boolean promote = event.equals("promoteClanUser");
			// Roles stay within 1 to 3: promoting a 3 keeps it at 3, and demoting a leader (4)
			// gives 3.
			member.addProperty("role", promote ? Math.min(3, number(member, "role", 1) + 1) : Math.max(1, number(member, "role", 1) - 1));
			message.addProperty("msg", userName + (promote ? " was promoted" : " was demoted"));
		}
		queue(fleetRoom(fleet), event, message);
		return result(true);
	}

	/** The fleet as the client's FleetModel, its members with name, level and trophies */
	JsonObject fleetModel(JsonObject fleet)
	{
		JsonObject model = fleet.deepCopy();
		for(String list : new String[] {"members", "requestingToJoin"})
		{
			for(JsonElement element : model.getAsJsonArray(list))
			{
				JsonObject member = element.getAsJsonObject();
				Player player = players.get(member.get("userId").getAsString());
				member.remove("joinTime");
				member.addProperty("name", player.name());
				member.addProperty("level", number(player.spartania, "level", 1));
				member.addProperty("trophies", player.trophies());
			}
		}
		model.addProperty("trophies", fleetTrophies(fleet));
		return model;
	}

	long fleetTrophies(JsonObject fleet)
	{
		long trophies = 0;
		for(JsonElement member : fleet.getAsJsonArray("members"))
		{
			trophies += players.get(member.getAsJsonObject().get("userId").getAsString()).trophies();
		}
		return trophies;
	}

	/** The same fleet as the client's older ClanModel (roles: 2 leader, 1 officer, 0 member) */
	JsonObject clanModel(JsonObject fleet)
	{
		JsonObject clan = new JsonObject();
		JsonObject flag = object(fleet, "flag");
		clan.add("_id", fleet.get("_id"));
		clan.add("name", fleet.get("name"));
		clan.add("requiresInvite", fleet.get("requiresInvite"));
		clan.add("creator", fleet.get("creator"));
		clan.add("minJoinTrophies", fleet.get("minJoinTrophies"));
		clan.add("created", fleet.get("created"));
		clan.add("flagColorIndex", flag.get("flagColor"));
		clan.add("emblemIndex", flag.get("emblemIndex"));
		clan.add("emblemColorIndex", flag.get("emblemColor"));
		clan.addProperty("trophies", fleetTrophies(fleet));
		for(String[] list : new String[][] {{"members", "clanMembers"}, {"requestingToJoin", "clanRequestingToJoin"}})
		{
			JsonArray members = new JsonArray();
			for(JsonElement element : fleet.getAsJsonArray(list[0]))
			{
				JsonObject member = element.getAsJsonObject();
				long role = number(member, "role", 1);
				JsonObject clanMember = new JsonObject();
				clanMember.add("memberId", member.get("userId"));
				// Maps the fleet roles onto the client's scale: 4 becomes 2, 2 or 3 become 1, and
				// anything else becomes 0.
				clanMember.addProperty("memberRole", role >= 4 ? 2 : role >= 2 ? 1 : 0);
				clanMember.addProperty("currTrophies", players.get(member.get("userId").getAsString()).trophies());
				clanMember.addProperty("totalDonated", 0);
				clanMember.add("joinTime", member.get("joinTime"));
				members.add(clanMember);
			}
			clan.add(list[1], members);
		}
		clan.addProperty("clanSize", fleet.getAsJsonArray("members").size());
		// Capacity is fixed at 50 members here.
		clan.addProperty("clanCapacity", 50);
		JsonObject war = new JsonObject();
		war.add("past", fleet.has("pastWars") ? fleet.get("pastWars") : new JsonArray());
		war.addProperty("isInWar", fleet.has("warId"));
		war.add("warId", fleet.get("warId"));
		war.add("wantsWar", fleet.get("wantsWar"));
		clan.add("war", war);
		return clan;
	}

	JsonObject clanWithMembers(JsonObject fleet)
	{
		JsonObject result = new JsonObject();
		result.add("clan", clanModel(fleet));
		for(String[] list : new String[][] {{"members", "members"}, {"requestingToJoin", "requesters"}})
		{
			JsonArray members = new JsonArray();
			for(JsonElement member : fleet.getAsJsonArray(list[0]))
			{
				members.add(players.get(member.getAsJsonObject().get("userId").getAsString()).identification());
			}
			result.add(list[1], members);
		}
		return result;
	}

	/** The fleet's running war, or (none running) an empty war between no clans */
	JsonObject clanWar(JsonObject fleet)
	{
		if(fleet.has("warId"))
		{
			return wars.get(fleet.get("warId").getAsString());
		}
		JsonObject war = new JsonObject();
		war.add("battles", new JsonArray());
		JsonObject from = new JsonObject();
		from.add("clanId", fleet.get("_id"));
		from.addProperty("warPoints", 0);
		from.add("members", new JsonArray());
		war.add("clanFrom", from);
		JsonObject to = new JsonObject();
		to.addProperty("warPoints", 0);
		to.add("members", new JsonArray());
		war.add("clanTo", to);
		return war;
	}

	/*
	 * Clan wars. The client never asks for one: a fleet whose leader turns "wants war" on in its
	 * settings is matched at once with another fleet that is at peace. Every member who plays has one
	 * attack (bots none); an attack is a battle whose result carries the war's id, and scores the
	 * trophies it won. The war ends when no member has an attack left.
	 */

	void startWar(Player sender, JsonObject fleet)
	{
		JsonObject enemy = null;
		for(JsonObject other : fleets.values())
		{
			// The enemy is the first fleet in insertion order that is not already at war; with
			// none, no war starts.
			if(other != fleet && !other.has("warId"))
			{
				enemy = other;
				break;
			}
		}
		if(enemy == null)
		{
			return;
		}
		JsonObject war = new JsonObject();
		String warId = newId();
		war.addProperty("_id", warId);
		war.addProperty("startDate", now());
		war.addProperty("endDate", now() + 86400000L);
		war.add("battles", new JsonArray());
		war.add("clanFrom", warSide(fleet));
		war.add("clanTo", warSide(enemy));
		wars.put(warId, war);
		for(JsonObject[] sides : new JsonObject[][] {{fleet, enemy}, {enemy, fleet}})
		{
			sides[0].addProperty("warId", warId);
			JsonObject started = fleetMessage(sender, sides[0], "A clan war against " + sides[1].get("name").getAsString() + " has begun");
			started.addProperty("warId", warId);
			started.add("enemyFlagColor", object(sides[1], "flag").get("flagColor"));
			started.add("enemyEmblemIndex", object(sides[1], "flag").get("emblemIndex"));
			started.add("enemyEmblemColor", object(sides[1], "flag").get("emblemColor"));
			queue(fleetRoom(sides[0]), "ClanWarStarted", started);
		}
	}

	JsonObject warSide(JsonObject fleet)
	{
		JsonObject side = new JsonObject();
		side.add("clanId", fleet.get("_id"));
		side.addProperty("warPoints", 0);
		JsonArray members = new JsonArray();
		for(JsonElement element : fleet.getAsJsonArray("members"))
		{
			JsonObject member = new JsonObject();
			member.add("userId", element.getAsJsonObject().get("userId"));
			member.addProperty("warPoints", 0);
			// Bots get no attacks, so only human members can end a war.
			member.addProperty("remainingAttacks", find(element.getAsJsonObject().get("userId").getAsString()).isBot() ? 0 : 1);
			member.add("activeCoolDown", new JsonArray());
			member.addProperty("hasWatchedPopup", false);
			members.add(member);
		}
		side.add("members", members);
		return side;
	}

	/** A battle of the war: its points go to the attacker and the fleet, and the last attack ends the war */
	void warBattle(Player player, String warId, long points, String replayId)
	{
		JsonObject war = wars.get(warId);
		if(war == null || player.fleetId() == null)
		{
			return;
		}
		JsonObject side = war.getAsJsonObject(war.getAsJsonObject("clanFrom").get("clanId").getAsString().equals(player.fleetId()) ? "clanFrom" : "clanTo");
		JsonObject member = memberOf(side.getAsJsonArray("members"), player.id);
		if(member == null || number(member, "remainingAttacks", 0) <= 0)
		{
			return;
		}
		member.addProperty("remainingAttacks", number(member, "remainingAttacks", 0) - 1);
		member.addProperty("warPoints", number(member, "warPoints", 0) + points);
		side.addProperty("warPoints", number(side, "warPoints", 0) + points);
		war.getAsJsonArray("battles").add(replayId);
		for(String clan : new String[] {"clanFrom", "clanTo"})
		{
			JsonObject ended = fleetMessage(player, fleet(war.getAsJsonObject(clan).get("clanId").getAsString()), player.name() + " won " + points + " war points");
			JsonObject won = new JsonObject();
			won.addProperty("userId", player.id);
			won.addProperty("amount", points);
			ended.add("wonPoints", won);
			queue(fleetRoom(fleet(war.getAsJsonObject(clan).get("clanId").getAsString())), "ClanWarBattleEnded", ended);
		}
		for(String clan : new String[] {"clanFrom", "clanTo"})
		{
			for(JsonElement other : war.getAsJsonObject(clan).getAsJsonArray("members"))
			{
				if(number(other.getAsJsonObject(), "remainingAttacks", 0) > 0)
				{
					return;
				}
			}
		}
		endWar(player, war);
	}

	void endWar(Player sender, JsonObject war)
	{
		for(String[] sides : new String[][] {{"clanFrom", "clanTo"}, {"clanTo", "clanFrom"}})
		{
			JsonObject fleet = fleet(war.getAsJsonObject(sides[0]).get("clanId").getAsString());
			JsonObject enemy = fleet(war.getAsJsonObject(sides[1]).get("clanId").getAsString());
			JsonObject past = new JsonObject();
			past.add("warId", war.get("_id"));
			past.add("startTime", war.get("startDate"));
			past.addProperty("isFrom", sides[0].equals("clanFrom"));
			past.add("clanPoints", war.getAsJsonObject(sides[0]).get("warPoints"));
			past.add("enemyPoints", war.getAsJsonObject(sides[1]).get("warPoints"));
			past.add("enemyFlagColorIndex", object(enemy, "flag").get("flagColor"));
			past.add("enemyEmblemIndex", object(enemy, "flag").get("emblemIndex"));
			past.add("enemyEmblemColorIndex", object(enemy, "flag").get("emblemColor"));
			if(!fleet.has("pastWars"))
			{
				fleet.add("pastWars", new JsonArray());
			}
			fleet.getAsJsonArray("pastWars").add(past.deepCopy());
			fleet.remove("warId");
			JsonObject finished = fleetMessage(sender, fleet, "The clan war against " + enemy.get("name").getAsString() + " is over: " + past.get("clanPoints") + " to " + past.get("enemyPoints"));
			for(Map.Entry<String, JsonElement> entry : past.entrySet())
			{
				finished.add(entry.getKey(), entry.getValue());
			}
			finished.addProperty("user_prizes", "");
			queue(fleetRoom(fleet), "ClanWarFinished", finished);
		}
		wars.remove(war.get("_id").getAsString());
	}

	/* ------------------------------------------------------------------ JSON helpers */

	JsonObject data(String name)
	{
		return data.get(name).getAsJsonObject();
	}

	long constant(String name, long fallback)
	{
		return number(data("consts").getAsJsonObject("constsData"), name, fallback);
	}

	static long now()
	{
		return System.currentTimeMillis();
	}

	static String newId()
	{
		// Ids are the first 24 hex digits of a random UUID with the dashes removed.
		return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
	}

	static JsonObject result(boolean value)
	{
		JsonObject result = new JsonObject();
		result.addProperty("result", value);
		return result;
	}

	static JsonObject numeric(Number value)
	{
		JsonObject result = new JsonObject();
		result.addProperty("num", value);
		return result;
	}

	static JsonObject string(String value)
	{
		JsonObject result = new JsonObject();
		result.addProperty("result", value);
		return result;
	}

	/** The object under key, made (and stored) when it is missing */
	static JsonObject object(JsonObject parent, String key)
	{
		JsonElement child = parent.get(key);
		// A missing key or a non-object value is replaced by a fresh empty object stored in the
		// parent.
		if(child == null || !child.isJsonObject())
		{
			child = new JsonObject();
			parent.add(key, child);
		}
		return child.getAsJsonObject();
	}

	static long number(JsonObject parent, String key, long fallback)
	{
		JsonElement value = parent.get(key);
		// Strings are parsed as longs, and other numbers are truncated: 2.9 gives 2.
		return value == null || value.isJsonNull() ? fallback : value.getAsJsonPrimitive().isString() ? Long.parseLong(value.getAsString()) : (long) value.getAsDouble();
	}

	static String string(JsonObject parent, String key)
	{
		JsonElement value = parent.get(key);
		return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
	}

	/** Copies every key of source into target, objects key by key, anything else as a whole */
	static void merge(JsonObject target, JsonObject source)
	{
		for(Map.Entry<String, JsonElement> entry : source.entrySet())
		{
			JsonElement old = target.get(entry.getKey());
			if(old != null && old.isJsonObject() && entry.getValue().isJsonObject())
			{
				merge(old.getAsJsonObject(), entry.getValue().getAsJsonObject());
			}
			else
			{
				target.add(entry.getKey(), entry.getValue().deepCopy());
			}
		}
	}
}
