/*
 * Holds the defense cards placed by a player and answers two kinds of queries about them: total
 * capacity, and which card sits at a grid cell. The capacity sums look up each card's serial
 * number in the static collectibles list. The position lookups scan the list in order and return
 * the first card that matches. The `cards` list is public and can be replaced, so every method
 * first guards against it being null.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

import com.raldaren.pirates.perets.Perets;

import java.util.ArrayList;
import java.util.HashMap;

public class DefenseDeck extends Deck {

    public DefenseDeck() {
    }

    public ArrayList<CardInDefenseDeck> cards = new ArrayList<>();

    /**
     * Passes the same collection map to each card's own `bake`, in list order; a null list is
     * skipped.
     */
    public void bake(HashMap<Integer, FoundCollectiblesModel> collectionDic) {
        if (cards != null) {
            int size = cards.size();
            for (int i = 0; i < size; i++) {
                cards.get(i).bake(collectionDic);
            }
        }
    }

    /**
     * Adds up `capacityAmount` from the static collectible entry of each non-null card that has a
     * serial number. Cards without a serial number add nothing, and an empty list gives 0.
     */
    public int getCapacity() {
        int ret = 0;

        if (cards != null) {
            int size = cards.size();

            for (int i = 0; i < size; i++) {
                CardInDefenseDeck currentCard = cards.get(i);
                if (currentCard != null && currentCard.serialNumber != null) {
                    ret += Perets.StaticCollectiblesListData.result.getBySerial(cards.get(i).serialNumber).capacityAmount;
                }
            }

        }

        return ret;
    }

    /**
     * Works like `getCapacity`, but also leaves out any card whose
     * `shouldBeCountedInDestroyPercents` returns false.
     */
    public int getCapacityWithoutTraps() {
        int ret = 0;

        if (cards != null) {
            int size = cards.size();

            for (int i = 0; i < size; i++) {
                CardInDefenseDeck currentCard = cards.get(i);
                if (currentCard != null && currentCard.serialNumber != null && currentCard.shouldBeCountedInDestroyPercents()) {
                    ret += Perets.StaticCollectiblesListData.result.getBySerial(cards.get(i).serialNumber).capacityAmount;
                }
            }

        }

        return ret;
    }

    /**
     * With `includeBigNeighbors`, a card also matches when it sits one cell left of, one cell
     * above, or diagonally up-left of the query. For example, a query at (5,3) also matches cards
     * at (4,3), (5,2) or (4,2). The scan returns the first card in list order, so a neighbor that
     * comes earlier beats a card sitting exactly at (x,y) later in the list.
     */
    public CardInDefenseDeck getCardAt(int x, int y, boolean includeBigNeighbors) {
        if (cards != null) {
            for (int i = 0; i < cards.size(); i++) {
                CardInDefenseDeck cardI = cards.get(i);
                if (cardI.xPos == x && cardI.yPos == y) {
                    return cardI;
                } else if (includeBigNeighbors) {
                    if ((cardI.xPos == x - 1 && cardI.yPos == y)
                            || (cardI.xPos == x && cardI.yPos == y - 1)
                            || (cardI.xPos == x - 1 && cardI.yPos == y - 1)
                            ) {
                        return cardI;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Uses the same matching rules and order as `getCardAt`, but returns the list index, or -1
     * when nothing matches.
     */
    public int getCardIndexAt(int x, int y, boolean includeBigNeighbors) {
        if (cards != null) {
            for (int i = 0; i < cards.size(); i++) {
                CardInDefenseDeck cardI = cards.get(i);
                if (cardI.xPos == x && cardI.yPos == y) {
                    return i;
                } else if (includeBigNeighbors) {
                    if ((cardI.xPos == x - 1 && cardI.yPos == y)
                            || (cardI.xPos == x && cardI.yPos == y - 1)
                            || (cardI.xPos == x - 1 && cardI.yPos == y - 1)) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    public int getSize() {
        return cards == null ? 0 : cards.size();
    }
}
