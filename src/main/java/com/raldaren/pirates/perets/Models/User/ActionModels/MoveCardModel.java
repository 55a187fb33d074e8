/*
 * Action record that moves a card in a defense deck from (oldX, oldY) to (newX, newY).
 */
package com.raldaren.pirates.perets.Models.User.ActionModels;

public class MoveCardModel extends ActionModel{

	public Integer selectedDefenseDeck;
	public Integer oldX;
	public Integer oldY;
	public Integer newX;
	public Integer newY;
}
