/*
 * Pairs an opponent with a nullable Float rating and a visibility flag that starts false.
 */
package com.raldaren.pirates.holders;

import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;

public class OpponentEntry {
	public OpponentIdentificationModel opponent;
	public Float rating;
	public boolean visible;
}
