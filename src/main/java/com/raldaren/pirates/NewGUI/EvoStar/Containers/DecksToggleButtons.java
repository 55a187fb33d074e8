package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.DeckSlot;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Perets;

import java.util.HashMap;

/**
 * All the buttons that represent the attack decks.<br>
 */
public class DecksToggleButtons extends Table {
	
	/**
	 * Every state represent some deck. And a state is for every toggleButton
	 */
	private ToggleState currState;
	
	/**
	 * Every state represent the relevant toggleButton
	 */
	private HashMap<ToggleState, SpartaniaButton> buttonsMap;	
	
	/**
	 * Contains the buttons.
	 */
	public DecksToggleButtons() {
		
		buttonsMap = new HashMap<ToggleState, SpartaniaButton>();
		resetButtonsToData();
	}
	
	/**
	 * Gets the buttons according to the 'currentState' (which derives from selected deck). <br>
	 */
	final void resetButtonsToData() {

		//Remove old buttons
		for (ToggleState deckSateKey : buttonsMap.keySet()) {
			// Must run before the map is refilled, since put replaces the references these
			// removals need.
			removeActor(buttonsMap.get(deckSateKey));
		}
		
		currState = ToggleState.getStateByInt(Perets.gameData().selectedAttackDeck);
		
		//Create new buttons
		final ToggleState[] values = ToggleState.values();
		// The widths of all buttons are summed, and the height is the tallest button's.
		float w = 0;
		float h = 0;
		for (ToggleState t : values) {
			
			// For NOT selected deck, the applied overlay color is GREY:
			if (t != this.currState){
				// Labels are 1-based: the first state shows "1".
				buttonsMap.put(t, new SpartaniaButton(ButtonShape.SQUARE, ButtonColor.BLUE, "" + (t.ordinal() + 1)));				
				buttonsMap.get(t).setBaseColorOverlay(Color.GRAY);
			}
			// For selected deck, the color is always default 'Blue'
			else
				buttonsMap.put(t, new SpartaniaButton(ButtonShape.SQUARE, ButtonColor.BLUE, "" + (t.ordinal() + 1)));				

			add(buttonsMap.get(t));
			w += buttonsMap.get(t).getWidth();
			h = Math.max(h, buttonsMap.get(t).getHeight());
		}
		this.setSize(w, h);
		
		setButtonsActions();
	}
	
	/**
	 * Sets to every not selected button an 'onClick' action of selecting the corresponding deck.
	 */
	private void setButtonsActions() {
		// The selected deck's button gets no click action, so tapping it does nothing.
		for (final ToggleState state : ToggleState.values()) {
			if (state!=this.currState){
				ClickableFactory.setClick(
						(Actor) buttonsMap.get(state),
						EvoActions.basicGUI, Sounds.click,
						new AfterMethod() {

							@Override
							public void after() {
								
								//Select the certain deck
								PlayerData.selectDeck(state.ordinal());
								
								// Rebuilds before posting, so the buttons already match the new
								// selection when DeckSlot listeners react. The clicked button
								// itself is replaced here.
								DecksToggleButtons.this.resetButtonsToData();

								//Select the new DeckSlot
								DeckSlot deckSlotEvent = new DeckSlot(true, -1, Perets.gameData().getSelectedOffenseDeck());
								EventBus.post(deckSlotEvent);
							}

						});
			}
		}
	}
		
}
