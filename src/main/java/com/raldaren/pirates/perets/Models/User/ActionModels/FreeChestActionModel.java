/*
 * Action record for a free chest; its only field is the updateLastColledted flag, false by
 * default.
 */
package com.raldaren.pirates.perets.Models.User.ActionModels;

public class FreeChestActionModel extends ActionModel
{
	public boolean updateLastColledted;
		
}
