/*
 * Adds chest, collectible and lucky-coin Integer fields to Resources; being boxed, each stays null
 * when unset.
 */
package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Models.User.Resources;

public class SpecialOfferResources extends Resources{

    public Integer chest_0;
    public Integer chest_1;
    public Integer collectible_count;
    public Integer collectible_id;
    public Integer lucky_coins;
}
