/*
 * Chest slot action giving the slot, whether to finish instantly and whether the gem spend was
 * confirmed.
 */
package com.raldaren.pirates.perets.Models.User;

import com.raldaren.pirates.perets.Models.User.ActionModels.ActionModel;

public class ChestsActionModel extends ActionModel {
    public Integer chestSlot;
    public Boolean isInstant;
    public Boolean didConfirmGemsSpend;
}
