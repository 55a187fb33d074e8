/*
 * Carries the outcome of a finished battle: who won, the timeout flag, the opponent, trophies,
 * soldiers, skulls, gold, the replay and killed-enemy counts per warrior type. The long
 * constructor delegates to the short one and then adds the replay and battle id, which the short
 * one leaves null. Building this object has side effects: on a qualifying win it reads live game
 * data, assigns a chest level, calls the forgotten-chest helper and logs.
 */
package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ForgotOpenChestHelper;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.Inbox.ReplayModel;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;

import java.util.HashMap;

public class FinishLevelResult extends PeretsResult
{
    public boolean                    localPlayerWon;
    public boolean                    isTimeUp;
    public OpponentIdentificationModel opponent;
    public Long                       localGotTrophies;
    public Long                       totalLocalSoldiers;
    public Integer                    skullsWon;
    public Integer                    enemySkullsWon;
    public Long                       goldWon;
    public ReplayModel                replayModel;

    public String               facebookName;
    public boolean              isFacebookFriend;
    public boolean              isAsRealEnemy;
    public boolean              isBarbarianAttack;

    /** War Id if fighting inside war. **/
    public String               warId;

    /**
     * Stays null unless the constructor's chest rule below grants a chest.
     */
    public ChestLevel chestLevel;

    /** The string id of the battle that this result is for */
    public String battleId;

    /**
     * Kill counts keyed by warrior type, stored by reference as passed in, so later changes by the
     * caller show here.
     */
    public HashMap<WarriorType, Integer> defencePlayerKilledEnemies;

    public HashMap<WarriorType, Integer> offencePlayerKilledEnemies;

    public FinishLevelResult(boolean localPlayerWon, boolean isTimeUp, OpponentIdentificationModel opponent, Long goldWon,
                             Long localGotTrophies, Long totalLocalSoldiers, Integer skullsWon,
                             Integer enemySkullsWon, ReplayModel replay, String facebookName, boolean isFriend, boolean isBarbarianAttack, boolean isAsRealEnemy,
                             String warId, HashMap<WarriorType, Integer> defencePlayerKilledEnemies, HashMap<WarriorType, Integer> offencePlayerKilledEnemies,String battleId)
    {
        // The two constructors order their parameters differently: the replay follows
        // enemySkullsWon here and is left out of the delegated call. So replayModel and battleId
        // are set only after the short constructor, including its chest logic, has finished.
        this(localPlayerWon, isTimeUp, opponent, goldWon, localGotTrophies, totalLocalSoldiers, skullsWon, enemySkullsWon, facebookName, isFriend,isBarbarianAttack, isAsRealEnemy, warId, defencePlayerKilledEnemies, offencePlayerKilledEnemies);
        this.replayModel = replay;
        this.battleId = battleId;
    }

    public FinishLevelResult(boolean localPlayerWon, boolean isTimeUp, OpponentIdentificationModel opponent, Long goldWon, Long localGotTrophies, Long totalLocalSoldiers, Integer skullsWon,
            Integer enemySkullsWon, String facebookName, boolean isFriend, boolean isBarbarianAttack, boolean isAsRealEnemy, String warId, HashMap<WarriorType, Integer> defencePlayerKilledEnemies, HashMap<WarriorType, Integer> offencePlayerKilledEnemies)
    {
        this.localPlayerWon = localPlayerWon;
        this.isTimeUp = isTimeUp;
        this.opponent = opponent;

        // goldWon comes before localGotTrophies in the parameter list, unlike the field
        // declarations, so callers must follow the parameter order.
        this.goldWon = goldWon;
        this.localGotTrophies = localGotTrophies;
        this.skullsWon = skullsWon;
        this.totalLocalSoldiers = totalLocalSoldiers;
        this.enemySkullsWon = enemySkullsWon;

        this.facebookName = facebookName;
        // The isFriend argument is stored as isFacebookFriend and also blocks the chest roll
        // below.
        this.isFacebookFriend = isFriend;
        this.isBarbarianAttack = isBarbarianAttack;
        this.isAsRealEnemy = isAsRealEnemy;
        this.warId = warId;

        this.defencePlayerKilledEnemies = defencePlayerKilledEnemies;
        this.offencePlayerKilledEnemies = offencePlayerKilledEnemies;

        // A chest is considered only for a real win. For example won=true, barbarian=false,
        // friend=false passes, while any barbarian attack or friend battle leaves chestLevel null.
        if (localPlayerWon && !isBarbarianAttack && !isFriend) {
            // Checked against the current game data at the moment of construction. A slot index of
            // -1 means no free slot, so even a qualifying win leaves chestLevel null.
            if (Perets.gameData().getAvailableChestSlotIndex() > -1) {
                this.chestLevel = D.getChest();
                // Runs only after a chest level has been assigned, so it sees this battle's chest
                // as already awarded.
                ForgotOpenChestHelper.sendForgotToOpenChestIfNeeded();
                Log2.logDebug("CHEST", "Got chest level " + this.chestLevel);
            }
        }
    }
}
