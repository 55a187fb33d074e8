/*
 * Action record that places a building at xPos, yPos in the selected defense deck.
 */
package com.raldaren.pirates.perets.Models.User.ActionModels;

public class PlaceDefenseBuildingActionModel extends ActionModel {
	public Integer selectedDefenseDeck;
	public Integer xPos;
	public Integer yPos;
}
