/*
 * Defense-deck version of the card actor: the card is locked when it is missing from the found
 * list, the background offers only an info button, and selecting the card marks it as the card to
 * place. Selection runs through the owning DecksContainer, which unselects the other cards, and
 * event-bus messages announce the selection and the add.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Models.User.Profile.DefenseDeck;
import com.raldaren.pirates.perets.Perets;

public class SelectDefenseCardActor extends SelectCardActor
{
	public SelectDefenseCardActor(DefenseDeck deck, int serial, IconableCapacityBar capBar)
	{
		super(deck, serial, !Perets.gameData().foundCollectiblesList.containsKey(serial));
		this.capBar = capBar;
		this.setName("SELECT_DEF_DECK_" + serial);
	}

	public DecksContainer	caller;

	@Override
	protected void addBackground()
	{
		// Only the info callback is passed, so the plus and minus hooks get no buttons; the
		// background sits at 30% of the height.
		buttons = new SelectedCardBackground(isSelected(), this.serialNumber, this.cardCollectibleModel, new AfterMethod()
		{
			@Override
			public void after()
			{
				infoClickAction();
			}
		});
		buttons.setPosition(getWidth() / 2, getHeight() * 0.3f, Align.center);
		addActor(buttons);
		buttons.toBack();
		buttons.setInfoBtnName("INFO_ON_DECK_BTN" + (hasButtons ? "_AVAILABLE" : "_NOT_AVAILABLE"));
	}
	
	@Override
	protected ScrollPane getScrollPane()
	{
		// Falls back to the base default of null when there is no caller or pane, which leaves
		// scrollToMe idle.
		if(this.caller != null && this.caller.scrollContainer != null && this.caller.scrollContainer.getScrollPane() != null)
		{
			return this.caller.scrollContainer.getScrollPane();
		}
		else
		{
			return super.getScrollPane();
		}
	}
	
	@Override
	protected void initButtons()
	{
		// The same overlay as the base, without the flash.
		this.clickableOverlay = new Group();
		this.clickableOverlay.setSize(this.cardBase.getWidth(), this.cardBase.getHeight());
		this.clickableOverlay.setPosition(this.cardBase.getX(), this.cardBase.getY(), Align.bottomLeft);
		this.addActor(this.clickableOverlay);
	}

	@Override
	protected boolean isInDeck()
	{
		return false;
	}

	@Override
	protected void minusClickAction()
	{
	}

	@Override
	protected void plusClickAction()
	{
		// A serial of -1 shows the capacity error instead of storing a card.
		if (serialNumber != -1)
		{
			EventBus.post(new TextHolder("ADD_TO_DEF_DECK"));

			// Save the card to put
			CardToPlaceHelper.setCardToPlaceIndex(serialNumber);
			
		}
		else
        {
            TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().DEF_CAP_LOW_ERROR);
        }
	}
	
	@Override
	public void select()
	{
	   // The caller clears the other selections first; super.select() then calls select(true),
	   // which this class does not override, so it does not loop back here.
	   if(caller!=null) caller.unselectCards(serialNumber);
	   EventBus.post(new TextHolder("SELECT_DEF_DECK_"));
		plusClickAction();
		super.select();
	}
	
	public void setCaller(DecksContainer caller)
	{
		this.caller = caller;
	}

	@Override
	protected void unselect()
	{
		super.unselect();
		
		// See if i should remove the card from the placement helper
		if(CardToPlaceHelper.getCardToPlaceIndex() == this.serialNumber.intValue()){
		    CardToPlaceHelper.free();
		}
	}
}
