/*
 * Adds member and join-request lists and a trophy total to the fleet's stored fields, and answers
 * whether a user holds an elevated role. isSuperUser finds the user in members through
 * getClanMemberById and compares that member's role against 2.
 */
package com.raldaren.pirates.perets.Models.FleetData;

import com.raldaren.pirates.perets.Perets;

import java.util.ArrayList;

public class FleetModel extends FleetRealModel
{
    public ArrayList<FleetMemberModel> members;
    public ArrayList<FleetMemberModel> requestingToJoin;
    public Integer trophies;

    public FleetModel()
    {
        this.members = new ArrayList<FleetMemberModel>();
        this.requestingToJoin = new ArrayList<FleetMemberModel>();
    }

    /**
     * Searches only members, not requestingToJoin, and returns the first member whose userId
     * matches, or null. userID must be non-null because equals is called on it.
     */
    public FleetMemberModel getClanMemberById(String userID)
    {
        for (FleetMemberModel curMember : members)
        {
            if (userID.equals(curMember.userId))
                return curMember;
        }
        return null;
    }

    public boolean isSuperUser()
    {
        return isSuperUser(Perets.getUserId());
    }

    /**
     * True for roles 2 and up (Master Gunner, Quarter Master, Fleet's Captain). The id must belong
     * to a member, because the lookup returns null for an unknown id and its role is then read.
     */
    public boolean isSuperUser(String userId)
    {
        FleetMemberModel curUserAsClanUser = getClanMemberById(userId);

        return (curUserAsClanUser.role >= 2);

    }

}
