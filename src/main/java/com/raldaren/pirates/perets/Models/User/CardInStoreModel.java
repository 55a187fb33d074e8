/*
 * Store entry pairing a card serial number with how many of that card remain.
 */
package com.raldaren.pirates.perets.Models.User;

public class CardInStoreModel {
	public Integer cardSerial;
	public Integer amountRemaining;
}
