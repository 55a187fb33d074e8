/*
 * Lists the currencies an event can target: skulls, gold and trophies.
 */
package com.raldaren.pirates.perets.Models.User;

public enum EventTargetCurrency {
    skulls,
    gold,
    trophies
}
