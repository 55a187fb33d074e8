/*
 * Bundles a clan with the profiles of its members and join requesters, and can rank the members by
 * trophy count.
 */
package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ClanWithMembersResult extends PeretsResult
{
    public ClanModel clan;
    public ArrayList<OpponentIdentificationModel> members;
    public ArrayList<OpponentIdentificationModel> requesters;
    
    public ClanWithMembersResult()
    {}
    /**
     * Sorts members in place, highest newTrophies first, and returns that same list, so any holder
     * of members sees the new order. For example, 120, 300, 50 becomes 300, 120, 50. Null trophy
     * values or null nested data throw during comparison.
     */
    public ArrayList<OpponentIdentificationModel> getMembersByTrophies()
    {
        Collections.sort(this.members, new Comparator<OpponentIdentificationModel>() {

            @Override
            public int compare(OpponentIdentificationModel paramT1, OpponentIdentificationModel paramT2)
            {
                Long p1MemberTrophies = paramT1.spartania.resources.newTrophies;
                Long p2MemberTrophies = paramT2.spartania.resources.newTrophies;
                
                return p2MemberTrophies.compareTo(p1MemberTrophies);
            }
        });
        
        return this.members;
    }
}
