/*
 * Action record that names an event by its serial number.
 */
package com.raldaren.pirates.perets.Models.User.ActionModels;

public class FinishEventActionModel extends ActionModel
{
	public Integer serialNumber;
}
