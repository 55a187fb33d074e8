/*
 * Action request carrying a single boolean value to update.
 */
package com.raldaren.pirates.perets.Models.User;

import com.raldaren.pirates.perets.Models.User.ActionModels.ActionModel;

public class BooleanUpdateActionModel extends ActionModel   {
	public Boolean booleanToUpdate;
}
