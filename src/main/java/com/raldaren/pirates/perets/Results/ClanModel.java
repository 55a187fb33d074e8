/*
 * Deprecated clan record holding identity, appearance, member and requester lists, counts and war
 * state, with lookups over clanMembers by member id. The no-argument checks take the current
 * user's id from Perets and delegate to the id-taking overloads. A memberRole above 1 counts as
 * admin and above 0 as super user, matching the leader and super-member codes used by
 * ClanMemberModel.
 */
package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Perets;

import java.util.ArrayList;

@Deprecated
public class ClanModel extends PeretsResult
{

    public String _id;
    public Long trophies;
    public String name;
    public Boolean requiresInvite; //Should this clan ask for an invitation before adding a user.
    public String creator;
    public Integer flagColorIndex;
    public Integer emblemIndex;
    public Integer emblemColorIndex;
    public Integer minJoinTrophies;
    public ArrayList<ClanMemberModel> clanRequestingToJoin; //users who requested to join the clan.
    public ArrayList<ClanMemberModel> clanMembers = new ArrayList<ClanMemberModel>();
    public Integer clanSize;
    public Integer clanCapacity;
    public Long lastUserLogin;
    public Long created;
    public Long warCooldownEnd;
    
    public WarsDataModel war = new WarsDataModel();
    
    /**
     * Scans the whole list without stopping, so with duplicate ids the last match wins. Returns
     * null when no member matches.
     */
    public ClanMemberModel getClanMemberById( String memberId )
    {
        final ClanMemberModel[] clanMember = new ClanMemberModel[1];
        
        for( int i = 0 ; i < this.clanMembers.size() ; i++ )
        {
            if(clanMembers.get(i).memberId.equals( memberId ))
            {
                clanMember[0] = clanMembers.get(i);
            }            
        }
        
        return clanMember[0];
    }

    public boolean isAdmin()
    {
        return isAdmin( Perets.getUserId() );
    }
    
    public boolean isAdmin( String memberId )
    {
        boolean isAdmin = false;
        
        for (ClanMemberModel model : this.clanMembers)
        {
            // Any entry with this id and role 2 or above makes the result true. The role is
            // unboxed, so a null role on a matching entry throws.
            if (model.memberId.equals( memberId ) && model.memberRole > 1)
            {
                isAdmin = true;
                break;
            }
        }
        
        return isAdmin;
    }
    
    public boolean isSuperUser()
    {
        return isSuperUser( Perets.getUserId() );
    }
    
    public boolean isSuperUser( String memberId )
    {
        boolean isSuperUser = false;
        
        for (ClanMemberModel model : this.clanMembers)
        {
            // Same scan as isAdmin but with a lower bar: role 1 or 2 both qualify.
            if (model.memberId.equals( memberId ) && model.memberRole > 0)
            {
                isSuperUser = true;
                break;
            }
        }
        
        return isSuperUser;
    }

}
