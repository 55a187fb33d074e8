/*
 * Carries a list of clans, an acceptance flag and failure details, and can rank the clans by
 * trophies.
 */
package com.raldaren.pirates.perets.Results;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ClansResult extends PeretsResult
{
    public ArrayList<ClanModel> clans;
    public Boolean hasBeenAccepted;
    public FailedClanResult failed;
    
    /**
     * Sorts clans in place in descending order of trophies. The swapped local names end up
     * comparing paramT2's count against paramT1's, so 10, 40, 25 becomes 40, 25, 10.
     */
    public ArrayList<ClanModel> getClansByTrophies()
    {
        Collections.sort(this.clans, new Comparator<ClanModel>() {

            @Override
            public int compare(ClanModel paramT1, ClanModel paramT2)
            {
                Long p2Trp = paramT1.trophies;
                Long p1Trp = paramT2.trophies;
                
                return p1Trp.compareTo(p2Trp);
            }
        });
        
        return this.clans;
    }
}
