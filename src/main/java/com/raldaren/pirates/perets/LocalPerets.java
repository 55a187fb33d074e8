/*
 * Carries out player operations on the client: it applies battle outcomes to local player data,
 * builds start-level objects for solo, coop, PVP and scripted battles, grants chest and social
 * rewards, and forwards tutorial progress. Most methods change state through calls on D and PD and
 * the static Perets game data. After changing resources they usually post a ResourceHolder on the
 * EventBus, then report through the given callback. Start methods fetch an opponent through
 * Perets, bake its spartania when present, and wrap it through a getLevelResult overload.
 * syncCharacterWithActionsIfNeeded is the one method that builds a request body itself.
 */
package com.raldaren.pirates.perets;

import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup.EnemiesManager;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.RankHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ResourceHolder;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets2.events.SpecialEventHelper;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Models.Fighting.EndBattleDataObject;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.Fighting.ScriptedPvpMatchData;
import com.raldaren.pirates.perets.Models.User.EventTargetCurrency;
import com.raldaren.pirates.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.ClaimFacebookRewardResult;
import com.raldaren.pirates.perets.Results.CoopStartLevelData;
import com.raldaren.pirates.perets.Results.CreateFakeOpponent;
import com.raldaren.pirates.perets.Results.FinishLevelResult;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.perets.Results.OpponentsListResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.perets.Results.PvpMatchData;
import com.raldaren.pirates.perets.Results.PvpStartLevelData;
import com.raldaren.pirates.perets.Results.ScriptedPvpStartLevelData;
import com.raldaren.pirates.perets.Results.StartBattleData;
import com.raldaren.pirates.perets.Results.SyncResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only static members; the one field is the logging tag, so calls share no state here beyond
 * what Perets, D and PD keep.
 */
public class LocalPerets
{

	/*
	 * SERVER FUNCTIONS
	 */
	public static final String TAG = "LocalPerets";

	/**
	 * Posts a sync request. clientPeretsTime is always sent; character, deviceId and lastLoginIn
	 * are added only when present, so the body holds one to four entries.
	 */
	public static void syncCharacterWithActionsIfNeeded(String character, LoadingActionListener<SyncResult> callback) 
	{
		HashMap<String, Object> bodyParams = new HashMap<String, Object>(3);

		// add client time.
		bodyParams.put("clientPeretsTime", Perets.now());

		// add character if given.
		if(character != null && character.length() > 2)
		{
			// Reached only for a name of three or more characters: "abc" is sent, while null, ""
			// or "ab" leave the key out.
			bodyParams.put("character", character);
			Log2.logDebug(TAG, "SyncServer: " + character);
		}

		if(PiratesGame.instance.getAds().getDeviceId() != null)
		{
			bodyParams.put("deviceId", PiratesGame.instance.getAds().getDeviceId());
		}

		// Needs both the loaded game data and a non-null lastLoginIn; otherwise the key is omitted
		// rather than sent as null.
		if(Perets.gameData() != null && Perets.gameData().lastLoginIn != null)
		{
			bodyParams.put("lastLoginIn", Perets.gameData().lastLoginIn);
		}

		PeretsRequest.makePostRequest(PeretsApiConfig.URL_CHARACTER_SYNC_WITH_ACTIONS(), bodyParams, callback, SyncResult.class, true);
	}

	/**
	 * Applies a finished battle locally in a fixed order: streak and win counters, rank-up flag,
	 * trophies and gold, a resource refresh event, trophy submission, the server report, attack
	 * count, arena, skulls, then the end-of-battle summary and event progress. The callback always
	 * receives true, and its result does not depend on finishPvcLevel, whose listener only logs a
	 * failure.
	 */
	public static void finishLevel(FinishLevelResult finishLevelResult, LoadingActionListener<BooleanResult> callback)
	{
		// Update lose streak
		if(finishLevelResult.localPlayerWon)
		{
			PD.resetLoseStreak();
		}
		else
		{
			PD.increaseLoseStreak();
		}

		// On a win, opponent must be non-null here; finishPvcLevel below reads opponent._id on
		// every call, win or loss.
		if(finishLevelResult.localPlayerWon)
			EnemiesManager.getInstance().wonFight(finishLevelResult.opponent._id);

		if(finishLevelResult.localPlayerWon)
			PD.incrementTotalWins();

		// goldWon is unboxed here and again for addGold, so it must be non-null; zero or negative
		// gold skips only the stolen-gold total.
		if(finishLevelResult.goldWon > 0L)
			PD.addToTotalGoldStolen(finishLevelResult.goldWon.longValue());
		
		// Runs before addNewTrophies, so shouldRankUp is given the gain while the stored trophies
		// still hold the pre-battle value.
		if (RankHelper.shouldRankUp(finishLevelResult.localGotTrophies)) GameConfig.shouldShowRankUp = true; 
		
		D.addNewTrophies(finishLevelResult.localGotTrophies);

		D.addGold(finishLevelResult.goldWon.longValue());

		EventBus.post(new ResourceHolder());

		// Reads newTrophies after addNewTrophies, so the submitted total already includes this
		// battle's gain.
		PiratesGame.instance.getNetwork().submitTrophies(Perets.LoggedInUser.spartania.resources.getNewTrophies().longValue());

		// The second argument is false for opponent ids containing "FAKE": "FAKE_7" gives false,
		// "a1b2" gives true.
		Perets.finishPvcLevel(finishLevelResult, !finishLevelResult.opponent._id.contains("FAKE"), new LoadingActionListener<>(new IPeretsActionCompleteListener<BooleanResult>()
		{
			@Override
			public void onComplete(BooleanResult result) 
			{

			}

			@Override
			public void onFail(PeretsError error) 
			{
				Log2.logErrorMessage(TAG, "finishPvcLevel failed: " + error.getMessage());
			}
		}));

		// Passes the attack count read from game data plus one, e.g. 9 stored attacks gives 10.
		D.finishLevel(Perets.gameData().numOfAttacks + 1L);

		// The arena is recalculated from the stored newTrophies, which already hold this battle's
		// gain (addNewTrophies above).
		D.recalculateArena(Perets.LoggedInUser.spartania.resources.newTrophies, Perets.LoggedInUser.spartania.resources.arena);


		/**
		 * SKULLS LOGIC : 
		 * 
		 * skulls are kept only on battles that 
		 * 
		 *  1. are not a barbarian level
		 *   
		 *  2. are not attacking your facebook friend
		 * 
		 *  3. are not in tutorial mode, and a skull chest is still available
		 *      
		 *  otherwise the won skulls are reset to zero.
		 *      **/
		if(finishLevelResult.skullsWon > 0 && !finishLevelResult.isBarbarianAttack && !finishLevelResult.isFacebookFriend)
		{
			// Outside the tutorial and first attacks, with a chest count above zero, the skulls
			// are credited. Otherwise they are zeroed, so the summary built below reports 0. For
			// barbarian or friend battles skullsWon is zeroed as well, in the branch below.
			if(PiratesGame.instance.isInTutorialOrFirstAttacks() == false && getSkullChestCount()>0){
				// skullsWon is left unchanged on this path, so the summary built below reports the
				// credited amount.
				PD.dailyQuestBattleWin(finishLevelResult.skullsWon);
			}
			else{
				finishLevelResult.skullsWon=0;
			}
		}
		else if(finishLevelResult.isBarbarianAttack || finishLevelResult.isFacebookFriend)
		{
			finishLevelResult.skullsWon=0;
		}

		PD.lastGamePlayed();

		// Built after the skull branches, so the stored summary shows zero skulls whenever they
		// were not credited; it is kept on Perets for later readers.
		Perets.endBattleDataObject = EndBattleDataObject.fillData(finishLevelResult.localGotTrophies, finishLevelResult.goldWon, finishLevelResult.skullsWon,finishLevelResult.chestLevel);
		
		// check if we need to add event data
		addRelevantCurrencyToEventDataIfNeeded(finishLevelResult);

		// Reached on every path; nothing above reports failure to the callback.
		callback.onComplete(new BooleanResult(true));
	}
	
	/**
	 * Works from delta = nextDailyQuestRewardToCollect - now and the frequency F. With F = 100:
	 * delta 30 gives 1, delta 150 gives 0, delta 250 gives 2, and a collection time already past
	 * gives 2. A delta of exactly F falls into the 0 case; exactly 2F falls into the 2 case.
	 */
	private static int getSkullChestCount(){
		
		if(Perets.gameData().profile.nextDailyQuestRewardToCollect>= Perets.now()){
			if(Perets.gameData().profile.nextDailyQuestRewardToCollect - Perets.now() < GameConfig.getConfig().DAILY_QUEST_PRIZE_FREQUENCY){
				return 1;
			}
			else if(Perets.gameData().profile.nextDailyQuestRewardToCollect - Perets.now() < GameConfig.getConfig().DAILY_QUEST_PRIZE_FREQUENCY*2){
				return 0;
			}
			else{
				return 2;
			}
		}
		else
			return 2;
		
	}
	
	/**
	 * Adds battle results to the current event only while an event is active and its endDate has
	 * not passed. The amount added is chosen by targetCurrency; any other currency adds nothing.
	 */
	private static void addRelevantCurrencyToEventDataIfNeeded(FinishLevelResult finishLevelResult) 
	{
		if(SpecialEventHelper.isEventActive() && Perets.gameData().events.currEvent.endDate >= Perets.now())
		{
			// targetCurrency must be non-null, since equals is called on it.
			if(Perets.gameData().events.currEvent.targetCurrency.equals(EventTargetCurrency.gold))	// if event currency is equal to the battle currency, add amount according to amount won in battle
			{
				// A null goldWon counts as 0; intValue keeps only the low 32 bits of values beyond
				// the int range.
				int addedTargetAmount = finishLevelResult.goldWon == null ? 0 : finishLevelResult.goldWon.intValue();
				Perets.gameData().events.currEvent.targetAmountReached += addedTargetAmount;
			}	
			else if(Perets.gameData().events.currEvent.targetCurrency.equals(EventTargetCurrency.skulls)) // if event currency is equal to the battle currency, add amount according to amount won in battle
			{ 
				// Skull events read replayModel.skullsWon; a null replayModel adds 0.
				int addedTargetAmount = finishLevelResult.replayModel == null ? 0 : finishLevelResult.replayModel.skullsWon;
				Perets.gameData().events.currEvent.targetAmountReached += addedTargetAmount;
			}
			else if(Perets.gameData().events.currEvent.targetCurrency.equals(EventTargetCurrency.trophies)) // if event currency is equal to the battle currency, add amount according to amount won in battle
			{ 
				// A null localGotTrophies adds 0.
				int addedTargetAmount = finishLevelResult.localGotTrophies == null ? 0 : finishLevelResult.localGotTrophies.intValue();
				Perets.gameData().events.currEvent.targetAmountReached += addedTargetAmount;
			}
		}
	}

	/**
	 * Wraps a NewStartLevelData built with CreateFakeOpponent.getMe() as the second party and the
	 * fixed flags false, false, true; replayId goes to the PVP wrapper.
	 */
	public static PvpStartLevelData getPvpStartLevelData(OpponentIdentificationModel opponent, StartBattleData battleData, int arenaId, String replayId)
	{
		PvpStartLevelData startLevelData =  new PvpStartLevelData(new NewStartLevelData(opponent, CreateFakeOpponent.getMe(), false, false, true, battleData, arenaId), replayId);
		return startLevelData;
	}

	/**
	 * build start level results. 
	 */
	public static NewStartLevelData getLevelResult(OpponentIdentificationModel opponentToStartWith, Boolean isVisitOnly)
	{
		// Defaults: not the player's own camp, matchmaking succeeded.
		return getLevelResult(opponentToStartWith, isVisitOnly, false, true);
	}

	/**
	 * build start level results 
	 */
	public static NewStartLevelData getLevelResult(OpponentIdentificationModel opponentToStartWith, Boolean isVisitOnly, Boolean isMyCamp, Boolean matchMakingSuccess)
	{
		// Uses an empty warId.
		return getLevelResult(opponentToStartWith, isVisitOnly, isMyCamp, matchMakingSuccess, "");
	}

	/**
	 * build start level results 
	 */
	public static NewStartLevelData getLevelResult(OpponentIdentificationModel opponentToStartWith, Boolean isVisitOnly, String warId)
	{
		// Defaults isMyCamp to false and matchMakingSuccess to true, then passes the warId on.
		return getLevelResult(opponentToStartWith, isVisitOnly, false, true, warId);
	}

	/**
	 * build start level results 
	 */
	public static ScriptedPvpStartLevelData getScriptedPvpStartLevelData(ArrayList<BattleActionModel> battleStartActionList, ArrayList<BattleActionModel> battleLoopActionList
			, OpponentIdentificationModel opponentToStartWith, StartBattleData battleData, int arenaId, String replayId)
	{
		// Built like getPvpStartLevelData. The action lists are then assigned by reference, so
		// later changes to the caller's lists are seen here.
		ScriptedPvpStartLevelData startLevelData =  new ScriptedPvpStartLevelData(new NewStartLevelData(opponentToStartWith, CreateFakeOpponent.getMe(), false, false, true, battleData, arenaId));
		startLevelData.battleId = replayId;
		startLevelData.scriptedOpponentIdentification.startActions = battleStartActionList;
		startLevelData.scriptedOpponentIdentification.loopActions = battleLoopActionList;
		return startLevelData;
	}

	/**
	 * build start level results 
	 */
	public static CoopStartLevelData getLevelResult(OpponentIdentificationModel opponentToStartWith, OpponentIdentificationModel offenseMate, String battleId, Boolean isVisitOnly, String warId)
	{
		// The opponent data comes from the five-argument overload with isMyCamp false and
		// matchmaking true; mate and battleId are set afterwards.
		CoopStartLevelData startLevelData = new CoopStartLevelData(getLevelResult(opponentToStartWith, isVisitOnly, false, true, warId));
		startLevelData.offenseMate = offenseMate;
		startLevelData.battleId = battleId;

		return startLevelData;
	}

	/**
	 * build start level results 
	 */
	public static ScriptedPvpStartLevelData getLevelResult(	ScriptedPvpMatchData scriptedData, String battleId, Boolean isVisitOnly, String warId)
	{
		// scriptedData must be non-null; its identification model is the opponent, and its action
		// lists are assigned by reference.
		ScriptedPvpStartLevelData startLevelData = new ScriptedPvpStartLevelData(getLevelResult(scriptedData.identificationModel, isVisitOnly, false, true, warId));
		startLevelData.battleId = battleId;
		startLevelData.scriptedOpponentIdentification.startActions = scriptedData.startActions;
		startLevelData.scriptedOpponentIdentification.loopActions = scriptedData.loopActions;
		return startLevelData;
	}

	/**
	 * build start level results 
	 */
	public static NewStartLevelData getLevelResult(OpponentIdentificationModel opponentToStartWith, Boolean isVisitOnly, Boolean isMyCamp, Boolean matchMakingSuccess, String warId)
	{
		// Base for the other getLevelResult overloads; warId is set after construction, so ""
		// stays "" and is not replaced.
		NewStartLevelData startLevelData = new NewStartLevelData(opponentToStartWith, isVisitOnly, isMyCamp, matchMakingSuccess);
		startLevelData.warId = warId;
		return startLevelData;
	}

	/**
	 * Start a single player level versus the real given player.
	 */
	public static void startLevel(final OpponentIdentificationModel opponentToStartWith, final boolean isVisitOnly, final LoadingActionListener<NewStartLevelData> callback)
	{
		// A null opponent fails at once with 400 BAD_REQ and makes no fetch. This variant passes
		// false as the fetch's second argument, unlike the id-based startLevel.
		if(opponentToStartWith != null)
		{
			Perets.getSpecificOpponent(opponentToStartWith._id, false, isVisitOnly, new LoadingActionListener<>(new IPeretsActionCompleteListener<OpponentIdentificationModel>()
			{
				@Override
				public void onComplete(OpponentIdentificationModel result)
				{
					// The fetched model is not used; start data is built from the model passed in.
					NewStartLevelData startLevelData = getLevelResult(opponentToStartWith, isVisitOnly);
					callback.onComplete(startLevelData);
				}

				@Override
				public void onFail(PeretsError error)
				{
					// Any fetch failure is replaced with a 500 CANT_MATCH error, so the original
					// code and message are lost.
					PeretsError massegedError = new PeretsError(500, LocalizationHolder.getCurrentLocalization().CANT_MATCH);
					callback.onFail(massegedError);
				}
			}));
		}
		else
		{
			callback.onFail(new PeretsError(400, LocalizationHolder.getCurrentLocalization().BAD_REQ));
		}
	}

	/**
	 * Start a single player level versus the opponent according to given id, prepare it as coop opponent.
	 */
	public static void startCoopLevel(String opponentIdentificationId, String mateOpponentIdentificationId, final String battleId, final LoadingActionListener<CoopStartLevelData> callback)
	{
		// Only the opponent id is checked; the mate id goes to getOpponentAndMate as given, even
		// if null.
		if(opponentIdentificationId != null)
		{
			Perets.getOpponentAndMate(opponentIdentificationId, mateOpponentIdentificationId, new LoadingActionListener<>(new IPeretsActionCompleteListener<OpponentsListResult>() {

				@Override
				public void onComplete(OpponentsListResult result) {
					// Expects index 0 to be the target and index 1 the mate; a list with fewer
					// than two entries throws before the callback runs.
					if(result.getOpponents().get(0).spartania != null)  result.getOpponents().get(0).spartania.bake();
					if(result.getOpponents().get(1).spartania != null)  result.getOpponents().get(1).spartania.bake();

					// Coop starts are never visit-only and use an empty warId.
					CoopStartLevelData startLevelData = getLevelResult(result.getOpponents().get(0), result.getOpponents().get(1), battleId, false, "");
					callback.onComplete(startLevelData);
				}

				@Override
				public void onFail(PeretsError error) {
					callback.onFail(error);
				}
			}));
		}
		else
		{
			callback.onFail(new PeretsError(400, LocalizationHolder.getCurrentLocalization().BAD_REQ));
		}
	}

	/**
	 * Start a single player level versus the opponent according to given id.
	 */
	public static void startLevel(String opponentIdentificationId, boolean isVisitOnly, boolean isMatchMakingId, final LoadingActionListener<NewStartLevelData> callback)
	{
		// Uses an empty warId.
		startLevel(opponentIdentificationId, "", isVisitOnly, isMatchMakingId, callback);
	}

	/**
	 * Start a single player level versus the opponent according to given id.
	 */
	public static void startLevel(String opponentIdentificationId, final String warId, final boolean isVisitOnly, boolean isMatchMakingId, final LoadingActionListener<NewStartLevelData> callback)
	{
		if(opponentIdentificationId != null)
		{
			// Unlike the model-based startLevel, the fetched model is used, and errors are
			// forwarded unchanged.
			Perets.getSpecificOpponent(opponentIdentificationId, true, isVisitOnly, new LoadingActionListener<>(new IPeretsActionCompleteListener<OpponentIdentificationModel>()
			{
				@Override
				public void onComplete(OpponentIdentificationModel data)
				{
					// Baked before the start data is built, so the start data holds the baked
					// model.
					if(data.spartania != null)
						data.spartania.bake();

					NewStartLevelData startLevelData = getLevelResult(data, isVisitOnly, warId);
					callback.onComplete(startLevelData);
				}

				@Override
				public void onFail(PeretsError error)
				{
					callback.onFail(error);
				}
			}));
		}
		else
		{
			callback.onFail(new PeretsError(400, LocalizationHolder.getCurrentLocalization().BAD_REQ));
		}
	}

	/**
	 * Start a PVP attack on given readyReplay
	 */
	public static void startPvpLevel(String readyReplayId, final String battleId, final LoadingActionListener<NewStartLevelData> callback) 
	{
		if(readyReplayId != null)
		{
			Perets.getPvpOpponent(readyReplayId, new LoadingActionListener<>(new IPeretsActionCompleteListener<PvpMatchData>() {
				@Override
				public void onComplete(PvpMatchData matchData) {
					// Null match data or a null opponent goes to this listener's own onFail with
					// code -1, which forwards it to the callback.
					if(matchData != null && matchData.opponent != null) {
						if(matchData.opponent.spartania != null){
							matchData.opponent.spartania.bake();
						}

						// battleId is passed as the replay id of the PVP start data.
						PvpStartLevelData data = getPvpStartLevelData(matchData.opponent,matchData.battleData, matchData.arenaId,battleId);
						callback.onComplete(data);
					}
					else {
						onFail(new PeretsError(-1, "Got null result"));
					}
				}

				@Override
				public void onFail(PeretsError error) {
					callback.onFail(error);
				}
			}));
		}
		else
		{
			callback.onFail(new PeretsError(400, LocalizationHolder.getCurrentLocalization().BAD_REQ));
		}
	}

	/**
	 * Tell the server to start scripted pvp level for tutorial.
	 */
	public static void getTutorialOpponent(final LoadingActionListener<ScriptedPvpStartLevelData> callback)
	{
		// The scripted match data must be non-null; the arena id is fixed at 0 and battleId comes
		// from the server data.
		Perets.getScriptedTutorialOpponent(new LoadingActionListener<>(new IPeretsActionCompleteListener<ScriptedPvpMatchData>()
		{
			@Override
			public void onComplete(ScriptedPvpMatchData data)
			{
				if(data.identificationModel.spartania != null)
					data.identificationModel.spartania.bake();

				ScriptedPvpStartLevelData startLevelData = getScriptedPvpStartLevelData(data.startActions, data.loopActions, data.identificationModel, data.battleData, 0, data.battleId);

				callback.onComplete(startLevelData);
			}

			@Override
			public void onFail(PeretsError error)
			{
				callback.onFail(error);
			}
		}));
	}

	/**
	 * Clamps the slot index to 0..NUM_OF_CHESTS_SLOTS-1: with 4 slots, 7 becomes 3 and -2 becomes
	 * 0. It charges the slot's finish-now price in gems, and on success finishes that slot.
	 * callback may be null.
	 */
	public static void finishOpenChestNow(final int chestSlotIndex, final LoadingActionListener<ChestSlotData> callback)
	{

		final int chestSlotFinalIndex = Math.max(0, Math.min(GameConfig.getConfig().NUM_OF_CHESTS_SLOTS - 1, chestSlotIndex));
		final ChestSlotData chestSlotData = Perets.gameData().chestSlots.get(chestSlotFinalIndex);

		TakeResourceHelper.Take(Long.valueOf(chestSlotData.getFinishNowGemsPrice().longValue()), ResourcesEnum.gems, true, new IPeretsActionCompleteListener<Boolean>()
		{
			@Override
			public void onComplete(Boolean result)
			{
				// Records the unclamped chestSlotIndex together with Take's Boolean result.
				D.syncActionObject.chestFinishNow(chestSlotIndex, true, result);
				// Taken before finishOpenProgressNow, so the callback receives the slot as it was
				// before finishing.
				ChestSlotData chestSlotDataCopy = chestSlotData.duplicate();

				D.finishOpenProgressNow(chestSlotFinalIndex);

				// Uses the unclamped index, e.g. 2 gives "CLICK_CHEST_ICON2".
				EventBus.post(new TextHolder("CLICK_CHEST_ICON" + chestSlotIndex));
				EventBus.post(new TextHolder("CHEST_OPEN_CLICKED"));

				if(callback != null) callback.onComplete(chestSlotDataCopy);
			}

			@Override
			public void onFail(PeretsError error)
			{
				// Any charge failure reaches the callback as a 500 error with an empty message.
				if(callback != null) callback.onFail(new PeretsError(500, ""));
			}
		});
	}

	/**
	 * client called on facebook like hence now a user can get reward.
	 */
	public static void clickOnFacebookLike()
	{
		D.clickOnFacebookLike();
	}

	/**
	 * client called on twitter follow hence now a user can get reward.
	 */
	public static void clickOnTwitter() 
	{
		D.clickOnTwitterFollow();
	}

	/**
	 * Check if we need to reward a player for connecting with facebook
	 */
	public static boolean rewardForFacebookConnect() 
	{
		// Rewards only when everConnectedToFacebook is false, and returns true only in that case;
		// whether a second call rewards again depends on D.rewardForFacebookConnect.
		if(!Perets.gameData().everConnectedToFacebook ) {
			D.rewardForFacebookConnect();

			EventBus.post(new ResourceHolder());

			return true;

		}

		return false;
	}



	/**
	 * Reward a player for liking on facebook
	 */
	public static void rewardOnFacebookLike() 
	{
		D.setLikeOnFacebook();

		// The gem amount is read from config on each call; nothing here stops a repeated reward.
		D.addGems(GameConfig.getConfig().FACEBOOK_LIKE_REWARD);
		EventBus.post(new ResourceHolder());
	}

	/**
	 * Reward a player for following on twitter
	 */
	public static void rewardOnTwitterFollow() 
	{
		D.setFollowTwitter();

		D.addGems(GameConfig.getConfig().TWITTER_FOLLOW_REWARD);
		EventBus.post(new ResourceHolder());
	}

	/**
	 * Check how many facebook friends did a user invite and grant rewards
	 * @param callback the callback object
	 */
	public static void claimFacebookReward(IPeretsActionCompleteListener<ClaimFacebookRewardResult> callback) 
	{
		// A count of zero or less fails with 405 NO_FRIENDS. Otherwise gems equal count times
		// GEMS_FOR_FRIEND, e.g. 3 friends at 5 gems give 15.
		int currentInvites = Perets.unrewardedFriends();

		if(currentInvites > 0 ) 
		{
			Integer scroll = Perets.suitRewarded();
			// unrewardedFriends is read again here and below, before acceptAllFriendsInvites, so
			// both reads see the pending invites.
			Double gemsAwarded = (double)(Perets.unrewardedFriends() * GameConfig.getConfig().GEMS_FOR_FRIEND);

			D.addGems(Perets.unrewardedFriends() * GameConfig.getConfig().GEMS_FOR_FRIEND);
			// Runs after the gems are added; the result reports the count read at the start.
			D.acceptAllFriendsInvites();

			ClaimFacebookRewardResult result = new ClaimFacebookRewardResult();
			result.facebookInvitesRewarded = currentInvites;
			result.gemsReward = gemsAwarded;
			result.scroll = scroll;

			EventBus.post(new ResourceHolder());

			callback.onComplete(result);
		}
		else 
		{
			callback.onFail(new PeretsError(405, LocalizationHolder.getCurrentLocalization().NO_FRIENDS)); 
		}
	}

	public static void sendUserFeedback(String userFeedbackText, LoadingActionListener<BooleanResult> callback)
	{
		// The callback receives null rather than a BooleanResult, so callers must not dereference
		// the result.
		PD.setFeedBack(userFeedbackText);
		callback.onComplete(null);
	}

	public static void startTutorialFromMilestone(final int tutorialMilestone)
	{
		D.startTutorialFromMilestone(tutorialMilestone);
	}

	public static void tutorialNextMilestone()
	{
		// Reports the current milestone plus one (4 gives 5) before D.nextTutorialMilestone runs.
		PiratesGame.instance.getAnalyticsManager().reportTutorialMilestone(Perets.gameData().tutorialMilestone + 1);
		D.nextTutorialMilestone();
	}
	
	public static void saveClientVersion()
	{
		D.saveClientVersion();
	}
}
