/*
 * Carries one int, given at construction; there is no no-argument constructor.
 */
package com.raldaren.pirates.holders;

public class CardPurchasedEvent {
    public int value;

    public CardPurchasedEvent(int value) {
        this.value = value;
    }
}
