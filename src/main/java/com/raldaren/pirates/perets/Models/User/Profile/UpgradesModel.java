/*
 * Plain holder of finish dates for timed upgrades: the two miners, ship, transformation and five
 * stats. Each date stays null until it is set.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

import java.util.Date;

public class UpgradesModel
{
    public Date goldMinerFinishDate = null;
    public Date energyMinerFinishDate = null;

    public Date shipFinishDate = null;
    public Date transformationFinishDate = null;

    public Date stat_hp_FinishDate = null;
    public Date stat_mana_FinishDate = null;
    public Date stat_melee_FinishDate = null;
    public Date stat_speed_FinishDate = null;
    public Date stat_ranged_FinishDate = null;
}
