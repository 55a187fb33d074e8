/*
 * Describes a battle about to start: the defending and attacking opponent models, prize data, the
 * arena and flags such as visit-only, replay and own camp. The main constructor bakes the Evostar
 * data of both sides and creates empty killed-enemy maps. The shorter constructors fill the
 * attacker with the logged-in user and take the arena from the defender's resources. Accessors
 * choose the defender to show, read the attack deck, look up ship length in the progression table
 * and check whether either side is a bot.
 */
package com.raldaren.pirates.perets.Results;

import com.google.gson.Gson;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.Inbox.ReplayModel;
import com.raldaren.pirates.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.pirates.perets.Models.User.Profile.AttackDeck;
import com.raldaren.pirates.perets.Models.UserProgressionLevelData;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

import java.util.HashMap;

public class NewStartLevelData extends PeretsResult
{
    /**
     * Must be non-null with non-null spartania for the main constructor, which bakes it without a
     * null check.
     */
    public OpponentIdentificationModel          defense;
    public OpponentIdentificationModel          offense;
    public StartBattleData                      battlePrizesData;
    public int                                  arenaId;
    public boolean                              isVisitOnly;
    /**
     * Checked by consumePvcMessageIfNeeded, so a replay never consumes the linked inbox message.
     */
    public boolean                              isReplay            = false;
    public boolean                              isAttckReplay            = false;
    public boolean                              gameJustInitialized = false;
    public boolean                              isMyCamp;
    public boolean                              isAttackingFriend       = false;
    public boolean                              isRevenge = false;
    public boolean                              shouldRankUp = false;
    public String                               relatedInboxMessageId;

    /** War Id if fighting inside war. **/
    public String                               warId;

    public HashMap<WarriorType, Integer>        defencePlayerKilledEnemies;
    public HashMap<WarriorType, Integer>        offencePlayerKilledEnemies;

    public NewStartLevelData(OpponentIdentificationModel defense, OpponentIdentificationModel offense, boolean isVisitOnly, boolean isMyCamp, boolean isAttackingFriend, StartBattleData battlePrizesData, int arenaId)
    {
        this.defense = defense;
        this.offense = offense;
        this.battlePrizesData = battlePrizesData;
        this.arenaId = arenaId;
        // Baking happens here without null guards, unlike bake(), so passing a null side or a side
        // without spartania throws at construction.
        this.defense.spartania.bake();
        this.offense.spartania.bake();
        this.isVisitOnly = isVisitOnly;
        this.isMyCamp = isMyCamp;
        // New empty maps, so battle code can add kill counts without a null check. The replay
        // constructor does not create them.
        this.defencePlayerKilledEnemies = new HashMap<WarriorType, Integer>();
        this.offencePlayerKilledEnemies = new HashMap<WarriorType, Integer>();
    }


    public NewStartLevelData(OpponentIdentificationModel defense, boolean isVisitOnly, boolean isMyCamp)
    {
        this(defense, isVisitOnly, isMyCamp, false);
    }

    public NewStartLevelData(OpponentIdentificationModel defense, boolean isVisitOnly, boolean isMyCamp, boolean isAttackingFriend)
    {
        // The attacker is the logged-in user built from live game data with the real user id. The
        // arena is the defender's arena as an int, which throws if that value is null. Prize data
        // is null here.
        this(defense, CreateFakeOpponent.getMe(), isVisitOnly, isMyCamp, isAttackingFriend, null,defense.spartania.resources.arena.intValue());
    }


    /**
     * Only isReplay and an empty defense model are set. offense, the kill maps and
     * battlePrizesData stay null and arenaId stays 0, so getOffenseDeck, hasBots and getDefense
     * with isMyCamp set would see a null offense.
     */
    public NewStartLevelData(ReplayModel replayData)
    {
        this.isReplay = true;
        this.defense = new OpponentIdentificationModel();
    }


    public NewStartLevelData(NewStartLevelData newStartLevelData)
    {
        // Reuses the same model references and rebakes them; isAttackingFriend becomes false and
        // warId and relatedInboxMessageId are not carried over; a replay stays a replay. copy()
        // gives a separate object.
        this(newStartLevelData.defense, newStartLevelData.offense, newStartLevelData.isVisitOnly, newStartLevelData.isMyCamp, false, newStartLevelData.battlePrizesData, newStartLevelData.arenaId);
        // Set after delegation because the main constructor leaves isReplay at its default false.
        this.isReplay = newStartLevelData.isReplay;
    }


    /**
     * Bakes the defense and offense data
     */
    public void bake()
    {
        // Null-guarded, so it can be called on a replay instance whose offense is null.
        if(this.defense != null && this.defense.spartania != null)
        {
            this.defense.spartania.bake();
        }
        if(this.offense != null && this.offense.spartania != null)
        {
           this.offense.spartania.bake();
        }
    }

    /**
     * Consumes the related inbox message, unless this is a replay
     */
    public void consumePvcMessageIfNeeded()
    {
        // relatedInboxMessageId is not cleared afterwards, so each further call on the same
        // non-replay instance sends the request again.
        if(!isReplay && relatedInboxMessageId != null)
        {
            // Both callbacks are empty, so the outcome is ignored and a failed consume leaves the
            // message in place without any notice here.
            Perets.consumePvcMessage(relatedInboxMessageId, new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>()
            {
                @Override
                public void onComplete(BooleanResult res)
                {

                }

                @Override
                public void onFail(PeretsError error)
                {

                }
            }));
        }
    }


    public NewStartLevelData copy()
    {
        Gson gson = GsonHelper.gson();
        // A full JSON round trip through the shared Gson setup, so the copy holds new nested
        // objects for everything that Gson serializes, rather than references shared with this
        // instance.
        return gson.fromJson(gson.toJson(this), NewStartLevelData.class);
    }


    public OpponentIdentificationModel getDefense()
    {
        // On the player's own camp the offense model is the side being shown. For example, with
        // isMyCamp true this returns offense even though defense is also set.
        OpponentIdentificationModel tempDenfense = this.isMyCamp ? this.offense : this.defense;

        return tempDenfense;
    }


    public AttackDeck getOffenseDeck()
    {
        // Needs a non-null offense, so it throws on a replay instance built from ReplayModel.
        return this.offense.getSelectedOffenseDeck();
    }

    public boolean isLocalUserAttack()
    {
        // Null-safe: a missing offense or offense id gives false instead of throwing.
        return (offense != null && offense._id != null && offense._id.equals(Perets.getUserId()));
    }

    public int getShipLengthByDefenseLevel(){
    	if(this.defense != null && this.defense.spartania != null && this.defense.spartania.level != null){
        	// With the config flag on, every battle uses the maximum user level, whatever the
        	// defender's level. For example, a defender at level 7 with the flag off looks up
        	// level 7.
        	int level = GameConfig.useMaxUserLevel ? GameConfig.getConfig().MAX_USER_LEVEL : this.defense.spartania.level;
    		UserProgressionLevelData levelData = Perets.progressionData.getLevelData(level);
    		if(levelData != null && levelData.shipLength != null){
    			return levelData.shipLength;
    		}
    	}

        Log2.logErrorMessage("NewStartLevelData", "No ship length found");
    	// Fallback when the defender, its level, the level entry or its shipLength is missing. The
    	// error is logged and a length of 2 is returned.
    	return 2;
    }
    
    public boolean hasBots()
    {
    	// Both sides must be non-null. It is true when at least one side is not human.
    	return !this.offense.isHuman() || !this.defense.isHuman();
    }
}
