/*
 * Describes one clan member by id, role code, trophies, donation total and join time, and turns
 * the role code into localized text.
 */
package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class ClanMemberModel
{
    public String memberId;
    public Integer memberRole;

    public Long currTrophies;
    public Long totalDonated;
    public Long joinTime;

    public ClanMemberModel()
    {
    }

    /**
     * Maps role code 1 to the super-member label and 2 to the leader label. Code 0, any other
     * value such as 5, and a null role all yield the plain member label from the current
     * localization.
     */
    public String getMemberRoleName()
    {
        String role = "";
        if (memberRole != null)
        {
            switch (memberRole)
            {
                case 0:
                    role = LocalizationHolder.getCurrentLocalization().CLAN_MEMBER;
                    break;
                case 1:
                    role = LocalizationHolder.getCurrentLocalization().CLAN_SUPER_MEMBER;
                    break;
                case 2:
                    role = LocalizationHolder.getCurrentLocalization().CLAN_LEADER;
                    break;
                default:
                    role = LocalizationHolder.getCurrentLocalization().CLAN_MEMBER;
                    break;
            }
        }
        else
        {
            role = LocalizationHolder.getCurrentLocalization().CLAN_MEMBER;
        }

        return role;
    }

}
