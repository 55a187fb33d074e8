package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One player of the stand-in game server: the stored game data (the client's Evostar, as JSON)
 * and what the server keeps beside it. Bots from the data folder are players that never log in.
 */
class Player
{
	final String id;
	final JsonObject spartania;
	String token;
	String pushRegistrationId;
	/** The opponent picked for the PvP match that the player's queue join was answered with */
	String pvpOpponentId;
	/** Every sync action the player has sent, in order */
	final JsonArray actions = new JsonArray();
	/** Rooms joined besides the player's own room and fleet room (battle rooms) */
	final Set<String> rooms = new LinkedHashSet<String>();

	Player(String id, JsonObject spartania)
	{
		this.id = id;
		this.spartania = spartania;
	}

	JsonObject resources()
	{
		return GameServer.object(spartania, "resources");
	}

	JsonObject profile()
	{
		return GameServer.object(spartania, "profile");
	}

	long trophies()
	{
		return GameServer.number(resources(), "newTrophies", 0);
	}

	int arena()
	{
		return (int) GameServer.number(resources(), "arena", 0);
	}

	String name()
	{
		return spartania.has("name") ? spartania.get("name").getAsString() : "";
	}

	String fleetId()
	{
		JsonElement fleetId = spartania.get("fleetId");
		return fleetId == null || fleetId.isJsonNull() || fleetId.getAsString().isEmpty() ? null : fleetId.getAsString();
	}

	boolean isBot()
	{
		return spartania.has("isBot") && spartania.get("isBot").getAsBoolean();
	}

	String userRoom()
	{
		return "rooms:users:" + id;
	}

	/** The rooms whose events the player's long poll reads */
	List<String> pollRooms()
	{
		List<String> result = new ArrayList<String>();
		result.add(userRoom());
		if(fleetId() != null)
		{
			result.add("rooms:fleets:" + fleetId());
		}
		result.addAll(rooms);
		return result;
	}

	/** The player as the client's OpponentIdentificationModel: {_id, spartania} */
	JsonObject identification()
	{
		JsonObject result = new JsonObject();
		result.addProperty("_id", id);
		result.add("spartania", spartania);
		return result;
	}
}
