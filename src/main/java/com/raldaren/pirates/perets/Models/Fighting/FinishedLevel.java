package com.raldaren.pirates.perets.Models.Fighting;

/**
 * There is no no-arg constructor, so both fields must be given.
 */
public class FinishedLevel {
	
	public String gameId;
	public boolean isWon;

	public FinishedLevel(String gameId, boolean isWon) {
		super();
		this.gameId = gameId;
		this.isWon = isWon;
	}
	

}
