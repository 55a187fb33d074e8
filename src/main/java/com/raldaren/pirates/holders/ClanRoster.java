/*
 * Groups one clan with two lists of opponent identifications, its members and its candidates.
 */
package com.raldaren.pirates.holders;

import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Results.ClanModel;

import java.util.ArrayList;

public class ClanRoster {
	public ClanModel clan;
	public ArrayList<OpponentIdentificationModel> members;
	public ArrayList<OpponentIdentificationModel> candidates;
	/**
	 * The lists are stored by reference and not copied, so the caller's later changes to them show
	 * through this roster.
	 */
	public ClanRoster(ClanModel clan, ArrayList<OpponentIdentificationModel> members, ArrayList<OpponentIdentificationModel> candidates) {
		this.clan = clan;
		this.members = members;
		this.candidates = candidates;
	}
}
