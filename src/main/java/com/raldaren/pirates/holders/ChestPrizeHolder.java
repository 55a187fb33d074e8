/*
 * Wraps one ChestPrizeModel reference in a public field and keeps whatever the constructor is
 * given, including null.
 */
package com.raldaren.pirates.holders;

import com.raldaren.pirates.perets.Models.User.Profile.ChestPrizeModel;

public class ChestPrizeHolder {
	public ChestPrizeHolder (ChestPrizeModel prize) { this.prize = prize; }
	public ChestPrizeModel prize;
}
