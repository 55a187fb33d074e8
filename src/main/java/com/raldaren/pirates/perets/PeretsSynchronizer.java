/*
 * Keeps the client's queued actions and game data in step with the server, with static flags
 * allowing only one request at a time. The game loop calls render each frame. Render starts a sync
 * when an immediate request is waiting, or when sync is enabled and the configured interval since
 * the last success has passed. Pause, resume, startSync and stopSync switch that interval sync on
 * and off. A sync takes queued actions from D and sends them through LocalPerets; on success it
 * copies returned values into Perets.gameData() and posts bus events or chest popups. Failures go
 * to handleError, which lets retries pass until the policy is exceeded, then shows a no-connection
 * popup that restarts the game.
 */
package com.raldaren.pirates.perets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Approvals.ApprovalBoxSpartania;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DailyQuestUpdateEvent;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.FocusContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.OpenChestContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.PopupUtils;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.Enums.ChestState;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ChestPrizeHolder;
import com.raldaren.pirates.holders.ChestSlotHolder;
import com.raldaren.pirates.holders.ChestSlotWrapper;
import com.raldaren.pirates.assets2.bus.holders.ConnectionLostEvent;
import com.raldaren.pirates.holders.FreeChestDataUpdatedEvent;
import com.raldaren.pirates.holders.ResourceHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.pirates.perets.Models.User.Profile.FreeChestPrizeModel;
import com.raldaren.pirates.perets.Results.NumericResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.perets.Results.SyncResult;
import com.raldaren.pirates.battle.PvpBattleScreen;
import com.raldaren.pirates.loading.LoadingScreen;
import com.raldaren.pirates.screentransition.PopupHelper;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.sync.SyncActionsBundle;

/**
 * Synchronize with the server
 */
public class PeretsSynchronizer
{

	private static final String TAG = "PeretsSynchronizer";
	public static long lastDataSync = Perets.now(); // Times the periodic sync and the restart after a long pause
	/**
	 * Enables the interval sync in render; startSync sets it, and stopSync clears it, including
	 * when handleError escalates.
	 */
	private static boolean shouldSyncData         = false;
	private static String  updates                = null;
	private static String  currentProgress        = null;
	private static int retryCounter             = 0;
	/**
	 * Counts consecutive failed action syncs and is reset to 0 on success; it is incremented after
	 * handleError runs, so handleError sees the count from before the current failure.
	 */
	static int actionSyncRetryCounter = 0;
	private static boolean currentlySynching            = false;
	/**
	 * Keeps at most one action sync in flight: sync does nothing while it is set, and both
	 * callbacks and the exception path clear it.
	 */
	static boolean currentlySynchingActions      = false;
	/**
	 * Set by the syncImmediately methods; if a request comes while a sync runs, it stays set and
	 * render starts the sync on a later frame once the guard clears.
	 */
	private static boolean isSyncImmidiatlyWaiting      = false;
	/** The callback of a syncImmediately request that is still waiting; the sync that starts takes it. */
	private static AfterMethod waitingAfterMethod;

	/**
	 * PeretsTimeUpdatesHelper finishes timed progress on the game data once it is loaded.
	 */
	public static void UpdateTimeEventsIfNeeded()
	{
		PeretsTimeUpdatesHelper.PeriodicUpdate();
	}

	private static final int DEVICE_TIME_CHANGED_ERROR_CODE = 600;
	
	/**
	 * The listener's callbacks are empty, so neither success nor failure of the time refresh is
	 * acted on here.
	 */
	public static void deviceTimeChanged() {
		// Perets.now() counts from the device's clock, so the server's offset is read again.
		Perets.updateTimeDiff(new LoadingActionListener<NumericResult>(new IPeretsActionCompleteListener<NumericResult>()
		{
			@Override
			public void onComplete(NumericResult result)
			{
			}

			@Override
			public void onFail(PeretsError error)
			{
			}
		}, false));
	}
	
	/**
	 * Handle error while syncing
	 * @param e The error that occured
	 */
	static void handleError(PeretsError e)
	{
		//Analytics report:
		AnalyticsManager.reportEvent("SyncEventFaliure", e != null ? e.getStatusCode() : -100);
		
		//Handle error:
		switch(e.getStatusCode())
		{
			// Example with RETRY_POLICY 2: failures seen with a counter of 0, 1 or 2 are only
			// logged; the fourth consecutive one sees 3, and is raised again as code 500, which
			// lands in the default branch.
			case -1:
			case 0:
			case DEVICE_TIME_CHANGED_ERROR_CODE:
				// Retryable errors escalate only once the retry policy is exceeded
				if(retryCounter <= GameConfig.get().RETRY_POLICY && actionSyncRetryCounter <= GameConfig.get().RETRY_POLICY)
				{
					break;
				}
				handleError(new PeretsError(500, ""));
				break;
			default:
				// The loader, sync flag and popup are handled on the render thread through
				// postRunnable, whichever thread reports the error.
				Gdx.app.postRunnable(new ActionRunnable(new Action2()
				{
					@Override
					public void run()
					{
						PiratesGame.instance.clearLoader();
						// Stops interval syncing so render does not keep sending requests while
						// the popup is up.
						PeretsSynchronizer.stopSync();
						EventBus.post(new ConnectionLostEvent());
						try
						{
							// Show a "no connection" popup that restarts the game when approved
							ApprovalBoxSpartania spartania = new ApprovalBoxSpartania()
							{
								@Override
								protected ActionRunnable actionOk()
								{
									return new ActionRunnable(new Action2()
									{
										@Override
										public void run()
										{
											PiratesGame.instance.resetGame();
										}
									});
								}

								@Override
								protected String getDescriptionString()
								{
									return LocalizationHolder.get().CHECK_CONNECTION;
								}

								@Override
								protected String getTitleString()
								{
									return LocalizationHolder.get().NO_CONNECTION;
								}
							};
							Group group = new Group();
							group.setSize(spartania.getWidth(), spartania.getHeight());
							group.addActor(spartania);
							FocusContainer container = PopupUtils.surroundWithFocus(group, false, true);
							PiratesGame.instance.messageStage.addActor(container);
						}
						catch(Exception ex)
						{
							// If building or adding the popup throws, the game is reset directly,
							// so an escalated error ends in either the popup or a reset.
							PiratesGame.instance.resetGame();
						}
					}
				}));
				break;
		}

		// Logged for every code, including retryable ones that leave the switch early.
		Log2.logErrorMessage(TAG, "Sync error: Code: " + e.getStatusCode() + ";");

	}
	
	/**
	 * Sync once more and stop syncing when the user pauses
	 */
	public static void pause()
	{
		// The last sync passes resolveAfter true, so its failure is neither reported nor counted.
		// If a sync is already in flight, this call sends nothing, and sync is switched off either
		// way.
		if(shouldSyncData)
		{
			sync(true, null);
			PeretsSynchronizer.stopSync();

		}
	}
	
	/**
	 * Check if should sync
	 */
	public static void render(float delta)
	{
		// Perets.now() is compared in milliseconds against seconds × 1000; with
		// SECONDS_TO_SYNC_DATA 30, a sync starts 30000 ms after the last success. lastDataSync
		// moves only on success, so after a failure the condition stays true and a new sync starts
		// on the next frame with no request in flight.
		if(isSyncImmidiatlyWaiting || (shouldSyncData && Perets.now() - lastDataSync >= GameConfig.get().SECONDS_TO_SYNC_DATA * 1000.0F))
		{
			sync();

		}
	}
	
	/**
	 * Resume the game and sync if should
	 */
	public static void resume()
	{
		// If we are currently not playing so it will check whether we should reset the game
		if(!(PiratesGame.instance.getScreen() instanceof PvpBattleScreen))
		{
			// Restart the game if it was paused for too long
			if(lastDataSync < Perets.now() - GameConfig.get().TIME_TO_RESTART_GAME_AFTER_PAUSE_MINUTES * 1000.0F * 60.0F)
			{
				// The limit is measured from the last successful sync, not from the pause: with 10
				// minutes configured, a success older than 600000 ms resets the game.
				PiratesGame.instance.resetGame();
			}
			else if(!(PiratesGame.instance.getScreen() instanceof LoadingScreen))
			{
				// Sync stays off while the loading screen is shown.
				PeretsSynchronizer.startSync();
			}
		}
		else if(!(PiratesGame.instance.getScreen() instanceof LoadingScreen))
		{
			// During a battle the game is never reset on resume, however long the pause; only sync
			// is switched back on.
			PeretsSynchronizer.startSync();
		}
	}
	
	public static void startSync()
	{
		shouldSyncData = true;
	}
	
	public static void stopSync()
	{
		shouldSyncData = false;
	}
	
	public static void stopSync(boolean reset)
	{
		stopSync();
		// A reset also drains D's queued actions without sending them. It leaves
		// currentlySynchingActions and currentSyncActions alone, so a request already in flight
		// still finishes through its callbacks.
		if(reset)
		{
			updates = null;
			currentProgress = null;
			currentlySynching = false;
			D.getSyncActionsAndReset();
		}
	}

	/**
	 * The bundle being sent. It is kept between calls so that a bundle whose actions have length 2
	 * or more is reused instead of replaced.
	 */
	static SyncActionsBundle currentSyncActions;

	private static void sync()
	{
		// Passes along any callback that syncImmediately(AfterMethod) left waiting while another
		// sync ran.
		sync(false, waitingAfterMethod);
	}

	@SuppressWarnings("serial")
	private static void sync(final boolean resolveAfter, final AfterMethod method)
	{
		if(!currentlySynchingActions)
		{
			// Sync action data
			currentlySynchingActions = true;
			isSyncImmidiatlyWaiting = false;
			// The waiting flag and callback are cleared before the request so that a
			// syncImmediately during it queues afresh; the callback itself travels in the method
			// parameter.
			waitingAfterMethod = null;
			// A null bundle, or one whose actions have length under 2, is replaced by D's queued
			// actions, which also empties D's queue.
			if(currentSyncActions == null || currentSyncActions.actions == null || currentSyncActions.actions.length() < 2)
			{
				currentSyncActions = D.getSyncActionsAndReset();
			}

			try
			{
				LocalPerets.syncCharacterWithActionsIfNeeded(currentSyncActions.actions, new LoadingActionListener<SyncResult>(new IPeretsActionCompleteListener<SyncResult>()
				{
					@Override
					public void onComplete(SyncResult result)
					{

						// Clearing the guard first lets the callback at the end start another
						// sync.
						currentlySynchingActions = false;
						currentSyncActions = null;
						actionSyncRetryCounter = 0;

						// Update facebook invite accepted
						if(Perets.gameData() != null && result != null && result.facebookFriendsAccepted != null && (result.facebookFriendsAccepted > Perets.gameData().facebookInvitesAccepted))
						{
							// The invite count only grows; a smaller value from the server is
							// ignored.
							Perets.gameData().facebookInvitesAccepted = result.facebookFriendsAccepted;
						}
						// Update trophies
						if(Perets.gameData() != null && Perets.gameData().resources != null && result != null && result.newTrophies != null && !Perets.gameData().resources.newTrophies.equals(result.newTrophies))
						{
							// ResourceHolder is posted only when the trophy value actually
							// changed.
							Perets.gameData().resources.newTrophies = result.newTrophies;
							EventBus.post(new ResourceHolder());
						}

						if(Perets.gameData() != null && result != null && result.shieldEnabledTime != null)
						{
							Perets.gameData().shieldEnabledTime = result.shieldEnabledTime;
						}

						if(Perets.gameData() != null && result != null && result.extraData != null)
						{
							if(result.extraData.boughtChestData != null)
							{
								EventBus.post(new ChestSlotWrapper(result.extraData.boughtChestData));
							}

							if(result.extraData.gotChestData != null)
							{
								// The slot is updated before ChestSlotHolder is posted, so
								// listeners read the new data; a loader pending through
								// StateManager is cleared once.
								D.updateSlot(result.extraData.gotChestData.chestSlot, result.extraData.gotChestData.slotData);
								
								if(StateManager.shouldLoadWhenGoBack)
								{
									StateManager.shouldLoadWhenGoBack = false;
									PiratesGame.instance.clearLoader();
								}
								
								EventBus.post(new ChestSlotHolder(result.extraData.gotChestData.chestSlot));
							}
							
							if(result.extraData.gotDailyPrize != null)
							{
								Perets.gameData().profile.nextDailyQuestRewardToCollect = result.extraData.gotDailyPrize.nextDailyPrizeToCollect;
								EventBus.post(new ChestPrizeHolder(result.extraData.gotDailyPrize));
							}
							
							if(result.extraData.questChestPrize != null)
							{
								final ChestSlotData questChestPrize = result.extraData.questChestPrize;
								// Popups for quest, event and free chests are built on the render
								// thread; the other branches update data directly.
								Gdx.app.postRunnable(new ActionRunnable(new Action2()
								{
									@Override
									public void run()
									{
										super.run();
										
										// The next daily quest reward is advanced before the quest
										// GUI refresh, then prizes are added and the opened chest
										// is shown.
										Perets.gameData().profile.nextDailyQuestRewardToCollect = questChestPrize.nextChest;
										EventBus.post(new DailyQuestUpdateEvent());
										D.addChestPrizes(questChestPrize.getPrizes());
										PopupHelper.showChestPopup(new OpenChestContainer(questChestPrize, -1), false, true);
									}
								}));
							}

							if(result.extraData.eventChestPrize != null)
							{
								final ChestSlotData eventChestPrize = result.extraData.eventChestPrize;
								Gdx.app.postRunnable(new ActionRunnable(new Action2()
								{
									@Override
									public void run()
									{
										super.run();

										D.finishCurrentUserEventGuiOnly();
										D.addChestPrizes(eventChestPrize.getPrizes());
										PopupHelper.showChestPopup(new OpenChestContainer(eventChestPrize, -1), false, true);
									}
								}));
							}

							if(result.extraData.gotFreeChest != null)
							{
								final FreeChestPrizeModel gotFreeChest = result.extraData.gotFreeChest;
								Gdx.app.postRunnable(new ActionRunnable(new Action2()
								{
									@Override
									public void run()
									{
										super.run();

										EventBus.post(new FreeChestClaimEvent());

										D.collectFreeChest(gotFreeChest);
										// A FREE-level, OPENED ChestSlotData is built from the
										// prize so the same OpenChestContainer popup can show it,
										// with slot -1 as for the quest and event chests.
										ChestSlotData data = new ChestSlotData(ChestLevel.FREE.getSerialNumber(), ChestState.OPENED, 0L, gotFreeChest, 0);
										PopupHelper.showChestPopup(new OpenChestContainer(data, -1), false, true);
									}
								}));
							}
							
							if(result.extraData.freeChestData != null)
							{
								// Free chest counts are written at once; only the update event
								// waits for the render thread.
								Perets.gameData().profile.availableFreeChests = result.extraData.freeChestData.availableChests;
								Perets.gameData().profile.nextFreeChestToCollect = result.extraData.freeChestData.lastCollected;
								Gdx.app.postRunnable(new ActionRunnable(new Action2()
								{
									@Override
									public void run()
									{
										super.run();
										EventBus.post(new FreeChestDataUpdatedEvent());
									}
								}));
							}
							
						}

						// Only success moves this timestamp, which drives both the interval in
						// render and the restart check in resume.
						lastDataSync = Perets.now();

						if(method != null)
						{
							// The callback runs only on success; on failure it is dropped.
							method.after();
						}

					}

					@Override
					public void onFail(PeretsError e)
					{

						currentlySynchingActions = false;
						// Dropping the bundle means the next sync takes a fresh one from D instead
						// of resending this one.
						currentSyncActions = null;
						// resolveAfter is true only for the last sync from pause.
						if(!resolveAfter)
						{
							handleError(e);
							actionSyncRetryCounter++;
						}
					}
				}, currentSyncActions.showLoading, false));
			}
			catch(Exception e)
			{
				// Unlike onFail, an exception keeps currentSyncActions, so the next sync resends
				// that bundle if its actions have length 2 or more.
				currentlySynchingActions = false;
				if(!resolveAfter)
				{
					// Code -1 is retryable in handleError, so an exception counts as an ordinary
					// retry.
					handleError(new PeretsError(-1, "Exception happened"));
					actionSyncRetryCounter++;
				}
				Log2.logException(TAG, e);
			}
		}
	}
	
	/**
	 * Sync immidiately
	 */
	public static void syncImmediately()
	{
		// If no sync is running, sync clears this flag at once; otherwise it stays set and render
		// starts the sync after the current one ends.
		isSyncImmidiatlyWaiting = true;
		sync(false, null);
	}
	
	public static void syncImmediately(AfterMethod method)
	{
		// As above, a request made while a sync runs waits, with its callback, for render.
		isSyncImmidiatlyWaiting = true;
		waitingAfterMethod = method;
		sync(false, method);
	}

	/**
	 * Sync immidiately with loading
	 */
	public static void syncImmediatelyWithLoading()
	{
		// Calls resetLoading before the request; otherwise the same as syncImmediately().
		PiratesGame.instance.resetLoading();
		isSyncImmidiatlyWaiting = true;
		sync(false, null);
	}
}
