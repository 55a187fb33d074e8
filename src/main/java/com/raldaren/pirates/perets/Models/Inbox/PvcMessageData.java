/*
 * Holds a battle result against a played user: that user's trophies, rank, name and outcome, plus
 * the resources stolen and units destroyed on the local side.
 */
package com.raldaren.pirates.perets.Models.Inbox;

public class PvcMessageData {
    public Long playedUserTrophies;
    public Boolean playedUserWon;
    public String playedUserName;
    public Long playedUserRank;

    public Long localGoldStolen;
    public Long localFoodStolen;
    public Long localMageDestroyed;
    public Long localCommanderDestroyed;
    public Long localTankDestroyed;
    public Long localSoldierDestroyed;
    public Long localArcherDestroyed;
}
