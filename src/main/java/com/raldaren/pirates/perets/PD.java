/*
 * Records player progress on Perets.gameData().profile, reached through realData() on every
 * access: counters, flags, and timestamps made from Perets.now() milliseconds, mostly under
 * history.lastDates. Only dailyQuestBattleWin and lastViewedShop call D.syncActionObject, the
 * latter without touching the local profile. deltaData() exposes D's profile, which no method here
 * writes.
 */
package com.raldaren.pirates.perets;

import com.raldaren.pirates.Enums.InteractionState;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.Models.User.Profile.ProfileModel;

import java.util.Date;

public class PD {
	private static String TAG = "PD";

	public static void interactionHandled(String type, String target, InteractionState state) {

	}

	/**
	 * Each call counts one showing; -1 counts a decline and keeps the old latest rank. E.g.
	 * rateUs(4) sets rank 4; a later rateUs(-1) adds one shown and one declined, and the rank
	 * stays 4.
	 */
	public static void rateUs(int stars) {
		realData().history.rankus.rankusShownCount++;
		if (stars == -1) {
			realData().history.rankus.rankusDeclinedCount++;
		} else {
			realData().history.rankus.rankusLatestRank = stars;
		}
	}

	public static void purchaseClicked(String productId) {
	}

	/**
	 * Reads D.deltaData(), a source separate from realData(); nothing in this class writes through
	 * it.
	 */
	public static ProfileModel deltaData() {
		return D.deltaData().profile;
	}

	public static ProfileModel realData() {
		return Perets.gameData().profile;
	}

	public static void dailyQuestReset() {
		realData().dailyQuestWins = 0;
		// Stores the raw Perets.now() value, not a Date, so this field holds milliseconds.
		realData().nextDailyQuestRewardToCollect = Perets.now();
	}

	/**
	 * Wins are added only while the count is below DAILY_QUEST_MAX_WINS. The same amount is
	 * passed to D.syncActionObject, so local and synced counts move together. With a max of 3 and
	 * 2 wins, adding 1 gives 3, and later calls add nothing.
	 */
	public static void dailyQuestBattleWin(Integer attacksLeft) {
		if (realData().dailyQuestWins < GameConfig.getConfig().DAILY_QUEST_MAX_WINS) {
			realData().dailyQuestWins += attacksLeft;
			D.syncActionObject.dailyQuestBattleWin(attacksLeft);
		}
	}

	public static void staminaUsed() {
		realData().history.lastDates.staminaLastUsed = new Date(Perets.now());
	}

	/**
	 * Shared hook for the gold, gems and energy collection methods below; its empty body makes
	 * them change nothing.
	 */
	public static void anythingCollected() {
	}

	public static void goldCollected() {
		anythingCollected();
	}

	public static void gemsCollected() {
		anythingCollected();
	}

	public static void energyCollected() {
		anythingCollected();
	}

	/**
	 * Forwards to the sync object only; no local profile field is set.
	 */
	public static void lastViewedShop() {
		D.syncActionObject.lastViewedShop();
	}

	public static void setWinWith1Soldier() {
		realData().wonWith1Soldier = true;
	}

	public static void winWithoutLoosingSoldiers() {
		realData().wonWithoutLoosingSoldiers = true;
	}

	public static void resetLoseStreak() {
		realData().loseStreak = 0;
	}

	public static void increaseLoseStreak() {
		realData().loseStreak++;
	}

	public static void incrementTotalWins() {
		realData().totalWins++;
	}

	/**
	 * Unboxes gold, so a null argument throws NullPointerException before the total changes.
	 */
	public static void addToTotalGoldStolen(Long gold) {
		realData().totalStolenGold += gold;
	}

	/**
	 * Recomputed from current food and capacity rather than adjusted, so the stored value stays
	 * stale until this runs again after a change.
	 */
	public static void energyPercentageChanged() {

		Double perc = (double) (Perets.gameData().resources.food / Perets.gameData().getFoodCapacity());
		realData().energyPercentage = perc.floatValue();
	}

	public static void goldPercentageChanged() {
		Double perc = (double) (Perets.gameData().resources.gold / Perets.gameData().getGoldCapacity());
		realData().goldPercentage = perc.floatValue();
	}

	public static void buyShip() {
		realData().history.lastDates.buyShip = new Date(Perets.now());
	}

	public static void buyMiner() {
		realData().history.lastDates.buyMiner = new Date(Perets.now());
	}

	public static void buyStat() {
		realData().history.lastDates.buyStat = new Date(Perets.now());
	}

	public static void specialOfferDontShow() {
		realData().history.lastDates.specialOfferDontShow = new Date(Perets.now());

	}

	public static void lastGamePlayed() {
		realData().history.lastDates.lastGamePlayed = new Date(Perets.now());
	}

	public static void lastPvpBattle() {
		realData().history.lastDates.lastPvpBattle = new Date(Perets.now());
	}

	public static void lastPushNotification() {
		realData().history.lastDates.lastPushNotification = new Date(Perets.now());
	}

	public static void lastTriggerSent() {
		realData().history.lastDates.lastTriggerSent = new Date(Perets.now());
	}

	public static void lastPushSent() {
		realData().history.lastDates.lastPushSent = new Date(Perets.now());
	}

	public static void lastAchievement() {
		realData().history.lastDates.lastAchievement = new Date(Perets.now());
	}

	public static void lastPlanetFinished() {
		realData().history.lastDates.lastPlanetFinished = new Date(Perets.now());
	}

	/**
	 * Replaces any earlier feedback text instead of appending to it.
	 */
	public static void setFeedBack(String data) {
		realData().history.feedbackHistory = data;
	}
	
	

}
