/*
 * Plain data for one challenge step: type, message, level, ally and placement flags.
 */
package com.raldaren.pirates.perets.Models.Fighting;

public class ChallengeStepModel {
    public String type;
	public String message;
	public Integer level;
	public Boolean isAlly;
	public Boolean isPlacedFromLeft;
}
