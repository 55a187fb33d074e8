/*
 * Draws the highlight shown behind a selected card in a deck screen: a background image and a
 * centred info/upgrade button, and in the big variant a "+" button plus a "-" button when the card
 * is already in the selected offense deck. Construction builds all children, sets visibility from
 * isSelected and registers the instance on the EventBus. Bus events rebuild the info button or
 * raise the enclosing container. onSelect and onUnselect fade it in and out. unregister() detaches
 * it from the bus.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.CardUpgradedEvent;
import com.raldaren.pirates.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class SelectedCardBackground extends Group
{
	private Image selectedBackground;
	private SpartaniaButton infoBtn,minusBtn,plusBtn;
	private boolean isSelected = false , isBig = false;
	private float PAD = 5;
	
	FoundCollectiblesModel card;
	private AfterMethod minusAction;
	private AfterMethod plusAction;
	private AfterMethod infoAction;
	private int serialNumber;
	
	/**
	 * This constructor will add just the info button
	 */
	public SelectedCardBackground(boolean isSelected , int _serialNumber , FoundCollectiblesModel card , AfterMethod infoAction)
	{	
		// isBig is false here, so the small base image is used and addButtons adds only the info
		// button.
		this(isSelected , _serialNumber, card,null , null , infoAction , false);
	}
	
	public SelectedCardBackground(boolean isSelected ,int _serialNumber , FoundCollectiblesModel card , AfterMethod plusAction, AfterMethod minusAction, AfterMethod infoAction)
	{
		this(isSelected , _serialNumber , card , plusAction ,minusAction , infoAction , true);
	}
	/**
	 * init must run first: addBackground sets this group's size, and addInfo centres the info
	 * button using getWidth(), which is zero before that.
	 */
	private SelectedCardBackground(boolean isSelected , int _serialNumber , FoundCollectiblesModel card , AfterMethod plusAction ,  AfterMethod minusAction, AfterMethod infoAction, boolean isBig)
	{
		this.card = card;
		this.plusAction = plusAction;
		this.minusAction = minusAction;
		this.infoAction = infoAction;
		this.isSelected = isSelected;
		this.serialNumber = _serialNumber;
		this.isBig = isBig;
		init();
		
		
		setVisible(isSelected);
		setTransform(false);
		
		// The bus keeps a reference to this instance until unregister() is called.
		EventBus.register(this);
	}
	
	private void addBackground()
	{
		selectedBackground = isBig ? new Image(GameAssets.instance.cardSelectedBase) : new Image(GameAssets.instance.cardSelectedBaseSmall);
		setSize(selectedBackground.getWidth(), selectedBackground.getHeight());
		addActor(selectedBackground);
	}
	
	private void addButtons()
	{
		addInfo();
		
		// Order matters: addMinus and addPlus position themselves from infoBtn, and addPlus picks
		// its shape from whether minusBtn already exists.
		if(isBig)
		{
			if(card != null)
			{
				if(card.isExistsInSelectedOffenseDeck())
				{
					addMinus();
				}
			}

			addPlus();
		}
	}
	
	private void init()
	{
		addBackground();
		addButtons();
	}
	
	@Subscribe
	public void onCardUpgraded(CardUpgradedEvent cEvent)
	{
		// Only the background for the upgraded serial reacts; the old info button is removed so
		// that the rebuilt one, with its recomputed colour and label, does not stack on top of it.
		if(cEvent.serialNumber == serialNumber)
		{
			if(infoBtn != null )
			{
				infoBtn.remove();
			}
			addInfo();
		}
	}
	
	@Subscribe
	public void onSelectedToFront(SelectedCardToFrontEvent ev)
	{
		if(ev.serialNumber == serialNumber)
		{
			this.setToFront(this.getParent());
		}
	}
	
	public void onSelect()
	{	
		this.isSelected = true;
		setToFront(this.getParent());
		// Alpha is forced to 0 and pending actions are cleared, so an unfinished fadeOut followed
		// by visible(false) from onUnselect cannot hide the actor again after this fade-in.
		getColor().a = 0f;
		this.setVisible(true);
		
		this.clearActions();
		this.addAction(Actions.fadeIn(0.3f));
	}
	
	public void onUnselect()
	{	
		this.isSelected = false;
		this.getColor().a = 1f;
		this.clearActions();
		// The visible(false) step runs only after the fade completes, so the actor stays drawn
		// while it fades out.
		this.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.visible(false)));
	}
	
	private void addMinus()
	{
		minusBtn = new SpartaniaButton(ButtonShape.SMALL_SQUARE, ButtonColor.YELLOW, "-");
		// In libGDX Align flags, 10 is top|left: the minus button's bottom-left corner sits on the
		// info button's top-left corner.
		minusBtn.setPosition (infoBtn.getX(10) , infoBtn.getY(10), Align.bottomLeft);	
		ClickableFactory.setClick(minusBtn, EvoActions.basicTable , Sounds.addCard,true, minusAction);	
		addActor(minusBtn);
	}
	
	private void addPlus()
	{
		// With no minus button, the plus button takes the wide UPGRADE_BTN shape; otherwise it
		// shares the row as a small square anchored at the info button's top-right (18 is
		// top|right).
		plusBtn = new SpartaniaButton(minusBtn == null ? ButtonShape.UPGRADE_BTN : ButtonShape.SMALL_SQUARE, ButtonColor.YELLOW, "+");
		plusBtn.setPosition (infoBtn.getX(18) , infoBtn.getY(18), Align.bottomRight);

		ClickableFactory.setClick(plusBtn, EvoActions.basicTable , Sounds.addCard,true, plusAction);	
		addActor(plusBtn);
	}
	
	private boolean canUpgrade()
	{
		// Returns false when the found-collectibles list has no entry for this serial.
		return (Perets.gameData().foundCollectiblesList.get(this.serialNumber) != null && Perets.gameData().foundCollectiblesList.get(this.serialNumber).canUpdate());
	}
	
	private void addInfo()
	{
		infoBtn = new SpartaniaButton(ButtonShape.UPGRADE_BTN, canUpgrade() ? ButtonColor.GREEN : ButtonColor.BLUE, canUpgrade() ? LocalizationHolder.strings().UPGRADE : LocalizationHolder.strings().INFO);
		// The suffix is "_AVAILABLE" only when the card is selected and upgradable, so an
		// unselected upgradable card still gets "_NOT_AVAILABLE".
		infoBtn.setName("INFO_ON_DECK_BTN" + (isSelected && canUpgrade() ?   "_AVAILABLE" : "_NOT_AVAILABLE"));

		infoBtn.setPosition (getWidth()/2, PAD , Align.bottom);

		ClickableFactory.setClick(infoBtn, EvoActions.basicTable , Sounds.openPopup,false, infoAction);	
		addActor(infoBtn);
	}
	
	public void setInfoBtnName(String name)
	{
		this.infoBtn.setName(name);
	}
	
	public void resetPlusButtonAction()
	{
		// plusBtn exists only in the big variant. Listeners are cleared before the click is
		// reattached, and the scale is tweened back to 1 over 0.2s.
		plusBtn.clearActions();
		plusBtn.clearListeners();
		plusBtn.addAction(Actions.scaleTo(1, 1, 0.2f));
		ClickableFactory.setClick(plusBtn, EvoActions.basicTable , Sounds.addCard,true, plusAction);	
	}
	
	public void setPlusBtnName(String name)
	{
		this.plusBtn.setName(name);
	}
	
	
	/**
	 * Will set the name of the Minus btn if it exists
	 * @param name
	 */
	public void setMinusBtnName(String name)
	{
		if(this.minusBtn != null)
		{
			this.minusBtn.setName(name);
		}
		
	}
	
	public void unregister()
	{
		if(EventBus.isRegistered(this))
		{
			EventBus.unregisterOnly(this);
		}
	}
	/**
	 * Walks up the parent chain to the first ancestor named "containerItem" and brings it to
	 * front; it does nothing if the root is reached without a match.
	 */
	public void setToFront(Actor actor)
	{
		if(actor != null)
		{
			if(actor.getName() != null && actor.getName().equals("containerItem"))
			{
				actor.toFront();
				
			}
			else
			{
				setToFront(actor.getParent());
			}
			
		}
		
	}
}
