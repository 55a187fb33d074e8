/*
 * Shows one card of a replay attack deck in read-only form: button setup and the plus and minus
 * actions do nothing, and the card never counts as in the deck. It draws a half-size card with a
 * capacity badge and, when the deck holds that serial, the number of copies.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DeckElements.CardCapacityIndicator;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.CardBase;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.SelectCardActor;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Models.Inbox.ReplayAttackDeck;
import com.raldaren.pirates.perets.Perets;

public class ReplayAttackCardActor extends SelectCardActor {

	protected Label		amountIndicator;

	public ReplayAttackCardActor(ReplayAttackDeck selectedDeck, Integer serial) {
		super(selectedDeck, serial.intValue(), false, false);
		// The name becomes "SELECT_OFF_DECK__AVAILABLE" or "SELECT_OFF_DECK__NOT_AVAILABLE",
		// depending on wasFound.
		this.setName((wasFound ? "SELECT_OFF_DECK_" + "_AVAILABLE" : "SELECT_OFF_DECK_" + "_NOT_AVAILABLE"));
	}

	@Override
	protected void initButtons() {

	}

	@Override
	protected void plusClickAction() {

	}

	@Override
	protected void minusClickAction() {

	}

	@Override
	protected void initGroup(boolean locked) {
		this.cardBase = new CardBase(serialNumber, locked, 0.5f, false);
		// The group is 25 px taller than the card, and the card is aligned to the top, which
		// leaves a 25 px strip below it.
		setSize(cardBase.getWidth(), cardBase.getHeight() + 25);
		this.cardBase.setPosition(this.getWidth() / 2, this.getHeight(), Align.top);
		this.addActor(cardBase);
	}

	@Override
	protected boolean isInDeck() {
		return false;
	}

	@Override
	protected void addSpecificIndicators() {
		capCount = new CardCapacityIndicator((Perets.StaticCollectiblesListData.result.getBySerial(serialNumber)).capacityAmount);
		capCount.setOrigin(Align.center);
		capCount.setScale(0.8f);
		// The badge is drawn at 0.8 scale, centered on the card's top-left corner.
		capCount.setPosition(cardBase.getX(), cardBase.getY() + cardBase.getHeight(), Align.center);
		addActor(capCount);
		ReplayAttackDeck attackDeck = (ReplayAttackDeck) selectedDeck;
		int index = attackDeck.getCardIndexBySerial(serialNumber);
		// The index is negative when the deck lacks this serial, and then no count label is shown;
		// a deck with 3 copies shows "x3".
		if (index >= 0) {
			amountIndicator = new Label("x" + attackDeck.cards.get(index).amount, new Label.LabelStyle(GameAssets.instance.font28, Color.GOLD));
			amountIndicator.setPosition(10, cardBase.getY() + cardBase.getHeight() * 0.2f, Align.center);
			addActor(amountIndicator);
		}

	}

}
