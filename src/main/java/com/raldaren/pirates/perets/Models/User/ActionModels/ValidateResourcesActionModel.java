/*
 * Action record carrying resource totals for validation; collectiblesFound starts as an empty map,
 * so callers can add entries without a null check.
 */
package com.raldaren.pirates.perets.Models.User.ActionModels;

import java.util.HashMap;

public class ValidateResourcesActionModel extends ActionModel
{
	public Integer gold;
	public Integer gems;
	public Integer xp;
	public Integer level;
	public Integer defenceCapacity;
	public Integer offenceCapacity;
	public HashMap<Integer , Integer> collectiblesFound= new HashMap<Integer , Integer>();
}
