/*
 * Keeps the game's session-wide state in static fields and wraps the game's server calls.
 * updateTimeDiff, getConstsData and getStaticData fill timeDiff, GameConfig, textureParamsResult
 * and the static data fields that the getters here read. Login stores the token on PeretsRequest
 * and then loads LoggedInUser before the caller hears back. Most calls pass the caller's listener
 * straight to PeretsRequest; the ones that keep state wrap it in an inner listener that updates a
 * static field first and then forwards success or failure. Analytics events go to AnalyticsManager
 * rather than to the server.
 */
package com.raldaren.pirates.perets;

import appmanLibGdx.response.GetUserTokenResponse;
import appmanLibGdx.responseHandler.IErrorHandler;
import appmanLibGdx.responseHandler.ISuccessHandler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldaren.pirates.Enums.LoginProvider;
import com.raldaren.pirates.Enums.PurchaseStates;
import com.raldaren.pirates.Enums.Triggers;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Store.FakeCurrencyPurchaseModel;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Models.AchievementsModel.AchievementsDataModel;
import com.raldaren.pirates.perets.Models.ArenaData.ArenaDataModel;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Models.BuildingsData;
import com.raldaren.pirates.perets.Models.CardData.CardProgressionDataModel;
import com.raldaren.pirates.perets.Models.ChestsData;
import com.raldaren.pirates.perets.Models.ClanWar.ClanWarModel;
import com.raldaren.pirates.perets.Models.CollectiblesData;
import com.raldaren.pirates.perets.Models.EmotionsModel.EmotionsDataModel;
import com.raldaren.pirates.perets.Models.Fighting.EndBattleDataObject;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.Fighting.ScriptedPvpMatchData;
import com.raldaren.pirates.perets.Models.FleetData.FleetModel;
import com.raldaren.pirates.perets.Models.GameDataModel;
import com.raldaren.pirates.perets.Models.Inbox.InboxModel;
import com.raldaren.pirates.perets.Models.Inbox.ReplayModel;
import com.raldaren.pirates.perets.Models.InfoInboxData;
import com.raldaren.pirates.perets.Models.LocalizationData;
import com.raldaren.pirates.perets.Models.ProductsData;
import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.Models.Token;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Models.User.GetMyDataResult;
import com.raldaren.pirates.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.pirates.perets.Models.User.PeretsUser;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.pirates.perets.Models.UserProgressionDataModel;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.ChestsDataResult;
import com.raldaren.pirates.perets.Results.ClanModel;
import com.raldaren.pirates.perets.Results.CollectiblesDataResult;
import com.raldaren.pirates.perets.Results.FinishLevelResult;
import com.raldaren.pirates.perets.Results.FleetsResult;
import com.raldaren.pirates.perets.Results.JsonArrayResult;
import com.raldaren.pirates.perets.Results.JsonResultWithActionName;
import com.raldaren.pirates.perets.Results.MatchResult;
import com.raldaren.pirates.perets.Results.NumericResult;
import com.raldaren.pirates.perets.Results.OpponentsListResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.perets.Results.PvpMatchData;
import com.raldaren.pirates.perets.Results.SeasonInfoResult;
import com.raldaren.pirates.perets.Results.SpecialOfferResult;
import com.raldaren.pirates.perets.Results.StringResult;
import com.raldaren.pirates.perets.Results.TexturesConfigurationParametersData;
import com.raldaren.pirates.perets.Results.UnderMaintenanceResult;
import com.raldaren.pirates.perets.Results.UserSpecialEventResult;
import com.raldaren.pirates.strings.GameConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The game's data and its server calls.
 *
 * Each call sends its PeretsApiConfig route through PeretsRequest. A call whose arguments are all
 * in its URL is a GET; any other is a POST whose JSON body holds the call's arguments under the
 * names of its parameters here (listeners aside). The reply is parsed into the class the listener
 * takes.
 */
public class Perets
{
	/*
	 * The logged in player; gameData() is its Evostar.
	 */
	public static PeretsUser LoggedInUser;

	/*
	 * Static data, filled by getStaticData.
	 */
	public static CollectiblesDataResult StaticCollectiblesListData;
	/**
	 * Like the field above, these stay null until getStaticData succeeds.
	 */
	public static ChestsDataResult StaticChestsListData;
	public static BuildingsData StaticBuildingsData;
	public static ProductsData StaticProductsData;
	public static InfoInboxData staticInfoInboxData;
	public static ArenaDataModel arenaData;
	public static UserProgressionDataModel progressionData;
	public static CardProgressionDataModel cardProgressionData;
	public static EmotionsDataModel emotionsData;
	public static AchievementsDataModel achievementsData;

	/*
	 * Filled by getConstsData.
	 */
	public static TexturesConfigurationParametersData textureParamsResult;

	/*
	 * Session caches.
	 */
	public static ClanModel currClanData;
	/**
	 * This class only declares these clan caches; it never fills them itself.
	 */
	public static ClanModel currEnemyClanData;
	public static ClanWarModel currClanWarData;
	public static ArrayList<OpponentIdentificationModel> cachedClanMembersList;
	public static ArrayList<OpponentIdentificationModel> cachedClanRequesters;
	public static ArrayList<OpponentIdentificationModel> cachedEnemyClanMembersList;
	public static FleetModel userFleet;
	public static SpecialOfferResult staticSpecialOffers;
	/**
	 * The only cache created up front; the other object fields here start null until some code
	 * sets them.
	 */
	public static HashMap<String, Boolean> staticNewNotificationAvailable = new HashMap<String, Boolean>();
	public static EndBattleDataObject endBattleDataObject;
	public static Long ClanWar_CurrFightPrize;
	public static boolean SeenClanWarTutorial;

	/**
	 * Server clock minus this device's clock, in ms (see updateTimeDiff).
	 */
	private static long timeDiff = 0L;

	/**
	 * Becomes true only once a getConstsData reply has been applied, and nothing here sets it
	 * back.
	 */
	private static boolean constsDataExists = false;

	/*
	 * DATA
	 */

	public static Evostar gameData()
	{
		// Returns null before login instead of throwing.
		return LoggedInUser == null ? null : LoggedInUser.spartania;
	}

	public static String getUserId()
	{
		// Unlike gameData, this needs LoggedInUser to be set; before login it throws
		// NullPointerException.
		return LoggedInUser._id;
	}

	/**
	 * The server's time in ms.
	 */
	public static Long now()
	{
		// Shifts the device clock by timeDiff: a device time of 1,000,000 with timeDiff 5,000
		// gives 1,005,000. Until updateTimeDiff succeeds, timeDiff is 0 and this is just the
		// device clock.
		return System.currentTimeMillis() + timeDiff;
	}

	public static ArrayList<CollectiblesDataModel> getCollectiblesData()
	{
		// Needs getStaticData to have succeeded; before that StaticCollectiblesListData is null.
		return StaticCollectiblesListData.result.data;
	}

	public static FleetModel FleetData()
	{
		return userFleet;
	}

	/**
	 * Friends who accepted an invite and were not rewarded yet.
	 */
	public static int unrewardedFriends()
	{
		// For example, 7 accepted and 4 rewarded give 3; this needs a logged in player, since
		// gameData() is null otherwise.
		return gameData().facebookInvitesAccepted - gameData().facebookInvitesRewarded;
	}

	/**
	 * The suit (1 to 3) whose friend count the unrewarded friends reach, or null.
	 */
	public static Integer suitRewarded()
	{
		int before = gameData().facebookInvitesRewarded;
		int after = gameData().facebookInvitesAccepted;
		Integer suit = null;
		// The checks run from suit 1 to 3, so the highest threshold crossed wins: with thresholds
		// 3, 6 and 10, rewarded 2 and accepted 7 cross 3 and 6, giving 2.
		if(before < GameConfig.get().FRIEND_FOR_SUIT1 && after >= GameConfig.get().FRIEND_FOR_SUIT1) suit = 1;
		if(before < GameConfig.get().FRIEND_FOR_SUIT2 && after >= GameConfig.get().FRIEND_FOR_SUIT2) suit = 2;
		if(before < GameConfig.get().FRIEND_FOR_SUIT3 && after >= GameConfig.get().FRIEND_FOR_SUIT3) suit = 3;
		// Null when no threshold lies above the rewarded count and at or below the accepted count.
		return suit;
	}

	public static boolean isConstsDataExists()
	{
		return constsDataExists;
	}

	/*
	 * BOOT AND LOGIN
	 */

	public static void loginByDevice(String deviceId, LoadingActionListener<Token> callback)
	{
		// On success, loadUserAfterLogin finishes the session before the callback runs.
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_DEVICE_LOGIN(LoginProvider.device), body("deviceId", deviceId), loadUserAfterLogin(callback), Token.class, false);
	}

	public static void loginWithGoogle(String oauthToken, String googlePlusId, String email, LoadingActionListener<Token> callback)
	{
		// Same flow as loginByDevice, with the three Google fields as the body.
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_LOGIN(LoginProvider.google), body("oauthToken", oauthToken, "googlePlusId", googlePlusId, "email", email), loadUserAfterLogin(callback), Token.class, false);
	}

	/**
	 * Keeps the token, loads the player's data into LoggedInUser, then hands the token on.
	 */
	private static IPeretsActionCompleteListener<Token> loadUserAfterLogin(final LoadingActionListener<Token> callback)
	{
		// The callback hears only after both requests are done, and a failure of either goes to
		// its onFail. Only the callback clears the loader, so the loader stays up across both
		// requests.
		return new IPeretsActionCompleteListener<Token>()
		{
			@Override
			public void onComplete(final Token token)
			{
				// Stored before the data request is made, and kept even if that request then
				// fails.
				PeretsRequest.token = token.token;
				PeretsRequest.makeGetRequest(new IPeretsActionCompleteListener<GetMyDataResult>()
				{
					@Override
					public void onComplete(GetMyDataResult result)
					{
						// Set before the callback runs, so its onComplete can already read
						// gameData().
						LoggedInUser = result.userData;
						callback.onComplete(token);
					}

					@Override
					public void onFail(PeretsError error)
					{
						// LoggedInUser keeps its old value here, though the new token is already
						// stored.
						callback.onFail(error);
					}
				}, GetMyDataResult.class, PeretsApiConfig.URL_GET_MY_DATA());
			}

			@Override
			public void onFail(PeretsError error)
			{
				callback.onFail(error);
			}
		};
	}

	/**
	 * Attribution SDK start; this build has no such SDK, so it reports success at once.
	 */
	public static void initializeAppsFlyer(ISuccessHandler successHandler, IErrorHandler errorHandler)
	{
		// Calls the success handler at once, on the calling thread, with an empty response; the
		// error handler is never used.
		successHandler.handle(new GetUserTokenResponse());
	}

	/**
	 * The reply's num is the server's clock in ms.
	 */
	public static void updateTimeDiff(final LoadingActionListener<NumericResult> callback)
	{
		PeretsRequest.makeGetRequest(new IPeretsActionCompleteListener<NumericResult>()
		{
			@Override
			public void onComplete(NumericResult result)
			{
				// A server time of 1,005,000 against a device time of 1,000,000 gives timeDiff
				// 5,000, which now() then adds.
				timeDiff = result.num.longValue() - System.currentTimeMillis();
				callback.onComplete(result);
			}

			@Override
			public void onFail(PeretsError error)
			{
				callback.onFail(error);
			}
		}, NumericResult.class, PeretsApiConfig.URL_TIME_DIFF());
	}

	public static void getIsUnderMaintenance(LoadingActionListener<UnderMaintenanceResult> callback)
	{
		PeretsRequest.makeGetRequest(callback, UnderMaintenanceResult.class, PeretsApiConfig.URL_GET_UNDER_MAINTENANCE());
	}

	public static void checkConstsVersion(Double version, LoadingActionListener<BooleanResult> callback)
	{
		// The version is appended as text, so 3.0 adds "3.0" to the route and null adds "null".
		PeretsRequest.makeGetRequest(callback, BooleanResult.class, PeretsApiConfig.URL_CHECK_CONSTS_VERSION() + version);
	}

	/**
	 * The reply is a GameDataModel: its constsData becomes the game's consts, its texConfParamData
	 * textureParamsResult.
	 */
	public static void getConstsData(final LoadingActionListener<String> callback)
	{
		PeretsRequest.makeGetRequest(new IPeretsActionCompleteListener<String>()
		{
			@Override
			public void onComplete(String body)
			{
				// The reply arrives as a raw string and is parsed here with GsonHelper's Gson; a
				// malformed body throws out of onComplete, so the callback is not reached.
				GameDataModel data = GsonHelper.gson().fromJson(body, GameDataModel.class);
				// GameConfig is set before constsDataExists and before the callback, so anything
				// they trigger sees the new consts.
				GameConfig.setConfig(data.constsData);
				textureParamsResult = data.texConfParamData;
				constsDataExists = true;
				callback.onComplete(body);
			}

			@Override
			public void onFail(PeretsError error)
			{
				// A failed request leaves GameConfig, textureParamsResult and constsDataExists as
				// they were.
				callback.onFail(error);
			}
		}, String.class, PeretsApiConfig.URL_GET_CONSTS_DATA());
	}

	/**
	 * The reply is one JSON object with the static data under these keys: collectiblesData,
	 * chestsData, buildingsData, productsData, infoInboxData, arenaData, progressionData,
	 * cardProgressionData, emotionsData, achievementsData and localizationData.
	 */
	public static void getStaticData(final LoadingActionListener<String> callback)
	{
		PeretsRequest.makeGetRequest(new IPeretsActionCompleteListener<String>()
		{
			@Override
			public void onComplete(String body)
			{
				Gson gson = GsonHelper.gson();
				// A reply that is not a JSON object makes parseString or getAsJsonObject throw
				// before any field is replaced.
				JsonObject data = JsonParser.parseString(body).getAsJsonObject();

				// The collectibles and chests data are wrapped in fresh result objects, which is
				// the shape getCollectiblesData reads. A key missing from the reply leaves its
				// field null, since Gson maps a null element to null.
				StaticCollectiblesListData = new CollectiblesDataResult();
				StaticCollectiblesListData.result = gson.fromJson(data.get("collectiblesData"), CollectiblesData.class);
				StaticChestsListData = new ChestsDataResult();
				StaticChestsListData.result = gson.fromJson(data.get("chestsData"), ChestsData.class);
				StaticBuildingsData = gson.fromJson(data.get("buildingsData"), BuildingsData.class);
				StaticProductsData = gson.fromJson(data.get("productsData"), ProductsData.class);
				staticInfoInboxData = gson.fromJson(data.get("infoInboxData"), InfoInboxData.class);
				arenaData = gson.fromJson(data.get("arenaData"), ArenaDataModel.class);
				progressionData = gson.fromJson(data.get("progressionData"), UserProgressionDataModel.class);
				cardProgressionData = gson.fromJson(data.get("cardProgressionData"), CardProgressionDataModel.class);
				emotionsData = gson.fromJson(data.get("emotionsData"), EmotionsDataModel.class);
				achievementsData = gson.fromJson(data.get("achievementsData"), AchievementsDataModel.class);
				// Without this key, LocalizationHolder is not touched here.
				if(data.has("localizationData"))
				{
					LocalizationHolder.setLocalizationData(gson.fromJson(data.get("localizationData"), LocalizationData.class));
				}
				// The callback gets the whole raw body, not the parsed fields.
				callback.onComplete(body);
			}

			@Override
			public void onFail(PeretsError error)
			{
				// On failure, none of the static fields are replaced.
				callback.onFail(error);
			}
		}, String.class, PeretsApiConfig.URL_GET_STATIC_DATA());
	}

	public static void getEventForUser(String userId, LoadingActionListener<UserSpecialEventResult> callback)
	{
		PeretsRequest.makeGetRequest(callback, UserSpecialEventResult.class, PeretsApiConfig.URL_GET_EVENT(userId));
	}

	/**
	 * HTTP 204 (onFail with code 204) means there is no offer.
	 */
	public static void getSpecialOffers(String userId, LoadingActionListener<SpecialOfferResult> callback)
	{
		PeretsRequest.makeGetRequest(callback, SpecialOfferResult.class, PeretsApiConfig.URL_GET_SPECIAL_OFFERS(userId));
	}

	public static void sendRegistrationId(String registrationId)
	{
		// No listener is passed, so the reply is handed to no caller.
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_PUSH_NOTIFICATION_REGISTER_POST(), body("registrationId", registrationId), null, BooleanResult.class, true);
	}

	public static void ReportClientLog(String tag, String msg)
	{
		// Fire and forget like sendRegistrationId; tag and msg go as body fields.
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_SEND_CLIENT_LOG(), body("tag", tag, "msg", msg), null, BooleanResult.class, true);
	}

	/*
	 * MATCHES
	 */

	public static void getSpecificOpponent(String opponentId, boolean fullData, boolean isVisitOnly, LoadingActionListener<OpponentIdentificationModel> callback)
	{
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_SPECIFIC_OPPONENT_BY_ID(), body("opponentId", opponentId, "fullData", fullData, "isVisitOnly", isVisitOnly), callback, OpponentIdentificationModel.class, true);
	}

	public static void getOpponentAndMate(String opponentId, String mateId, LoadingActionListener<OpponentsListResult> callback)
	{
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_OPPONENT_AND_MATE(), body("opponentId", opponentId, "mateId", mateId), callback, OpponentsListResult.class, true);
	}

	/**
	 * The PvP opponent of a match found; same route as getSpecificOpponent, told apart by the
	 * replayId in the body, and answered with a PvpMatchData.
	 */
	public static void getPvpOpponent(String replayId, LoadingActionListener<PvpMatchData> callback)
	{
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_SPECIFIC_OPPONENT_BY_ID(), body("replayId", replayId), callback, PvpMatchData.class, true);
	}

	public static void getScriptedTutorialOpponent(LoadingActionListener<ScriptedPvpMatchData> callback)
	{
		PeretsRequest.makeGetRequest(callback, ScriptedPvpMatchData.class, PeretsApiConfig.URL_GET_SCRIPTED_TUTORIAL_OPPONENT());
	}

	public static void getPVPBot(LoadingActionListener<StringResult> callback)
	{
		PeretsRequest.makeGetRequest(callback, StringResult.class, PeretsApiConfig.URL_GET_PVP_BOT());
	}

	public static void getOpponentByNewTrophies(String userId, Long newTrophies, LoadingActionListener<OpponentsListResult> callback)
	{
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_OPPONENT_BY_NEW_TROPHIES(), body("userId", userId, "newTrophies", newTrophies), callback, OpponentsListResult.class, true);
	}

	public static void getStrongerOpponents(LoadingActionListener<OpponentsListResult> callback, int amount, String excludedId)
	{
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_MATCHES_GET_STRONGER_OPPONENTS(), body("amount", amount, "excludedId", excludedId), callback, OpponentsListResult.class, true);
	}

	public static void getChallengeOpponent(LoadingActionListener<OpponentIdentificationModel> callback, int challengeLevel)
	{
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_MATCHES_GET_CHALLENGE_OPPONENT(), body("challengeLevel", challengeLevel), callback, OpponentIdentificationModel.class, true);
	}

	public static void finishPvcLevel(FinishLevelResult finishLevelResult, boolean ranked, LoadingActionListener<BooleanResult> callback)
	{
		// finishLevelResult is a model object and goes into the body as is; only org.json values
		// are converted by body().
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_CHARACTER_PVC_FINISHED(), body("finishLevelResult", finishLevelResult, "ranked", ranked), callback, BooleanResult.class, true);
	}

	public static void consumePvcMessage(String messageId, LoadingActionListener<BooleanResult> callback)
	{
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_CHARACTER_CONSUME_PVC_MESSAGE(), body("messageId", messageId), callback, BooleanResult.class, true);
	}

	public static void getReplay(LoadingActionListener<ReplayModel> callback, String replayId)
	{
		PeretsRequest.makeGetRequest(callback, ReplayModel.class, PeretsApiConfig.URL_CHARACTER_GET_REPLAY(replayId));
	}

	public static void getPlayerStats(String userId, LoadingActionListener<MatchResult> callback)
	{
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_PLAYER_STATS(), body("userId", userId), callback, MatchResult.class, true);
	}

	public static void getLeaderBoard(LoadingActionListener<OpponentsListResult> callback)
	{
		PeretsRequest.makeGetRequest(callback, OpponentsListResult.class, PeretsApiConfig.URL_MATCHES_GET_LEADER_BOARD());
	}

	public static void getLegendaryLeaderBoard(LoadingActionListener<OpponentsListResult> callback)
	{
		PeretsRequest.makeGetRequest(callback, OpponentsListResult.class, PeretsApiConfig.URL_MATCHES_GET_LEGENDARY_LEADER_BOARD());
	}

	public static void getCurrentSeasonInfo(LoadingActionListener<SeasonInfoResult> callback)
	{
		PeretsRequest.makeGetRequest(callback, SeasonInfoResult.class, PeretsApiConfig.URL_GET_SEASON_INFO());
	}

	public static void getInbox(LoadingActionListener<InboxModel> callback)
	{
		PeretsRequest.makeGetRequest(callback, InboxModel.class, PeretsApiConfig.URL_CHARACTER_GET_INBOX());
	}

	/**
	 * The callback may be null (the reply is then dropped).
	 */
	public static void getFacebookFriends(String accessToken, LoadingActionListener<OpponentsListResult> callback)
	{
		PeretsRequest.makeGetRequest(callback, OpponentsListResult.class, PeretsApiConfig.URL_FACEBOOK_FRIENDS(accessToken));
	}

	/*
	 * PVP AND COOP
	 */

	/**
	 * The match comes later as the long-poll event pvpMatchFound, which PvpMatchFoundHandler
	 * takes while the player is looking for a game.
	 */
	public static void joinPvpQueue(LoadingActionListener<BooleanResult> callback)
	{
		// Raised before the request goes out, and not cleared here on either reply.
		StateManager.isLookingForPvpGame = true;
		PeretsRequest.makeGetRequest(callback, BooleanResult.class, PeretsApiConfig.URL_JOIN_PVP_QUEUE());
	}

	public static void readyForPvpBattle(String battleId, boolean isBot, LoadingActionListener<BooleanResult> callback)
	{
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_READY_FOR_PVP(), body("battleId", battleId, "isBot", isBot), callback, BooleanResult.class, true);
	}

	public static void deployPvpBattleAction(String battleId, BattleActionModel action, LoadingActionListener<BooleanResult> callback)
	{
		// Same body as deployBattleAction, sent to the PvP route instead.
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_DEPLOY_PVP_BATTLE_ACTION(), body("battleId", battleId, "action", action), callback, BooleanResult.class, true);
	}

	public static void readyForCoopBattle(String battleId, LoadingActionListener<BooleanResult> callback)
	{
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_READY_FOR_COOP(), body("battleId", battleId), callback, BooleanResult.class, true);
	}

	public static void deployBattleAction(String battleId, BattleActionModel action, LoadingActionListener<BooleanResult> callback)
	{
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_DEPLOY_BATTLE_ACTION(), body("battleId", battleId, "action", action), callback, BooleanResult.class, true);
	}

	/*
	 * CHAT, ROOMS AND FLEETS
	 */

	/**
	 * Events since the given time (ms); HTTP 204 (onFail with code 204) when there are none.
	 */
	public static void startLongPoll(long since, LoadingActionListener<JsonResultWithActionName> callback)
	{
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_POLL_UPDATES(), body("since", since), callback, JsonResultWithActionName.class, true);
	}

	public static void sendChatMessage(JSONObject message, LoadingActionListener<BooleanResult> callback)
	{
		// body() turns the org.json message into a Gson tree before sending.
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_SEND_CHAT_MESSAGE(), body("message", message), callback, BooleanResult.class, true);
	}

	public static void getRoomChatHistory(String roomId, LoadingActionListener<JsonArrayResult> callback)
	{
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_GET_ROOM_CHAT_HISTORY(), body("roomId", roomId), callback, JsonArrayResult.class, true);
	}

	public static void leaveRoom(JSONArray rooms, LoadingActionListener<BooleanResult> callback)
	{
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_LEAVE_ROOM(), body("rooms", rooms), callback, BooleanResult.class, true);
	}

	public static void getMyFleetData(LoadingActionListener<FleetsResult> callback)
	{
		PeretsRequest.makeGetRequest(callback, FleetsResult.class, PeretsApiConfig.URL_GET_MY_FLEET_DATA());
	}

	/**
	 * Like getMyFleetData, and keeps the first fleet (or none) as userFleet.
	 */
	public static void refreshMyFleetData(final LoadingActionListener<FleetsResult> callback)
	{
		// The inner wrapper is built with showLoading false, so it does not reset the loader a
		// second time; the caller's own listener still clears it once the result is forwarded.
		getMyFleetData(new LoadingActionListener<FleetsResult>(new IPeretsActionCompleteListener<FleetsResult>()
		{
			@Override
			public void onComplete(FleetsResult result)
			{
				// With two fleets, the first is kept; a null or empty list sets userFleet to null,
				// which FleetData() then returns.
				userFleet = result.result != null && result.result.size() > 0 ? result.result.get(0) : null;
				callback.onComplete(result);
			}

			@Override
			public void onFail(PeretsError error)
			{
				// Failures pass straight through and leave userFleet as it was.
				callback.onFail(error);
			}
		}, false));
	}

	/*
	 * STORE, SETTINGS AND ANALYTICS
	 */

	public static void buyProductWithAmbrosia(String sku, LoadingActionListener<FakeCurrencyPurchaseModel> callback)
	{
		PeretsRequest.makePostRequest(PeretsApiConfig.URL_BUY_WITH_AMBROSIA(), body("sku", sku), callback, FakeCurrencyPurchaseModel.class, true);
	}

	public static void setTheme(boolean enabled, LoadingActionListener<BooleanResult> callback)
	{
		// A GET, so the flag travels in the URL built by URL_SET_THEME rather than in a body.
		PeretsRequest.makeGetRequest(callback, BooleanResult.class, PeretsApiConfig.URL_SET_THEME(enabled));
	}

	public static void TriggerPurchase(PurchaseStates state, Double value)
	{
		// The event name is "Purchase_" plus the state's text, and the amount is cut to an int, so
		// 4.99 reports 4; a null value throws.
		AnalyticsManager.reportEvent("Purchase_" + state, value.intValue());
	}

	public static void Trigger(Triggers trigger)
	{
		// Sent with no value; the event name is the trigger's toString.
		AnalyticsManager.reportEvent(trigger.toString(), null);
	}

	/**
	 * A POST body from name, value pairs; org.json values go in as JSON.
	 */
	private static HashMap<String, Object> body(Object... namesAndValues)
	{
		HashMap<String, Object> body = new HashMap<String, Object>();
		// Reads the arguments as name, value pairs, so body("a", 1, "b", x) gives {a=1, b=x}; an
		// odd count throws ArrayIndexOutOfBoundsException and a name that is not a String throws
		// ClassCastException.
		for(int i = 0; i < namesAndValues.length; i += 2)
		{
			Object value = namesAndValues[i + 1];
			if(value instanceof JSONObject || value instanceof JSONArray)
			{
				// Re-parsed from their text into a Gson JsonElement, so the map holds a Gson tree
				// in place of an org.json object.
				value = JsonParser.parseString(value.toString());
			}
			// A repeated name keeps its last value, and a null value is stored as null.
			body.put((String) namesAndValues[i], value);
		}
		return body;
	}
}
