/*
 * Drag-and-drop for a deck card during defense setup. A press records its position and can set a
 * pending tile, a drag marks the card active and moves it with the touch in stage coordinates, and
 * the release either drops the card into the grid or, if the pointer barely moved, treats the
 * touch as a tap.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.battle.DefenseTileGrid;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDefenseDeck;

class DeckDragListener extends DragListener {
	final DeckCard owner;
	final DefenseTileGrid container;
	final DeckCard slot;
	float dragOriginX;
	float dragOriginY;
	
	float pressX, pressY;
	
	/**
	 * Movement in pixels under which a release counts as a tap.
	 */
	private float dragThreshold = 5f;
	
	DeckDragListener(DeckCard owner, DefenseTileGrid container, DeckCard slot) {
		super();
		this.owner = owner;
		this.container = container;
		this.slot = slot;
	}

	/** {@inheritDoc} */
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		
		
		pressX = x;
		pressY = y;
		
		// Preparation happens only before the battle starts and runs, and only for defense-deck
		// cards.
		if (!owner.getBattle().battleStarted && !owner.getBattle().battleRunning && owner.card instanceof CardInDefenseDeck) {
			CardInDefenseDeck card = (CardInDefenseDeck) owner.card;
			
			if (button == Input.Buttons.LEFT && !owner.active) {
				
				dragOriginX = x;
				dragOriginY = y;
				
				if (!owner.selectable) {
					container.setPendingTile(card);
				}
					
				
			}
		}
		
		// Always returns true so this listener keeps receiving the drag and release events.
		return true;
	}
	
	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);

        if (DeckCard.canDrag(owner) && !owner.getBattle().getBattleData().isReplay) {

            container.setVisible(true);

            // Stage coordinates are used because the card is placed relative to the whole grid,
            // not to the card actor.
            float touchAnchorX = event.getStageX();
            float touchAnchorY = event.getStageY();
            
            owner.battle.setDraggingState(true);
            owner.active = true;
            
            // placing of building
            owner.onTouchAt(touchAnchorX, touchAnchorY, container);

        }
	}
	
	@Override
	public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);

        // Cleared on every release, even when no drag began.
        owner.battle.setDraggingState(false);
		
		if(owner.selectable == false) {
			if(owner.active) {
				container.dropCard(slot);
				owner.active = false;
				
				EventBus.post(new SoundEffectHolder(Sounds.placeBuilding));
			} else if (Math.abs(x - pressX) < dragThreshold && Math.abs(y - pressY) < dragThreshold) {
				DeckCard.handleTap(owner, event);
			}
		}
	}
}
