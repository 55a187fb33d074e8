/*
 * Chest prize that also carries a `nextChest` value, null until assigned.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

public class FreeChestPrizeModel extends ChestPrizeModel {
    public FreeChestPrizeModel() {

    }

    public Long nextChest;
}
