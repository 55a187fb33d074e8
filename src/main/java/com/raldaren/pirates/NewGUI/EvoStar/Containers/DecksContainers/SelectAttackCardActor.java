/*
 * A card actor for choosing attack cards: it shows how many copies of a card the selected attack
 * deck holds, and its plus and minus buttons add or remove a copy through D. It then posts
 * DeckSlot, TimestampHolder or TextHolder events on EventBus so listeners can react. Both
 * constructors name the actor and its buttons from the serial number and hasButtons, then register
 * on the bus. A DeckScrollElement set through setCaller supplies the scroll pane and is told of
 * selection changes; unselect calls it directly, so it must be set before unselect runs.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements.DeckScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Models.User.Profile.AttackDeck;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.holders.TimestampHolder;
import com.raldaren.pirates.holders.DeckSlot;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public abstract class SelectAttackCardActor extends SelectCardActor
{
	protected Label amountIndicator;
	protected DeckScrollElement caller;
	
	public SelectAttackCardActor(Evostar evostar, AttackDeck deck, int serialNumber)
	{
		super(evostar, deck, serialNumber, false, false);
		// This constructor has no capacity bar.
		capBar = null;
		setName("SELECT_OFF_DECK_" + serialNumber);
		buttons.setPlusBtnName("ADD_TO_OFF_DECK" + (hasButtons ? "_AVAILABLE" : "_NOT_AVAILABLE"));
		buttons.setMinusBtnName("REMOVE_FROM_OFF_DECK" + (hasButtons ? "_AVAILABLE" : "_NOT_AVAILABLE"));
		// This actor is registered on the event bus.
		EventBus.register(this);
	}

	public SelectAttackCardActor(AttackDeck deck, int serialNumber, boolean showLockedParts, IconableCapacityBar capBar)
	{
		// The third argument is true when the serial number is absent from foundCollectiblesList.
		super(deck, serialNumber, !Perets.gameData().foundCollectiblesList.containsKey(serialNumber), showLockedParts);
		this.capBar = capBar;
		setName("SELECT_OFF_DECK_" + serialNumber);
		buttons.setPlusBtnName("ADD_TO_OFF_DECK" + (hasButtons ? "_AVAILABLE" : "_NOT_AVAILABLE"));
		buttons.setMinusBtnName("REMOVE_FROM_OFF_DECK" + (hasButtons ? "_AVAILABLE" : "_NOT_AVAILABLE"));
		EventBus.register(this);
	}

	protected void addAmountIndicator()
	{
		AttackDeck offDeck = (AttackDeck) selectedDeck;
		int index = offDeck.getCardIndexBySerial(serialNumber);

		// A negative index means the card is not in the deck, so no label is added.
		if(index >= 0)
		{
			// Only a positive amount gets a label; an amount of 3 shows "x3".
			if(offDeck.cards.get(index).amount > 0)
			{
				amountIndicator = new Label("x" + offDeck.cards.get(index).amount, new Label.LabelStyle(GameAssets.instance.font38, Color.GOLD));
				amountIndicator.setOrigin(Align.center);
				amountIndicator.setPosition(10f, cardBase.getY() + 55f, Align.center);
				addActor(amountIndicator);

				// The label ignores touches.
				amountIndicator.setTouchable(Touchable.disabled);
			}
		}
	}

	@Override
	protected void addSpecificIndicators()
	{
		super.addSpecificIndicators();

		addAmountIndicator();
	}

	protected int getCardAmount()
	{
		int index = ((AttackDeck) selectedDeck).getCardIndexBySerial(serialNumber);
		// An index of -1 gives 0 copies.
		return (index == -1 ? 0 : Perets.gameData().getSelectedOffenseDeck().cards.get(index).amount);
	}

	@Override
	protected ScrollPane getScrollPane()
	{
		return caller != null ? caller.getScrollPane() : super.getScrollPane();
	}

	@Override
	protected boolean isInDeck()
	{
		// Membership is checked against the attack deck at the selectedAttackDeck position.
		return Perets.gameData().attackDecks.get(Perets.gameData().selectedAttackDeck)
				.getCardIndexBySerial(serialNumber.intValue()) != -1;
	}

	@Override
	protected void minusClickAction()
	{
		D.removeCardFromCurrentDeck(serialNumber);

		// If the last copy was removed, the card is unselected; otherwise only its amount label is
		// refreshed.
		boolean inDeck = cardCollectibleModel.isExistsInSelectedOffenseDeck();
		if(!inDeck)
		{
			unselect();
		}
		else updateCard();

		// The flag is true when no copy remains, and the serial is then sent as -1.
		EventBus.post(new DeckSlot(!inDeck, inDeck ? serialNumber : -1, Perets.gameData().getSelectedOffenseDeck()));
	}

	@Override
	protected void plusClickAction()
	{
		// The amount is read before adding so a first copy (0 before) posts TimestampHolder
		// instead of calling updateCard.
		int beforeAmount = getCardAmount();

		// When adding fails, a capacity error is shown and the plus button's action is reset.
		if(!D.addCardToCurrentDeck(serialNumber))
		{
			TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().ATT_CAP_LOW_ERROR);
			buttons.resetPlusButtonAction();
		}
		else
		{
			makePowderAnimation();
			EventBus.post(new DeckSlot(false, serialNumber, Perets.gameData().getSelectedOffenseDeck()));
			if(beforeAmount == 0)
			{
				EventBus.post(new TimestampHolder());
			}
			else
			{
				updateCard();
			}

			EventBus.post(new TextHolder("ADD_TO_OFF_DECK"));
		}
	}

	@Override
	public void select()
	{
		super.select();
		if(caller != null) caller.unselectCards(new Integer[]{serialNumber});
		setName("SELECT_OFF_DECK_" + serialNumber);
		buttons.setPlusBtnName("ADD_TO_OFF_DECK_AVAILABLE");
		buttons.setMinusBtnName("REMOVE_FROM_OFF_DECK_AVAILABLE");
		// canUpgrade picks the suffix of this text event.
		EventBus.post(new TextHolder("SELECT_OFF_DECK_" + (canUpgrade() ? "UPGRADABLE" : "_NOT_UPGRADABLE")));
		EventBus.post(new TextHolder("SELECT_OFF_DECK_" + serialNumber));
	}

	public void setCaller(DeckScrollElement caller)
	{
		this.caller = caller;
	}

	@Override
	public void unselect()
	{
		// A plain unselect is never pure, so it always posts UNSELECT_OFF_DECK and marks both
		// buttons not available.
		unselect(false);
	}

	public void unselect(boolean pureUnselect)
	{
		// A pure unselect posts only for a found card with buttons whose buttons were not pressed.
		if((hasButtons && wasFound && !wasButtonsPressed && pureUnselect) || !pureUnselect)
		{
			EventBus.post(new TextHolder("UNSELECT_OFF_DECK"));
		}

		super.unselect();
		caller.unselectCardIfSelected(serialNumber);
		setName("SELECT_OFF_DECK_" + serialNumber);
		if(!pureUnselect)
		{
			buttons.setPlusBtnName("ADD_TO_OFF_DECK_NOT_AVAILABLE");
			buttons.setMinusBtnName("REMOVE_FROM_OFF_DECK_NOT_AVAILABLE");
		}
	}

	@Override
	public void updateCard()
	{
		super.updateCard();
		// The label exists only if the amount was positive when indicators were added.
		if (amountIndicator != null) { amountIndicator.setText("x" + getCardAmount()); }
	}
}
