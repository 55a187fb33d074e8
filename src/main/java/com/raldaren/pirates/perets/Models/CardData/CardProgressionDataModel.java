/*
 * Holds the card progression tables grouped by rarity group and finds the level entry for a card,
 * taking the card's group from the shared collectibles list by its serial.
 */
package com.raldaren.pirates.perets.Models.CardData;

import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.PeretsResult;

import java.util.ArrayList;

public class CardProgressionDataModel extends PeretsResult {
    public Integer version;
    public ArrayList<CardProgressionRarityModel> data = new ArrayList<CardProgressionRarityModel>(4);

    public int convertRarityLevelBetweenTypes(WarriorType pConvertFrom, int pLevel, WarriorType pConvertTo) {
        // TODO: add code for converting between cards.
        return pLevel;
    }

    public CardProgressionLevelModel getDataForCard(int pSerial, int pLevel) {
        // If any link in the serial lookup is null, the NullPointerException is swallowed and
        // rarity stays 1.
        int rarity = 1; // fall back to group 1 when the card can't be found
        try {
            rarity = Perets.StaticCollectiblesListData.result.getBySerial(pSerial).trophyGroup;
        } catch (NullPointerException e) {
        }
        // The rarity is used as a list index into the shared progression data, while pLevel is a
        // map key, so a level with no entry yields null.
        return Perets.cardProgressionData.data.get(rarity).levels.get(pLevel);
    }
}
