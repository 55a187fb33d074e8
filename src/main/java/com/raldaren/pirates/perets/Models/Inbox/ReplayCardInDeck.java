/*
 * Card entry in a replay deck that adds a level and an amount to the inherited serial number.
 */
package com.raldaren.pirates.perets.Models.Inbox;

import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;

public class ReplayCardInDeck extends CardInDeck {
    public Integer level;
    public Integer amount;


    /**
     * serialNumber is inherited from CardInDeck, and it is set here together with the two added
     * fields.
     */
    public ReplayCardInDeck(int serial, int amount, int level) {
        this.serialNumber = serial;
        this.amount = amount;
        this.level = level;
    }
}
