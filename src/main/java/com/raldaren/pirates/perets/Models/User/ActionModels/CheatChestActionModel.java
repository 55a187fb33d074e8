/*
 * Action record that names a chest type by its index.
 */
package com.raldaren.pirates.perets.Models.User.ActionModels;

public class CheatChestActionModel  extends ActionModel
{
	public Integer chestTypeIndex;
}
