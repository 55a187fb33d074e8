/*
 * Deprecated snapshot of a user's clan membership. It is either left empty or filled by copying
 * id, name and flag and emblem indices from a ClanModel.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

import com.raldaren.pirates.perets.Results.ClanModel;

@Deprecated
public class UserClanModel
{
    @Deprecated
    public String clanId;
    
    @Deprecated
    public String name;
    
    @Deprecated
    public Integer flagColorIndex;
    
    @Deprecated
    public Integer emblemColorIndex;
    
    @Deprecated
    public Integer emblemIndex;
    
    @Deprecated
    public Boolean wasAccepted;
    
    @Deprecated
    public UserClanModel() {}
    
    /**
     * wasAccepted is always set true, whatever the source clan holds. A null clan throws
     * NullPointerException at the first field read.
     */
    @Deprecated
    public UserClanModel( ClanModel clan )
    {
        clanId = clan._id;
        name = clan.name;
        flagColorIndex = clan.flagColorIndex;
        emblemColorIndex =  clan.emblemColorIndex;
        emblemIndex = clan.emblemIndex;
        wasAccepted = true;
    }
}
