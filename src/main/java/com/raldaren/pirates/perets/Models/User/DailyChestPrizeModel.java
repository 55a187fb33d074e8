/*
 * Pairs a chest type number with a list of prizes built from the constructor's arguments.
 */
package com.raldaren.pirates.perets.Models.User;

import com.raldaren.pirates.perets.Models.PrizeModel;

import java.util.ArrayList;

public class DailyChestPrizeModel {

    /**
     * Copies the given prizes into a new list in argument order. Passing no prizes gives an empty
     * list, not null.
     */
    public DailyChestPrizeModel(int chestType, PrizeModel... prizeModels) {
        this.chestType = chestType;
        this.prizeModels = new ArrayList<PrizeModel>();

        for (int i = 0; i < prizeModels.length; i++) {
            this.prizeModels.add(prizeModels[i]);
        }
    }

    public Integer chestType;
    public ArrayList<PrizeModel> prizeModels;
}
