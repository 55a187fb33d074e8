/*
 * Holds a clan war, its participant and reserve lists, and an active flag, and each constructor
 * fills only part of this.
 */
package com.raldaren.pirates.holders;

import com.raldaren.pirates.perets.Models.ClanWar.ClanWarModel;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;

import java.util.ArrayList;

public class ClanWarState {
	/**
	 * This form marks the state active and leaves the war and both lists null.
	 */
	public ClanWarState() {
		this.active = true;
	}

	/**
	 * active stays at its default false, so a state built from war data reads as inactive unless
	 * it is set afterwards.
	 */
	public ClanWarState(ClanWarModel clanWar, ArrayList<OpponentIdentificationModel> participants, ArrayList<OpponentIdentificationModel> reserves) {
		this.clanWar = clanWar;
		this.participants = participants;
		this.reserves = reserves;
	}

	/**
	 * This form sets only the flag, and the war and lists stay null.
	 */
	public ClanWarState(boolean active) {
		this.active = active;
	}

	public ClanWarModel clanWar;
	public boolean active;
	public ArrayList<OpponentIdentificationModel> participants;
	public ArrayList<OpponentIdentificationModel> reserves;
}
