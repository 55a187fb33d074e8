package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.CardToPlaceHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDefenseDeck;
import com.raldaren.pirates.perets.Perets;

/**
 * Once the hold delay has passed and the pointer stayed within the tap threshold, places the selected
 * card on the nearest tile, or clears the active selection when no card is selected.
 */
class TouchDownAction extends Action{

	final TileTouchListener owner;

	TouchDownAction(final TileTouchListener owner) {
		this.owner = owner;
	}

	/**
	 * Returning false keeps this action on the actor so it is checked again next frame. Returning
	 * true removes it, whether or not a card was placed.
	 */
	@Override public boolean act(final float delta) {
		boolean result = true;
		//Check if this is an actual, allowed touch action or not.
		if (Perets.now() - owner.pressTime <= owner.holdDelay) {
			// Stays pending until more than holdDelay has passed since pressTime.
			result = false;
		} else if (!(Math.abs(owner.dragX - owner.touchDownX) < owner.tapThreshold && Math.abs(owner.dragY - owner.touchDownY) < owner.tapThreshold)){
			//do nothing
		} else {
			// Reached only when the pointer moved less than tapThreshold on both axes. A larger
			// move ends the action with no effect.
			if(owner.defenseTileGrid.debugMode){
				TempTextMessageHelper.showMessage("TOUCH DOWN: 0");
			}
			if (CardToPlaceHelper.hasCardToPlaceIndex()) {
				if(owner.defenseTileGrid.debugMode){
					TempTextMessageHelper.showMessage("TOUCH DOWN: 1");
				}
				final CardInDefenseDeck cardToTouch = new CardInDefenseDeck();
				cardToTouch.serialNumber = CardToPlaceHelper.getCardToPlaceIndex();
				cardToTouch.bake(Perets.gameData().foundCollectiblesList);
				owner.touchOffset = owner.defenseTileGrid.screenToLocalCoordinates(owner.touchOffset);
				//Find the nearest tile and place the card there.
				if(owner.defenseTileGrid.debugMode){
					TempTextMessageHelper.showMessage("TOUCH DOWN: 2");
				}
				// Searches from 140 px left and 50 px below the pointer; a drag at (500, 300)
				// searches from (360, 250).
				final BattleTile nearestTile = owner.defenseTileGrid.findNearestTile(owner.dragX - 140, owner.dragY - 50, cardToTouch); // fixed offset applied to the touch position
				// With no tile found, nothing is placed and the selection is left as it is.
				if (nearestTile != null) {
					if(owner.defenseTileGrid.debugMode){
						TempTextMessageHelper.showMessage("TOUCH DOWN: 3");
					}
					cardToTouch.xPos = (int) nearestTile.position.x;
					cardToTouch.yPos = (int) nearestTile.position.y;
					owner.pressedTile = owner.defenseTileGrid.placeCardFromCollectible(cardToTouch, true, true);
					// A synthetic touchDown makes the new tile's container react as if it had been
					// pressed directly.
					final InputEvent fakeTouchDown = new InputEvent();
					fakeTouchDown.setType(InputEvent.Type.touchDown);
					owner.pressedTile.container.fire(fakeTouchDown);
				}
				// No card selected: clear the active selection.
			} else {
				if(owner.defenseTileGrid.debugMode){
					TempTextMessageHelper.showMessage("TOUCH DOWN: 5");
				}
				ActiveBattle.activate(null);
			}
		}
		return result;
	}
}
