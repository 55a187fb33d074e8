/*
 * An ActionModel whose only extra data is one boxed integer, null until set.
 */
package com.raldaren.pirates.perets.Models.User;

import com.raldaren.pirates.perets.Models.User.ActionModels.ActionModel;

/**
 * Action carrying one number.
 */
public class NumberUpdateActionModel extends ActionModel {
	public Integer numberToUpdate;
}
