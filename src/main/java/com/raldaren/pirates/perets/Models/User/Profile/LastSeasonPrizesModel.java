package com.raldaren.pirates.perets.Models.User.Profile;

/**
 * Model that holds all the data about the last season prizes .
 */
public class LastSeasonPrizesModel {
    /**
     * Fields are boxed types, so each stays null until assigned.
     */
    public Boolean shouldShowData;
    public Integer legendaryTrophies;
    public Integer ambrosiaPrize;
    public Long newTrophies;
    public String lastSeasonIdSeen;
}
