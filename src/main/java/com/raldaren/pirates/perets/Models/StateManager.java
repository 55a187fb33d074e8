package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.Enums.PlatformLoginStatus;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.callbacks.GameContext;
import com.raldaren.pirates.perets.Results.OpponentsListResult;
import com.raldaren.pirates.battle.PvpBattleScreen;

/**
 * A class that keeps the user's state.
 */
public class StateManager {
  /**
   * All state here is static and shared process-wide. Most fields start as null, false, 0 or -1,
   * so readers must tolerate those defaults. Long polling is a compile-time constant, and it is
   * off.
   */
  public final static boolean IS_LONG_POLLING = false;

  /**
   * Holds cached opponents list of the leaderboard (to avoid costant network calls on basic UI interactions)
   */
  public static OpponentsListResult cachedMyRankingOpponents = null;

  /**
   * Same caching purpose as above, for the leaderboard; null means not cached.
   */
  public static OpponentsListResult cachedLeaderboardOpponents = null;

  /**
   * Cached top friends list; null means not cached.
   */
  public static OpponentsListResult cachedTopFriends = null;
  /**
   * The login platform status (whether the user logged in with Facebook, with the Perets platform or not at all).
   */
  public static PlatformLoginStatus platformLoginStatus = null;

  /**
   * In case the Facebook deeplink data exists, it shall be stored here until the game has a screen to display
   */
  public static GameContext facebookDeepLinkData = null;

  /**
   * Last sign in time of the user to clans section
   */
  public static long ClansLastUpdatedTime = 0;

  /**
   * Whether the socket failed to establish (or it already dropped) if true we shall activate the regular poll (not only the heartbeat).
   */
  public static boolean isSocketFailed = false;

  /**
   * Has the user got new conversations that he hasn't read since the last time he looked
   */
  public static int newChatMessages = 0;

  /**
   * The index of the last chest slot that was added when the user aquired a new chest.
   */
  public static int lastChestSlotAdded = -1;

  /**
   * Indication that the fight that the user is currently in is paused
   */
  public static boolean isFightPaused = false;

  /**
   * If the app is currently inside a PvP start game sequene, this flag will be set to true.
   */
  public static boolean shouldLoadWhenGoBack = false;

  /**
   * Indication if the facebook inviting friends reward should be displayed
   */
  public static boolean shouldShowFacebookInvitesReward = true;
  /**
   * Off by default, so the clan war tab stays hidden until this is set.
   */
  public static boolean shouldShowClanWarTab = false;

  /**
   * Handles the poll rate.
   */
  public static boolean intensivePoll = false;
  /**
   * Tells us whether the user is looking for a co-op game (auto-match).
   */
  public static boolean isLookingForCoopGame = false;
  
  /**
   * Tells us whether the user is looking for a Pvp game (auto-match).
   */
  public static boolean isLookingForPvpGame = false;

  /**
   * Returns the poll interval; intensive polling is used when requested or while in a PvP battle.
   */
  public static float getPollInterval() {
    // Re-evaluated on every call, so changes to intensivePoll or to the current screen take effect
    // at the next interval request.
    return (intensivePoll || PiratesGame.instance.getGameScreen() instanceof PvpBattleScreen ? GameConfig.get().SECONDS_BETWEEN_POLLS_INTENSIVE : GameConfig.get().SECONDS_BETWEEN_POLLS_NOT_INTENSIVE);
  }
}
