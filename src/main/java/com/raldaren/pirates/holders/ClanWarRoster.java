/*
 * Bundles a clan war with two lists of opponent identifications, participants and reserves, all
 * exposed as public fields.
 */
package com.raldaren.pirates.holders;

import com.raldaren.pirates.perets.Models.ClanWar.ClanWarModel;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;

import java.util.ArrayList;

public class ClanWarRoster {

    /**
     * Keeps the caller's list objects themselves without copying, so the caller and this roster
     * share every later change to either list.
     */
    public ClanWarRoster(ClanWarModel clanWar, ArrayList<OpponentIdentificationModel> participants,
                         ArrayList<OpponentIdentificationModel> reserves) {
        this.clanWar = clanWar;
        this.participants = participants;
        this.reserves = reserves;
    }

    public ClanWarModel clanWar;
    public ArrayList<OpponentIdentificationModel> participants;
    public ArrayList<OpponentIdentificationModel> reserves;
}
