/*
 * Action for camp changes that adds the index of the tile concerned.
 */
package com.raldaren.pirates.perets.Models.User;

import com.raldaren.pirates.perets.Models.User.ActionModels.ActionModel;

public class CampActionModel extends ActionModel{
	
	public Integer relaventTile;

}
