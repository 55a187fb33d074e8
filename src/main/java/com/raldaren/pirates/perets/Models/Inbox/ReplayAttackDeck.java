/*
 * Attack deck used in a replay, holding cards with their amounts and levels and locating a card by
 * its serial number.
 */
package com.raldaren.pirates.perets.Models.Inbox;

import com.raldaren.pirates.perets.Models.User.Profile.Deck;

import java.util.ArrayList;

public class ReplayAttackDeck extends Deck {
    public ArrayList<ReplayCardInDeck> cards;

    public ReplayAttackDeck() {
        cards = new ArrayList<ReplayCardInDeck>();
    }

    /**
     * Scans in list order and returns the index of the first card whose serialNumber matches, or
     * -1 when none does, including on an empty deck.
     */
    public int getCardIndexBySerial(int serialNum){
        for (int i = 0; i < cards.size(); i++) {
            if(cards.get(i).serialNumber == serialNum){
                return i;
            }
        }

        return -1;
    }
}
