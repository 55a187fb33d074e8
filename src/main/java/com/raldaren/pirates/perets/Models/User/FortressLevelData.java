/*
 * Pairs a gold cap and a food cap, both nullable Long fields.
 */
package com.raldaren.pirates.perets.Models.User;

public class FortressLevelData {
	public Long goldCap;
	public Long foodCap;
}
