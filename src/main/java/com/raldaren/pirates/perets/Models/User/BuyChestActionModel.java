/*
 * Chest purchase action giving the chest type number and whether the gem spend was confirmed.
 */
package com.raldaren.pirates.perets.Models.User;

import com.raldaren.pirates.perets.Models.User.ActionModels.ActionModel;

public class BuyChestActionModel extends ActionModel {
    public Integer myType;
    public Boolean didConfirmGemsSpend;
}
