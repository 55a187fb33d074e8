/*
 * Singleton that runs the game's chat and socket client. update is called with each frame's delta
 * and starts a long poll when one is forced, or when a refresh is pending, the poll interval has
 * passed and socket chat is enabled. On first use, connectSocket builds the HandlerRegistry, sets
 * the user room, loads fleet chat history and registers a handler for each server event name; each
 * handler is built with this manager. Outgoing work goes through Perets or ClansRequestsHelper
 * with a listener that is also given this manager. Fields such as timestamp, lastPollTime, polling
 * and failCount are visible to those classes in this package.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ClansRequestsHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.NotificationEntry;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.ClanWithMembersResult;
import com.raldaren.pirates.battle.PvpBattleScreen;
import com.raldaren.pirates.loading.LoadingScreen;
import com.raldaren.pirates.strings.GameConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatManager {

	protected static ChatManager instance;
	private static boolean pollForced = false;

	/**
	 * delta is not read; timing comes from Perets.now(). Because && binds tighter than ||, a
	 * forced poll skips the pending, interval and config checks. Otherwise all three must hold:
	 * with a poll interval of 5, the difference between now and lastPollTime must reach 5000.
	 */
	public static void update(float delta) {
		
		long now = Perets.now();

		if (pollForced || getInstance().refreshPending && (now - getInstance().lastPollTime) >= (StateManager.getPollInterval() * 1000.0F) && GameConfig.getInstance().IS_SOCKET_IO_ENABLED_V1) {
			{
				pollForced = false;
				// Set to now here, but startLongPoll then overwrites lastPollTime with timestamp
				// when it starts a request.
				getInstance().lastPollTime = now;
				getInstance().pollNow();
			}
		}
	}

	/**
	 * Creates the single instance on first call; the constructor is private, so every caller
	 * shares this object.
	 */
	public static ChatManager getInstance() {
		if (instance == null) {
			instance = new ChatManager();
		}

		return instance;
	}

	/**
	 * Bus methods
	 */
	final void postEvent(String text, String sender, long timestamp) {
		// Each overload wraps its arguments in a NotificationEntry, and EventBus.post delivers it
		// on the render thread in a later runnable, not during this call.
		EventBus.post(new NotificationEntry(sender, text, timestamp));
	}

	final void postEvent(String text, String sender, long timestamp, Color senderColor) {
		EventBus.post(new NotificationEntry(sender, text, timestamp, senderColor));
	}

	final void postEvent(String text, String sender, long timestamp, boolean showInUserTab, Color senderColor) {
		EventBus.post(new NotificationEntry(sender, text, timestamp, showInUserTab, senderColor));
	}

	final void postEvent(String text, String sender, long timestamp, boolean showInUserTab, boolean highLight) {
		EventBus.post(new NotificationEntry(sender, text, timestamp, showInUserTab, highLight));
	}

	/**
	 * Only sets a flag; the poll starts on the next update call, which then ignores the interval
	 * for it.
	 */
	public static void requestForcePoll() {
		instance = getInstance();
		pollForced = true;
	}

	/**
	 * Point in time that long polls request events from. It is set at construction, and in this
	 * class only setRefreshPending(false) moves it forward.
	 */
	public long timestamp = Perets.now();

	/**
	 * Starts at zero, so the first check in update counts the whole of Perets.now() as elapsed
	 * time.
	 */
	public long lastPollTime = 0;

	protected HandlerRegistry socket;

	@Deprecated
	protected String  fleetRoom;

	@Deprecated
	protected String  userRoom;
	
	protected int     retryCount = 0;
	private long lastPingTime = 0;
	/**
	 * Set by setRefreshPending and cleared by clearRefresh; without a forced poll, update polls
	 * only while this is true.
	 */
	private boolean refreshPending = false;

	private ChatManager() {

	}

		/**
		 * Counts long poll starts that threw, except those made only for a user action.
		 */
		int failCount = 0;

		/**
		 * Stops a second long poll from starting while this is true. startLongPoll resets it only
		 * when starting throws; nothing in this class clears it after a successful start.
		 */
		boolean polling = false;

	/**
	 * Starts a long poll request unless one is already running.
	 */
	private void startLongPoll(final boolean pollForUserActionOnly) {

		// While polling is true a call does nothing, and that includes a forced poll.
		if (!polling) {
			polling = true;

			try {

				JSONArray rooms = new JSONArray();
				if (fleetRoom != null) rooms.put(fleetRoom);
				if ((userRoom != null)) rooms.put(userRoom);

				// Records the poll as made at timestamp, the point requested from, not at the
				// current time, and marks the game active at that same value.
				lastPollTime = timestamp;
				PiratesGame.instance.lastActiveTime = timestamp;
				Perets.startLongPoll(timestamp, new LoadingActionListener<>(new SocketDataResultListener(this, pollForUserActionOnly), false, false));
			} catch (Exception e) {
				// Clearing the flag on failure lets the next update try again.
				polling = false;
				if (!pollForUserActionOnly) {
					failCount++;
				}
			}
		}
	}

	/**
	 * Creates the handler registry, sets the user room and loads the chat history.
	 */
	private void initRooms() {
		// The registry is assigned before loadChatHistory runs. loadChatHistory calls
		// connectSocket again, and because socket is already non-null, that nested call only marks
		// a refresh pending and skips initRooms instead of recursing.
		socket = new HandlerRegistry();
		// The room name is the prefix followed directly by the user id, with no separator.
		userRoom = ChannelKeys.getUsersRoomPrefix() + Perets.getUserId();
		loadChatHistory();
	}

	private void pollNow() {
			startLongPoll(false);
	}

	public void loadClanWithMembers(AfterMethod afterMethod) {
		ClansRequestsHelper.getClanWithMembers(new LoadingActionListener<ClanWithMembersResult>(new MyClanMembersListener(this, afterMethod)));
	}

	/**
	 * Sends a chat message to the current fleet room.
	 * 
	 * @param message
	 *            Message body
	 */

	public void sendMessage(String message) {

	    // When socket chat is off or has failed, the message is dropped without notice.
	    if (GameConfig.getInstance().IS_SOCKET_IO_ENABLED_V1 && !StateManager.isSocketFailed) {

	        JSONObject json = new JSONObject();
	        try {
	            json.put("senderID", Perets.getUserId());
	            json.put("timeStamp", Perets.now());
	            json.put("msg", message);
	            json.put("sender", Perets.gameData().name);
	            // The room id is rebuilt from the fleet id here rather than read from fleetRoom.
	            json.put("roomId", "rooms:fleets:" + Perets.gameData().fleetId);

	            Perets.sendChatMessage(json, new LoadingActionListener<>(new MessageSendResultListener(this)));

	        } catch (JSONException e) {
	            // On a JSON error the message is logged and never sent.
	            Log2.logErrorMessage("SocketIO", "Error sending message " + e);
	        }
	    }
	}




	/**
	 * Same request for another clan by id, handled by EnemyClanMembersListener instead of
	 * MyClanMembersListener.
	 */
	public void loadClanWithMembers(String clanID, AfterMethod afterMethod) {
		ClansRequestsHelper.getClanWithMembers(clanID, new LoadingActionListener<ClanWithMembersResult>(new EnemyClanMembersListener(this, afterMethod)));
	}

	/**
	 * Leaves the fleet room, and the user room too if includeUser is set.
	 */
	public void leaveRoom(boolean includeUser) {

		// The user room goes first, then the fleet room. Null rooms are skipped, so with neither
		// set an empty array is sent.
		JSONArray rooms = new JSONArray();
		if (includeUser && (userRoom != null)) rooms.put(userRoom);
		if (fleetRoom != null) rooms.put(fleetRoom);

		Perets.leaveRoom(rooms, new LoadingActionListener<>(new LeaveRoomCallback(this)));
	}

	public void refreshScreen(boolean forceNow, long battleEndTime) {

		// During the tutorial's ATTACKS milestone, the given end time is replaced by the current
		// time.
		if (PiratesGame.instance.isInTutorial() && PiratesGame.instance.tutorial.getCurMilestone().m_strName.equals("ATTACKS")){
			battleEndTime = Perets.now();
		}

		// Only a PvP battle whose timer is not yet active takes the end time and activates its bot
		// AI, if it has one; a battle with an active timer is left alone.
		if (PiratesGame.instance.getGameScreen() instanceof PvpBattleScreen && ((PvpBattleScreen) PiratesGame.instance.getGameScreen()).timerActive == false) {
			((PvpBattleScreen) PiratesGame.instance.getGameScreen()).setBattleEndTime(battleEndTime);
			if (((PvpBattleScreen) PiratesGame.instance.getGameScreen()).botAi != null) {
				((PvpBattleScreen) PiratesGame.instance.getGameScreen()).botAi.activate();
			}
		}

		// RefreshHandler is queued for the render thread whatever screen is shown.
		Gdx.app.postRunnable(new ActionRunnable(new RefreshHandler(this)));

	}

	public void loadClanWarData(final AfterMethod afterMethod) {
		ClansRequestsHelper.getMyClanWarData(new LoadingActionListener<>(new ClanWarListener(this, afterMethod)));
	}

	/**
	 * With false, the poll start point jumps to now, so earlier events are not requested; with
	 * true, the previous timestamp is kept. Either way refreshPending becomes true.
	 */
	public void setRefreshPending(boolean pollForUserActionOnly) {
		if (pollForUserActionOnly == false) {
			timestamp = Perets.now();
		}
		refreshPending = true;
	}

	public void leaveChat() {
		// Refresh is cleared first so update stops polling on its own, then both rooms are left.
		clearRefresh();
		leaveRoom(true);
	}

	public void loadClan(final AfterMethod afterMethod) {

		ClansRequestsHelper.getClan(new LoadingActionListener<>(new ClansResultListener(this, afterMethod)));
	}

	/**
	 * Connects the socket and fetches the fleet chat history if the user has a clan.
	 */

	public void loadChatHistory() {

	    // When chat is off or failed, this only shows a message, and fleetRoom keeps its old
	    // value.
	    if (GameConfig.getInstance().IS_SOCKET_IO_ENABLED_V1 && !StateManager.isSocketFailed) {
	        connectSocket();

	        JSONArray rooms = new JSONArray();

	        // Users without a clan get no fleet room and no history request.
	        if (Perets.gameData().userHasClan()) {
	            fleetRoom = ChannelKeys.getFleetsRoomPrefix() + Perets.gameData().fleetId;
	            Perets.getRoomChatHistory(fleetRoom, new LoadingActionListener<>(new ClanChatHistoryListener(this)));
	        }
	    } else {

	        TempTextMessageHelper.showMessage("Chat system is temporarily unavailable");

	    }

	}

	/**
	 * Copies the current clan's flag and emblem to the cached members and to
	 * the user's own clan data.
	 */

	public void syncClanData(final AfterMethod afterMethod) {
		// A null cached list skips the member updates. Perets.currClanData and afterMethod are
		// dereferenced unchecked, so either being null throws.
		if (Perets.cachedClanMembersList != null) {
			for (OpponentIdentificationModel memberModel : Perets.cachedClanMembersList) {
				memberModel.spartania.clan.flagColorIndex = Perets.currClanData.flagColorIndex;
				memberModel.spartania.clan.emblemIndex = Perets.currClanData.emblemIndex;
				memberModel.spartania.clan.emblemColorIndex = Perets.currClanData.emblemColorIndex;
			}
		}
		Perets.gameData().clan.flagColorIndex = Perets.currClanData.flagColorIndex;
		Perets.gameData().clan.emblemIndex = Perets.currClanData.emblemIndex;
		Perets.gameData().clan.emblemColorIndex = Perets.currClanData.emblemColorIndex;

		// Runs synchronously, after all the copies are done.
		afterMethod.after();
	}

	public void clearRoom() {

	    if (GameConfig.getInstance().IS_SOCKET_IO_ENABLED_V1 && !StateManager.isSocketFailed) {

	        // leaveRoom reads fleetRoom, so it must run before fleetRoom is nulled; the user room
	        // stays joined.
	        leaveRoom(false);

	        fleetRoom = null;

	    }

	}

	public void connectSocket() {
		if (GameConfig.getInstance().IS_SOCKET_IO_ENABLED_V1 && !StateManager.isSocketFailed) {
			// Refresh is marked pending on every call. Only the first connection polls from now; a
			// later call (each clan chat opened) keeps the time polled to, so no event is skipped.
			setRefreshPending(socket != null);
			// Handlers are added only when the registry is first built, so later calls never
			// register an event twice.
			if (socket == null) {
				initRooms();

				/**
				 * handlers for different socket event
				 */

				socket
						.register("connect", new ResetCounterHandler(this))
						.register("newContactee", new SocketUserInfoHandler(this))
		                .register("incomeMessage", new ChatMessageHandler(this))
		                .register("coopMatchFound", new CoopMatchFoundHandler(this))
		                .register("coopDeployBattleAction", new BattleActionLogHandler(this))
		                .register("pvpDeployBattleAction", new BattleActionHandler(this))
		                .register("coopBattleReady", new CoopDeployTimerHandler(this))
		                .register("pvpBattleReady", new BattleReadyHandler(this))
		                .register("pvpMatchFound", new PvpMatchFoundHandler(this))
		                .register("ClanAcceptedNotification", new ClanAcceptedHandler(this))
		                .register("ClanRejectedNotification", new ClanDeniedHandler(this))
		                .register("ClanRequestReceived", new ClanRequestHandler(this))
		                .register("acceptMemberToFleet", new FleetNotificationHandler(this))
		                .register("userRequestingToJoin", new FleetRefreshHandler(this))
		                .register("editClan",new ClanMessageHandler(this))
		                .register("promoteClanUser",new PromotedNotificationHandler(this))
		                .register("updateClanTrophies", new ClanLoadHandler(this))
		                .register("demoteClanUser", new DemotionMessageHandler(this))
		                .register("memberLeaveClan", new FleetNotificationHandler2(this))
		                .register("kickClanMember", new ClanKickHandler(this))
		                .register("ClanWarFinished", new ClanWarEndHandler(this))
		                .register("ClanWarBattleEnded", new ClanWarPrizeHandler(this))
		                .register("ClanWarStarted", new ClanWarStartHandler(this))
		                .register("JoinedFleet", new FleetIdHandler(this));
			}
		}
	}

	public void clearRefresh() {
		refreshPending = false;
	}

	public void clearIfPending() {
		if (refreshPending) {
			clearRefresh();
		}
	}

	public void onResume() {
		// On the loading screen nothing is marked. Elsewhere the refresh keeps the stored
		// timestamp, so the next poll asks for events from that earlier point.
		if (!(PiratesGame.instance.getScreen() instanceof LoadingScreen)) {
			setRefreshPending(true);
		}
	}

}
