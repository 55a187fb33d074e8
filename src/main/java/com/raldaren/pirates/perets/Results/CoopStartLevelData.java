/*
 * Start-of-level data for a co-op battle. It adds a battle id and the offense teammate to
 * NewStartLevelData.
 */
package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;

public class CoopStartLevelData extends NewStartLevelData
{
    public String battleId;
    public OpponentIdentificationModel offenseMate;

    /**
     * Passes offenseMate to the parent and also keeps it here. No constructor sets battleId, so it
     * stays null until assigned.
     */
    public CoopStartLevelData(OpponentIdentificationModel defense ,OpponentIdentificationModel offenseMate,  boolean isVisitOnly, boolean isMyCamp, boolean gameJustInitialized, StartBattleData startbattledata, int userTrophiesAtStartBattle)
    {
        super(defense,offenseMate,isVisitOnly,isMyCamp,gameJustInitialized,startbattledata,userTrophiesAtStartBattle);
        this.offenseMate = offenseMate;
    }

    public CoopStartLevelData(OpponentIdentificationModel defense, boolean isVisitOnly, boolean isMyCamp)
    {
        super(defense,isVisitOnly,isMyCamp);
    }

    public CoopStartLevelData(OpponentIdentificationModel defense, boolean isVisitOnly, boolean isMyCamp, boolean gameJustInitialized)
    {
        super(defense,isVisitOnly,isMyCamp,gameJustInitialized);
    }

    /**
     * Copies only defense and the three flags from the other instance, so offenseMate and battleId
     * stay null.
     */
    public CoopStartLevelData(NewStartLevelData other)
    {
        super(other.defense,other.isVisitOnly,other.isMyCamp,other.gameJustInitialized);
    }
}
