/*
 * Carries a battle's rewards (trophies, gold, skulls and chest) together with three flags that
 * record whether the user has been told about each amount. Instances come only from fillData and
 * start with every flag false. The setters raise the flags one at a time or all together, and
 * getWasUserInformed reports true only when all three are set.
 */
package com.raldaren.pirates.perets.Models.Fighting;

import com.raldaren.pirates.Enums.ChestLevel;

public class EndBattleDataObject {
	
	private long trophiesWon;
	private long goldWon;
	private long skullsWon;
	private ChestLevel chestWon;
	
	/**
	 * These initializers run before the constructor body, which sets all three flags to false, so
	 * the true values never survive construction.
	 */
	private boolean userWasInformedGold = true;
	private boolean userInformedTrophies = true;
	private boolean userInformedSkulls = true;
	
	private EndBattleDataObject(long _trophiesWon, long _goldWon, long _skullsWon, ChestLevel _chestWon) {
		this.trophiesWon = _trophiesWon;
		this.goldWon = _goldWon;
		this.skullsWon = _skullsWon;
		this.chestWon = _chestWon;
		userWasInformedGold = false;
		userInformedTrophies = false;
		userInformedSkulls = false;
	}
	
	/**
	 * Only way to build an instance, since the constructor is private.
	 */
	public static EndBattleDataObject fillData(long _trophiesWon, long _goldWon, long _skullsWon, ChestLevel _chestWon){
		return new EndBattleDataObject(_trophiesWon, _goldWon, _skullsWon, _chestWon);
	}

	/**
	 * Returns this same instance, not a copy.
	 */
	public EndBattleDataObject getBattleData(){
		return this;
	}
	
	public ChestLevel getChestWon(){
		return chestWon;
	}
	
	public long getGoldWon(){
		return goldWon;
	}
	
	public long getSkullsWon(){
		return skullsWon;
	}
	
	public long getTrophiesWon() {
		return trophiesWon;
	}
	
	/**
	 * True only once all three flags are set, either by setUserWasInformed or by the three single
	 * setters.
	 */
	public boolean getWasUserInformed() {
		return userWasInformedGold && userInformedTrophies && userInformedSkulls;
	}
	
	public boolean getWasUserInformedGold() {
		return userWasInformedGold ;
	}
	
	public boolean getWasUserInformedSkulls() {
		return userInformedSkulls;
	}
	
	public boolean getWasUserInformedTrophies() {
		return userInformedTrophies;
	}
	
	public void setUserWasInformed() {
		this.userWasInformedGold = true;
		this.userInformedTrophies = true;
		this.userInformedSkulls = true;
	}
	
	public void setUserWasInformedGold() {
		this.userWasInformedGold = true;
	}
	
	public void setUserWasInformedSkulls() {
		this.userInformedSkulls = true;
	}
	
	public void setUserWasInformedTrophies() {
		this.userInformedTrophies = true;
	}
	
	/**
	 * Removes one skull but never goes below zero: 2 becomes 1, then 0, and then stays 0.
	 */
	public void takeSkull() {
		if(skullsWon > 0){
			skullsWon--;
		}
	}
}
