package com.raldaren.pirates.perets.Results;

public class PastWarModel {

    public Long startTime;
    public Integer clanPoints; // points got my clan
    public Integer enemyPoints; // points got other clan
    public String warId;
    public Integer enemyEmblemIndex;
    public Integer enemyFlagColorIndex;
    public Integer enemyEmblemColorIndex;
    public Boolean isFrom; // represent if it's this clan war history or other clan's

    /**
     * All three return false if either score is null, so a missing score is neither win, loss nor
     * draw; equals compares Integer values.
     */
    public boolean isDraw(){
        return ((clanPoints != null && enemyPoints != null) && (clanPoints.equals(enemyPoints)));
    }

    public boolean isLost(){
        return ((clanPoints != null && enemyPoints != null) && (clanPoints < enemyPoints));
    }

    public boolean isWon(){
        return ((clanPoints != null && enemyPoints != null) && (clanPoints > enemyPoints));
    }
}
