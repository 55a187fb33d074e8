/*
 * Sends the clan requests to the game server through PeretsRequest and delivers each parsed result
 * to the LoadingActionListener passed in. Calls with no arguments, or whose argument goes in the
 * URL, are GET requests. The others are POST requests whose body map carries the arguments under
 * fixed keys. Kick, promote and demote share one body builder.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories;

import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.ClanWar.ClanWarModel;
import com.raldaren.pirates.perets.PeretsApiConfig;
import com.raldaren.pirates.perets.PeretsRequest;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.ClanModel;
import com.raldaren.pirates.perets.Results.ClanWithMembersResult;
import com.raldaren.pirates.perets.Results.ClansResult;

import java.util.HashMap;

/**
 * The clan calls to the game's server, in Perets's way: a call whose arguments are all in its URL
 * is a GET, any other a POST whose JSON body holds the arguments under the parameters' names.
 */
public class ClansRequestsHelper
{
	/**
	 * The player's clan with its members and the players asking to join.
	 */
	public static void getClanWithMembers(LoadingActionListener<ClanWithMembersResult> callback)
	{
		// No clan id is sent; the URL alone names the request.
		PeretsRequest.makeGetRequest(callback, ClanWithMembersResult.class, PeretsApiConfig.URL_GET_CLAN_BY_ID_WITH_MEMBERS());
	}

	public static void getClanWithMembers(String clanId, LoadingActionListener<ClanWithMembersResult> callback)
	{
		HashMap<String, Object> body = new HashMap<String, Object>();
		body.put("clanId", clanId);
		// Same URL as the no-argument overload, but posted, with the wanted clan's id in the body
		// under clanId.
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_CLAN_BY_ID_WITH_MEMBERS(), body, callback, ClanWithMembersResult.class, true);
	}

	/**
	 * The player's clan (the fleet of gameData().fleetId).
	 */
	public static void getClan(LoadingActionListener<ClansResult> callback)
	{
		// The clan id comes from gameData().fleetId and is put into the URL.
		PeretsRequest.makeGetRequest(callback, ClansResult.class, PeretsApiConfig.URL_GET_CLAN_BY_ID(Perets.gameData().fleetId));
	}

	public static void getMyClanWarData(LoadingActionListener<ClanWarModel> callback)
	{
		// GET with no arguments; the reply is parsed as a ClanWarModel.
		PeretsRequest.makeGetRequest(callback, ClanWarModel.class, PeretsApiConfig.URL_GET_CLAN_WAR());
	}

	public static void editClan(ClanModel clan, LoadingActionListener<BooleanResult> callback)
	{
		HashMap<String, Object> body = new HashMap<String, Object>();
		// The whole ClanModel goes in the body under the single key clan.
		body.put("clan", clan);
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_EDIT_CLAN(), body, callback, BooleanResult.class, true);
	}

	public static void kickClanMember(String userId, String userName, LoadingActionListener<BooleanResult> callback)
	{
		// Kick, promote and demote send the same userId and userName body to different URLs.
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_KICK_CLAN_MEMBER(), member(userId, userName), callback, BooleanResult.class, true);
	}

	public static void promoteClanMember(String userId, String userName, LoadingActionListener<BooleanResult> callback)
	{
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_PROMOTE_CLAN_MEMBER(), member(userId, userName), callback, BooleanResult.class, true);
	}

	public static void demoteClanMember(String userId, String userName, LoadingActionListener<BooleanResult> callback)
	{
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_DEMOTE_CLAN_MEMBER(), member(userId, userName), callback, BooleanResult.class, true);
	}

	public static void declinePlayerToClan(String userId, LoadingActionListener<BooleanResult> callback)
	{
		HashMap<String, Object> body = new HashMap<String, Object>();
		body.put("userId", userId);
		// Declining sends only the userId, unlike the three member calls that also send the name.
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_DECLINE_USER_JOIN_CLAN(), body, callback, BooleanResult.class, true);
	}

	private static HashMap<String, Object> member(String userId, String userName)
	{
		// A new map per call, so concurrent requests never share a body.
		HashMap<String, Object> body = new HashMap<String, Object>();
		body.put("userId", userId);
		body.put("userName", userName);
		return body;
	}
}
