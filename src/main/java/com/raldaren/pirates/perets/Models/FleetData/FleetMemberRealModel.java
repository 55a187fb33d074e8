/*
 * Holds a fleet member's user id and numeric role, and turns the role into a display title.
 */
package com.raldaren.pirates.perets.Models.FleetData;

public class FleetMemberRealModel
{
    public String userId;
    public Integer role;

    public FleetMemberRealModel()
    {
    }

    /**
     * Maps role 0 to "Pending", 1 to "Mate", 2 to "Master Gunner", 3 to "Quarter Master" and 4 to
     * "Fleet's Captain", and any other number to "Pending". role must be non-null, because
     * switching on a null Integer throws NullPointerException.
     */
    public String getMemberRoleName()
    {
        String toReturn;
        switch (this.role)
        {
            case 0:
                toReturn = "Pending";
                break;
            case 1:
                toReturn = "Mate";
                break;
            case 2:
                toReturn = "Master Gunner";
                break;
            case 3:
                toReturn = "Quarter Master";
                break;
            case 4:
                toReturn = "Fleet's Captain";
                break;
            default:
                toReturn = "Pending";
        }
        return toReturn;
    }
}
