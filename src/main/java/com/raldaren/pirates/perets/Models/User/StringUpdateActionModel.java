/*
 * An ActionModel whose only extra data is one string, null until set.
 */
package com.raldaren.pirates.perets.Models.User;

import com.raldaren.pirates.perets.Models.User.ActionModels.ActionModel;

/**
 * Action carrying one string.
 */
public class StringUpdateActionModel extends ActionModel {
	public String stringToUpdate;
}
