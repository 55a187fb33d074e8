/*
 * The defense version of the decks popup. It joins the event bus after the base constructor has
 * built the list, posts a text event announcing it opened, and tints its base translucent white.
 * Bus handlers animate or refresh cards by serial number, update capacity on level-up and rebuild
 * the list when the sort order changes. The header layout is mirrored from the base class.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.holders.TimestampHolder;
import com.raldaren.pirates.holders.CardPurchasedEvent;
import com.raldaren.pirates.holders.SortOrderHolder;
import com.raldaren.pirates.holders.PlayerLevelUpEvent;
import com.raldaren.pirates.chat.bus.EventBus;

public class DefenseDecksContainer extends DecksContainer {

	public DefenseDecksContainer() {
		// Registered here, and removed again by the base cleanup's unregisterOnly(this).
		EventBus.register(this);
		this.setName("POPUP_DEFENSE_DECKS_CONTAINER");
		EventBus.post(new TextHolder("DEFENCE_CAMP_OPENED"));
		setBaseColor(new Color(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 0.7f));
	}

	@Override
	public void clearPopupBeforeRemove() {
		super.clearPopupBeforeRemove();
	}

	@Subscribe
	public void onDeckChanged(TimestampHolder event) {
		// Every tracked card with the event's serial number gets the animation, not just the
		// first.
		for (SelectCardActor card : cardActors) {
			if (card.serialNumber == event.value) {
				card.makePowderAnimation();
			}
		}
	}

	@Subscribe
	public void onCardPurchase(CardPurchasedEvent event) {
		for (SelectCardActor card : cardActors) {
			if (card.serialNumber == event.value) {
				card.updateCard();
			}
		}
	}

	@Subscribe
	public void onLevelUp(PlayerLevelUpEvent event) {
		// Reads the current defence capacity from game data and pushes it as the new maximum.
		this.capacityContainer.updateMaxCap(Perets.gameData().getDefenceCapacity());
	}

	@Subscribe
	public void onCardsSortedEvent(SortOrderHolder event) {
		rebuildCards();
	}

	protected void rebuildCards() {
		// Items and card actors are cleared first so that addCollectibles builds the list from
		// empty, starting again with its top padding.
		scrollContainer.clearItems();
		cardActors.clear();

		addCollectibles();
	}

	@Override
	protected Vector3 getCapacityContainerPosition() {
		// Mirrors the base layout: capacity goes at 97% width right-aligned, and sorting at 5%
		// left-aligned.
		return new Vector3(getWidth() * 0.97f, getHeight() * 0.9f, Align.right);
	}

	@Override
	protected Vector3 getSortingContainerPosition() {
		return new Vector3(getWidth() * 0.05f, getHeight() * 0.9f, Align.left);
	}

	@Override
	protected String getTitleString() {
		return "Defense Deck";
	}

}
