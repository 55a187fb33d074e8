/*
 * Builds server endpoint URLs by string concatenation in static methods, each reading
 * PeretsServer.getBaseUrl() or getBasePollingUrl() on every call, so nothing is cached and a
 * changed server base applies to the next URL built. Base builders such as URL_USERS,
 * URL_MATCHES_BASE, URL_CHARACTER_BASE and URL_ACTION_BASE end in '/', and endpoint methods append
 * further segments to them. Routes under matches/, character/, action/, facebook/ and the purchase
 * routes put GAME_PATH right after the server base, while users/ routes add GAME_NAME at the end
 * where they carry it. The two required-client-version methods take their base from the caller
 * instead.
 */
package com.raldaren.pirates.perets;

import com.raldaren.pirates.Enums.LoginProvider;
import com.raldaren.pirates.Enums.PurchaseProvider;
import com.raldaren.pirates.PiratesGame;

public class PeretsApiConfig {

    /**
     * Used twice: inside GAME_PATH as a leading segment and alone as a trailing segment, so
     * changing it moves both kinds of route.
     */
    public static final String GAME_NAME = "spartania";

    /**
     * Carries its own trailing '/', so builders append the next segment directly.
     */
    final public static String GAME_PATH = GAME_NAME + "/";

    public static final String TOKEN = "ntoken";

    /**
     * Not final, unlike the constants above, so any code can change the value for every later
     * reader.
     */
    public static int DEFAULT_REQUEST_TIMEOUT = 4500;


    /**
     * Shape is users/public/login/, then loginType, GAME_NAME and PiratesGame.loginProvider joined
     * by '/'; the static loginProvider is read when the URL is built, not stored here.
     */
    public static String URL_LOGIN(LoginProvider loginType) {
        return URL_USERS() + "public/login/" + loginType.toString() + "/" + GAME_PATH + PiratesGame.loginProvider;
    }

    /**
     * Produces the same string as URL_LOGIN for the same loginType.
     */
    public static String URL_DEVICE_LOGIN(LoginProvider loginType) {
        return URL_USERS() + "public/login/" + loginType.toString() + "/" + GAME_PATH + PiratesGame.loginProvider;
    }


    public static String URL_PUSH_NOTIFICATION_REGISTER_POST() {
        // Appends GAME_NAME as the last segment, with no trailing '/'.
        return URL_USERS() + "pushRegisterV2/" + GAME_NAME;
    }


    public static String URL_TIME_DIFF() {
        // Ends in '/', unlike the neighbouring users/ routes.
        return URL_USERS() + "getTimeDiff/";
    }

    public static String URL_SEND_CLIENT_LOG() {
        return URL_USERS() + "clientLog/" + GAME_NAME;
    }

    public static String URL_SET_THEME(boolean enabled) {
        // The boolean is turned into text by concatenation: URL_SET_THEME(true) ends in
        // changeTheme/, GAME_NAME, /true, and false gives /false.
        return URL_USERS() + "changeTheme/" + GAME_NAME + "/" + enabled;
    }

    /**
     * Sits directly under the server base, outside users/; the installation push route further
     * down builds on it.
     */
    public static String INSTALLATIONS_URL() {
        return PeretsServer.getBaseUrl() + "installations/";
    }


    // url of the server where ASSETS reside
    public static String getAssetsBaseUrl() {
        // PacksDownloader hands this to BatchDownloader as the base the numbered pack files are
        // fetched from.
        return PeretsServer.getBaseUrl() + "static/routes/assets/";
    }

    /**
     * Root of the account routes; it holds no GAME_PATH, so routes that need the game add
     * GAME_NAME themselves.
     */
    public static String URL_USERS() {
        return PeretsServer.getBaseUrl() + "users/";
    }
    /******************************************************************************************
     |
     |	PUBLIC API URLS
     |
     ******************************************************************************************/


    public static String URL_GET_PVP_BOT() {
        // Matchmaking routes hang off URL_MATCHES_BASE, which already includes GAME_PATH and ends
        // in '/'.
        return PeretsApiConfig.URL_MATCHES_BASE() + "getPVPBotV2";
    }

    public static String URL_GET_OPPONENT_BY_NEW_TROPHIES() {
        return PeretsApiConfig.URL_MATCHES_BASE() + "getOpponentByNewTrophies";
    }

    public static String URL_GET_SCRIPTED_TUTORIAL_OPPONENT() {
        return PeretsApiConfig.URL_MATCHES_BASE() + "getScriptedTutorialOpponent";
    }


    /**
     * Routes with a public/ segment share URL_CHARACTER_BASE with the others and differ only by
     * that segment.
     */
    public static String URL_GET_UNDER_MAINTENANCE() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/getIsUnderMaintenance";
    }

    /**
     * Static, progression, chests, building and level data reads are public/ gets that take no
     * arguments.
     */
    public static String URL_GET_STATIC_DATA() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/getStaticData";
    }

    public static String URL_GET_EVENT(String eventId) {
        // eventId becomes the final segment exactly as passed; URL_GET_EVENT("e1") ends in
        // public/getEvent/e1.
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/getEvent/" + eventId;
    }

    public static String URL_POLL_BASE() {
        // Uses the separate polling base from PeretsServer and adds the '/' itself before any
        // path.
        return PeretsServer.getBasePollingUrl() + "/";
    }

    public static String URL_POLL_UPDATES() {
        return URL_POLL_BASE() + "pollUpdates";
    }

    /**
     * Not under public/, while its version check below is.
     */
    public static String URL_GET_CONSTS_DATA() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "getConstsDataV2";
    }

    public static String URL_CHECK_CONSTS_VERSION() {
        // Every check*Version route here ends in '/', unlike its get counterpart, except
        // getInfoInboxData/.
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/checkConstsVersion/";
    }

    public static String URL_GET_PROGRESSION_DATA() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/getProgressionData";
    }

    public static String URL_CHECK_BUILDING_VERSION() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/checkBuildingsUpgradesVersion/";
    }

    public static String URL_ARENA_UP() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "arenaUp";
    }

    public static String URL_ARENA_DOWN() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "arenaDown";
    }

    public static String URL_CHARACTER_SYNC_WITH_ACTIONS() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "syncCharacterV3";
    }

    public static String URL_GET_MY_DATA() {
        // Ends in GAME_NAME, while the fleet route below has no game segment at all.
        return PeretsApiConfig.URL_USERS() + "getMyUserData/" + GAME_NAME;
    }

    public static String URL_GET_MY_FLEET_DATA() {
        return PeretsApiConfig.URL_USERS() + "getMyFleetData";
    }

    public static String URL_GET_OPPONENTS() {
        return PeretsApiConfig.URL_MATCHES_BASE() + "getOpponentsV3";
    }

    public static String URL_GET_OPPONENT_AND_MATE() {
        return PeretsApiConfig.URL_MATCHES_BASE() + "specificOpponentAndMate";
    }

    public static String URL_GET_CHESTS_DATA() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/getChestsListData";
    }

    public static String URL_GET_BUILDING_DATA() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/getBuildingsUpgradeData";
    }

    /**
     * Chat room routes join, leave, send and read history under character/; none carries a room id
     * in the path.
     */
    public static String URL_SEND_CHAT_MESSAGE() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "sendChatMessageToRoom";
    }

    public static String URL_JOIN_ROOM() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "joinRoom";
    }

    public static String URL_LEAVE_ROOM() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "leaveRooms";
    }

    public static String URL_GET_ROOM_CHAT_HISTORY() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "getRoomChatHistory";
    }

    public static String URL_GET_ROOM_USER_COUNT() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "getRoomUsersCount";
    }

    /**
     * Co-op deploy route on the action base; the PvP one sits with the queue routes at the end.
     */
    public static String URL_DEPLOY_BATTLE_ACTION() {
        return PeretsApiConfig.URL_ACTION_BASE() + "coopDeployBattleAction";
    }

    public static String URL_GET_ENEMY_CLAN_DATA() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "getEnemyClanData";
    }


    /******************************************************************************************
     |
     |	DYNAMIC URL(s)
     |
     *****************************************************************************************/
    public static String URL_GET_REQUIRED_CLIENT_VERSION(String base_url) {
        // base_url comes from the caller, not PeretsServer, and is concatenated directly, so it
        // must end in '/' for users/ to become its own segment.
        return base_url + "users/public/getRequiredClientVersion/" + GAME_NAME;
    }

    /**
     * Same layout as the route above with the iOS segment name.
     */
    public static String URL_GET_REQUIRED_IOS_CLIENT_VERSION(String base_url) {
        return base_url + "users/public/getRequiredIOSClientVersion/" + GAME_NAME;
    }
    /******************************************************************************************
     |
     |	BUILD BASE URL
     |
     *****************************************************************************************/

    public static String URL_MATCHES_BASE() {
        // Combines server base, GAME_PATH and matches/; a base B gives B, GAME_NAME, /matches/.
        return PeretsServer.getBaseUrl() + GAME_PATH + "matches/";
    }

    public static String URL_GET_SEASON_INFO() {
        return URL_MATCHES_BASE() + "getSeasonInfo";
    }

    public static String URL_CHARACTER_BASE() {
        // Same shape as the matches base with character/ as the last segment.
        return PeretsServer.getBaseUrl() + GAME_PATH + "character/";
    }

    public static String URL_ACTION_BASE() {
        // Used by the co-op and PvP deploy routes, the queue routes and the long-polling test
        // route.
        return PeretsServer.getBaseUrl() + GAME_PATH + "action/";
    }

    public static String URL_PURCHASE_BASE() {
        // Stops at GAME_PATH; purchase routes add consume/, buy/ or buyConsumable/ and then the
        // provider.
        return PeretsServer.getBaseUrl() + GAME_PATH;
    }

    /**
     * Mutable static read on each URL_FACEBOOK_BASE call, so changing it redirects both facebook/
     * token routes.
     */
    public static String URL_FACEBOOK = "facebook/";

    public static String URL_FACEBOOK_BASE() {
        return PeretsServer.getBaseUrl() + GAME_PATH + URL_FACEBOOK;
    }




    public static String URL_FACEBOOK_FRIENDS(String token) {
        // The whole URL is the format pattern and %s takes the token: token t gives a URL ending
        // in friendsV3?access_token=t.
        return String.format(PeretsApiConfig.URL_FACEBOOK_BASE() + "friendsV3?access_token=%s", token);
    }

    public static String URL_FACEBOOK_ACCEPT_APP_REQUESTS(String token) {
        return String.format(PeretsApiConfig.URL_FACEBOOK_BASE() + "acceptRequests?access_token=%s", token);
    }

    /**
     * Reward claims use the character base, not the facebook/ base.
     */
    public static String URL_FACEBOOK_REWARDS() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "facebookInviteReward";
    }

    public static String URL_MATCHES_GET_MY_RANKING() {
        return PeretsApiConfig.URL_MATCHES_BASE() + "myRanking";
    }

    public static String URL_MATCHES_GET_LEADER_BOARD() {
        return PeretsApiConfig.URL_MATCHES_BASE() + "leaderBoardV3";
    }


    public static String URL_MATCHES_GET_BOT_OPPONENTS() {
        return PeretsApiConfig.URL_MATCHES_BASE() + "getBotOpponentsDebug";
    }

    public static String URL_MATCHES_GET_STRONGER_OPPONENTS() {
        return PeretsApiConfig.URL_MATCHES_BASE() + "getStrongerOpponents";
    }


    public static String GET_CLAN_MESSAGES() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "getClanMessages";
    }

    public static String URL_SEND_CLAN_MESSAGE() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "addClanMessage";
    }

    public static String URL_CHARACTER_PVC_FINISHED() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "pvcFinishedV2";
    }

    public static String URL_BUY_WITH_AMBROSIA() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "buyWithAmbrosia";
    }

    public static String URL_SAVE_BASE() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "saveBase";
    }

    /**
     * The provider enum's toString() is the last segment, so the three purchase routes differ only
     * by their action word.
     */
    public static String URL_PURCHASE_CONSUME(PurchaseProvider provider) {
        return PeretsApiConfig.URL_PURCHASE_BASE() + "consume/" + provider.toString();
    }

    public static String URL_PURCHASE_BUY(PurchaseProvider provider) {
        return PeretsApiConfig.URL_PURCHASE_BASE() + "buy/" + provider.toString();
    }

    public static String URL_PURCHASE_BUY_CONSUMABLE(PurchaseProvider provider) {
        return PeretsApiConfig.URL_PURCHASE_BASE() + "buyConsumable/" + provider.toString();
    }

    public static String URL_LEVEL_UP() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "levelUp";
    }

    public static String URL_LEVEL_DOWN() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "levelDown";
    }

    /**
     * Clan membership and role changes each get their own character route; none takes an id in the
     * path.
     */
    public static String URL_JOIN_CLAN() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "joinClan";
    }

    public static String URL_EDIT_CLAN() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "editClan";
    }

    public static String URL_LEAVE_CLAN() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "leaveClan";
    }

    public static String URL_ADD_CLAN() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "addClan";
    }

    public static String URL_KICK_CLAN_MEMBER() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "kickClanMember";
    }

    public static String URL_PROMOTE_CLAN_MEMBER() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "promoteClanUserToCoLeader";
    }

    public static String URL_DEMOTE_CLAN_MEMBER() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "demoteClanUserToMember";
    }

    public static String URL_ACCEPT_USER_JOIN_CLAN() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "acceptMemberToClan";
    }

    public static String URL_DECLINE_USER_JOIN_CLAN() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "rejectMemberFromClan";
    }

    public static String URL_ADD_GEMS() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "addGems";
    }

    public static String URL_GET_IS_USER_BLOCKED() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/getIsUserBlocked";
    }


    /**
     * clanId is appended as the final path segment, unchanged.
     */
    public static String URL_GET_CLAN_BY_ID(String clanId) {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "getClanById/" + clanId;
    }

    public static String URL_GET_CLANS() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "getFleets";
    }

    public static String URL_GET_CLANS_BY_NAME() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "getClansByName";
    }

    /**
     * Builds the same prefix URL_USERS() gives, then adds GAME_NAME last.
     */
    public static String URL_UPDATE_LANG() {
        return PeretsServer.getBaseUrl() + "users/updateLang/" + GAME_NAME;
    }

    public static String URL_CHARACTER_GET_INBOX() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "getInbox";
    }

    public static String URL_GET_LAST_CLAN_WAR() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "getMyLastClanWar";
    }

    public static String URL_GET_CLAN_BY_ID_WITH_MEMBERS() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "getMyClanAndMembers";
    }

    /**
     * The replay id is the final segment.
     */
    public static String URL_CHARACTER_GET_REPLAY(String id) {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "getReplay/" + id;
    }

    /**
     * Current and last clan war reads and the start route take no id in the path.
     */
    public static String URL_GET_CLAN_WAR() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "getMyClanWar";
    }

    public static String URL_START_CLAN_WAR() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "startClanWar";
    }

    public static String URL_CHARACTER_CONSUME_PVC_MESSAGE() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "consumePvcMessage";
    }


    public static String URL_GET_TIER_PRIZES_DATA() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/getTierPrizesData";
    }

    public static String URL_CHECK_TIER_PRIZES_VERSION() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/checkTierPrizesVersion/";
    }


    public static String URL_CHECK_SCROLL_CHANCES_VERSION() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/checkScrollChancesVersion/";
    }


    public static String URL_GET_WHEEL_PRIZES_DATA() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/getWheelPrizesData";
    }

    public static String URL_CHECK_WHEEL_PRIZES_VERSION() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/checkWheelPrizesVersion/";
    }


    public static String URL_CHECK_CHESTS_VERSION() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/checkChestsListVersion/";
    }


    public static String URL_CHECK_GARRISON_VERSION() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/checkGarrisonVersion/";
    }

    public static String URL_GET_CARD_PROGRESSION_DATA() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/getCardProgressionData";
    }


    public static String URL_CHECK_COLLECTIBLES_VERSION() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/checkCollectiblesListVersion/";
    }


    public static String URL_GET_COLLECTIBLES_DATA() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/getCollectiblesListData";
    }

    public static String URL_GET_CARDS() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "getAllCards";
    }



    public static String URL_GET_LOCALIZATION_DATA() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "getLocalizationData";
    }

    public static String URL_CHECK_LOCALIZATION_DATA_VERSION() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/checkLocalizationDataVersion/";
    }



    public static String URL_GET_PLAYER_STATS() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "getPlayerStats";
    }




    /**
     * Both level data routes sit under public/, unlike localization, where only the version check
     * is public.
     */
    public static String URL_GET_USER_LEVEL_CONSTRAINTS() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/getLevelData";
    }

    public static String URL_CHECK_USER_LEVEL_CONSTRAINTS() {
        return PeretsApiConfig.URL_CHARACTER_BASE() + "public/checkLevelDataVersion/";
    }

    /**
     * deviceId and token become two path segments after GAME_NAME, in that order, under the
     * installations base.
     */
    public static String URL_PUSH_NOTIFICATION_REGISTER_ON_INSTALLATION(String deviceId, String token) {
        return INSTALLATIONS_URL() + "public/addGCMOnInstall/" + GAME_NAME + "/" + deviceId + "/" + token;
    }

    /**
     * Challenge opponent and legendary board routes reuse the matches base.
     */
    public static String URL_MATCHES_GET_CHALLENGE_OPPONENT() 	{return URL_MATCHES_BASE() + "getChallengeOpponent";}
    public static String URL_MATCHES_GET_LEGENDARY_LEADER_BOARD()	{return URL_MATCHES_BASE() + "legendaryLeaderBoard";}

    /**
     * Both product routes carry a _v3 suffix and live under public/.
     */
    public static String URL_GET_PRODUCTS_DATA()					{return PeretsApiConfig.URL_CHARACTER_BASE() + "public/getProductsData_v3";}
    public static String URL_CHECK_PRODUCTS_VERSION()				{return URL_CHARACTER_BASE() + "public/checkProductsVersion_v3/";}
    /**
     * This get route ends in '/', like its version check.
     */
    public static String URL_GET_INFO_INBOX_DATA()					{return URL_CHARACTER_BASE() + "public/getInfoInboxData/";}
    public static String URL_CHECK_INFO_INBOX_VERSION()				{return URL_CHARACTER_BASE() + "public/checkInfoInboxVersion/";}

    /**
     * Same pollUpdates segment as URL_POLL_UPDATES, but on the main server's action base instead
     * of the polling base.
     */
    public static String URL_LONG_POLLING_TEST() 							{return URL_ACTION_BASE() + "pollUpdates";}



    /******************************************************************************************
     |
     |	QUEUE URL(s)
     |
     *****************************************************************************************/

    public static String  URL_JOIN_COOP_QUEUE()				        		{return URL_ACTION_BASE() + "joinCoopQueue";}
    /**
     * Queue routes come in co-op and PvP sets of join, leave and ready, all on the action base.
     */
    public static String  URL_LEAVE_COOP_QUEUE()							{return URL_ACTION_BASE() + "leaveCoopQueue";}
	public static String  URL_READY_FOR_COOP()								{return URL_ACTION_BASE() + "readyForCoopBattle";}
	public static String  URL_JOIN_PVP_QUEUE()								{return URL_ACTION_BASE() + "joinPvpQueue";}
	public static String  URL_LEAVE_PVP_QUEUE()								{return URL_ACTION_BASE() + "leavePvpQueue";}
	public static String  URL_READY_FOR_PVP()								{return URL_ACTION_BASE() + "readyForPvpBattle";}
	/**
	 * PvP deploy mirrors URL_DEPLOY_BATTLE_ACTION on the same action base.
	 */
	public static String  URL_DEPLOY_PVP_BATTLE_ACTION()					{return URL_ACTION_BASE() + "pvpDeployBattleAction";}
	/**
	 * bundleId is the last segment of this public offer check.
	 */
	public static String URL_GET_SPECIAL_OFFERS(String bundleId) {
		return URL_CHARACTER_BASE() + "public/checkAvailableOffers_v2/" + bundleId;
	}

    /**
     * Takes no id in the path, unlike the clan-by-id and replay routes.
     */
    public static String URL_GET_SPECIFIC_OPPONENT_BY_ID()                {return URL_MATCHES_BASE() + "specificOpponent";}
}
