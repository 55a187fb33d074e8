/*
 * Records a battle for replay: a reduced snapshot of the attacking and defending players, the
 * ordered battle actions, the skulls won by each side and the arena id. The constructor copies the
 * needed player fields from start-of-level data, and addBattleAction appends actions as the battle
 * runs. getStartLevelResult turns the stored snapshot back into start-of-level data flagged as a
 * replay. copy makes an independent instance through a JSON round trip.
 */
package com.raldaren.pirates.perets.Models.Inbox;

import com.google.gson.Gson;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.pirates.perets.Models.User.Resources;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.NewStartLevelData;
import com.raldaren.pirates.perets.Results.PeretsResult;
import com.raldaren.pirates.perets.Results.StartBattleData;

import java.util.ArrayList;
import java.util.HashMap;

public class ReplayModel extends PeretsResult {
    public ArrayList<BattleActionModel> actionsArray;
    public OpponentIdentificationModel offense;
    public OpponentIdentificationModel defense;
    public int skullsWon;
    public int enemySkullsWon;
    public int arenaId;

    /**
     * Both sides are built by the same helper, and a side missing from the input stays null.
     */
    public ReplayModel(NewStartLevelData other) {
        // offense
        offense = createOpponentWithRelevantFields(other, false);

        // defense
        defense = createOpponentWithRelevantFields(other, true);
    }

    /**
     * Copies only what a replay needs from one side of the start data: id, name, level, found
     * collectibles, bot flag, trophies and the selected offense deck. It returns null when that
     * side is absent.
     */
    private OpponentIdentificationModel createOpponentWithRelevantFields(NewStartLevelData data, boolean defense) {
        OpponentIdentificationModel opponent = null;

        OpponentIdentificationModel source = defense ? data.defense : data.offense;

        if (source != null) {

            opponent = new OpponentIdentificationModel();
            opponent._id = source._id;
            opponent.spartania = new Evostar(false);

            // create copied resources
            opponent.spartania.resources = new Resources(source.getTrophies(), null, null, null, null, null);

            opponent.spartania.name = source.spartania.name;
            opponent.spartania.level = source.getLevel();
            opponent.spartania.foundCollectiblesList = source.spartania.foundCollectiblesList;
            opponent.spartania.isBot = source.spartania.isBot;
            // The new map holds only the source's selected offense deck, under key 0, and
            // selectedAttackDeck points to that key, so the player's other decks are not kept.
            opponent.spartania.attackDecks = new HashMap<>();
            opponent.spartania.attackDecks.put(0, source.getSelectedOffenseDeck());
            opponent.spartania.selectedAttackDeck = 0;
        }

        return opponent;
    }

    public void initialize() {

    }

    public void setObjectForServer() {

    }

    /**
     * Creates the action list on first use, so a model built or restored without actions still
     * accepts appends, kept in call order.
     */
    public void addBattleAction(BattleActionModel actionModel) {
        if (actionsArray == null) {
            actionsArray = new ArrayList<BattleActionModel>();
        }

        actionsArray.add(actionModel);
    }

    /**
     * Serializing to JSON and parsing back gives a separate object graph, so changes to the copy
     * do not reach this instance. Fields that Gson does not serialize are not carried over.
     */
    public ReplayModel copy() {
        Gson gson = GsonHelper.gson();
        return gson.fromJson(gson.toJson(this), ReplayModel.class);
    }

    /**
     * A win means at least one skull was won; a count of zero or below counts as a loss.
     */
    public Boolean didWin() {
        return skullsWon > 0;
    }

    /**
     * Passes defense first, then offense. The two true/false flags both report whether the
     * defending player is the current user. defense must be non-null because its id is read. The
     * result is marked as a replay.
     */
    public NewStartLevelData getStartLevelResult() {
        NewStartLevelData startLevelData = new NewStartLevelData(defense, offense, false, defense._id.equals(Perets.getUserId()), defense._id.equals(Perets.getUserId()), new StartBattleData(), arenaId);
        startLevelData.isReplay = true;

        return startLevelData;
    }
}
