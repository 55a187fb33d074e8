/*
 * Bundles a fortress's hit points and tile capacity with the gold and food caps copied from the
 * given level data, which must not be null.
 */
package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Models.User.FortressLevelData;

public class FortressStatsModel {
    public Double hp;
    public Long goldCap;
    public Long foodCap;
    public Integer tilesCap;

    public FortressStatsModel(Double hp, int tilesCap, FortressLevelData levelData){
        this.hp = hp;
        this.goldCap = levelData.goldCap;
        this.foodCap = levelData.foodCap;
        this.tilesCap = tilesCap;
    }
}
