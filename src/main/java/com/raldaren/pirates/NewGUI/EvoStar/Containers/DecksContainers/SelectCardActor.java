/*
 * Shows one collectible card on a deck screen as a group: the card art at the top, a background
 * with action buttons behind it, a transparent overlay that takes clicks, and bars for capacity
 * and collected amount. The constructor builds these in a fixed order, since the overlay and
 * indicators are sized and placed from the card base that initGroup creates. Selection is held in
 * hasButtons: a click on the overlay switches a found card between select and unselect, and shows
 * a message for locked or coming-soon cards. Subclasses supply the plus, minus and deck-membership
 * behaviour.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.Controls.Helpers.CollectAnimator;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DeckElements.CardCapacityIndicator;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.perets.Models.User.Evostar;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.pirates.perets.Models.User.Profile.Deck;
import com.raldaren.pirates.perets.Models.User.Profile.FoundCollectiblesModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.screentransition.PopupHelper;

public abstract class SelectCardActor extends Group 
{
	protected IconableCardBar foundAmount;
	protected SelectedCardBackground buttons;
	protected Group clickableOverlay;
	protected CardBase cardBase;
	protected Deck selectedDeck;
	protected Integer serialNumber;
	protected CardCapacityIndicator capCount;
	protected IconableCapacityBar capBar;
	protected boolean wasFound;
	/**
	 * hasButtons is also the selected flag: isSelected returns it, select sets it and unselect
	 * clears it.
	 */
	protected boolean hasButtons = false;
	/**
	 * Set when the background is touched, so the next unselect leaves the card open; unselect
	 * clears it in every case.
	 */
	protected boolean wasButtonsPressed = false;
    protected FoundCollectiblesModel cardCollectibleModel;
	protected Evostar player;
    /**
     * Set from hasButtons on each overlay touchDown, before the click callback reads it to choose
     * between select and unselect.
     */
    boolean shouldCloseNext = false;
    
	/**
     * Gets a card, creates its UI and init things
     * 
     * @param selectedDeck
     *            The user's current selected deck
     */
	public SelectCardActor(Deck selectedDeck, int serial, boolean lockCard)
	{
	    this(selectedDeck,serial,lockCard,false);
	}

	public SelectCardActor(Deck selectedDeck, int serial, boolean lockCard, boolean hasButtons)
	{
	    // No player is passed, so the card level comes from the default lookup in CardBase rather
	    // than from a player model.
	    this(null, selectedDeck, serial, lockCard, hasButtons);
	}
	
	public SelectCardActor(Evostar player, Deck deck, int serial, boolean lockCard, boolean hasButtons)
	{
		this.player = player;
		this.selectedDeck = deck;
		
		this.serialNumber = serial;
		this.hasButtons = hasButtons;
		
		// Read once here; nothing in this class reads the found state again.
		this.wasFound = Perets.gameData().wasCollectibleFoundBySerial(serial);
		
        // Get a card serial number and find its model
        if (Perets.gameData() != null)
        {
            this.cardCollectibleModel = Perets.gameData().getFoundCollectibleBySerial(serial);
        }

		// initGroup must run first: it creates cardBase and sets the group size that initButtons
		// and the indicators measure from.
		initGroup(lockCard);
		
		initButtons();
		
        // if card is coming soon - don't make it interactive etc.
        if (!Perets.StaticCollectiblesListData.isCardComingSoon(serial)){      
          // Coming-soon cards get no capacity or found-amount indicator, so capCount and
          // foundAmount stay null for them, which updateCard checks.
          addSpecificIndicators();
        }
		
		initListeners();
		
		// Only children receive touches, so the overlay and background handle input while the
		// group's empty area passes it through.
		setTouchable(Touchable.childrenOnly);
		cardBase.setTouchable(Touchable.childrenOnly);
		
		// A centre origin makes the scale pulse in select grow and shrink around the middle of the
		// card.
		setOrigin(Align.center);
	}

	private void initListeners()
    {
        if(this.clickableOverlay != null){
            createClickEvent();
        }
        
    }

    protected void addBackground(){
    	// The plus, minus and info callbacks forward to the subclass hooks and to infoClickAction.
    	buttons = new SelectedCardBackground(isSelected(), this.serialNumber, this.cardCollectibleModel, new AfterMethod() {
              @Override
              public void after()
              {
                plusClickAction();
              }
            }, new AfterMethod() {
              @Override
              public void after()
              {
                minusClickAction();
              }
            }, new AfterMethod() {
              @Override
              public void after()
              {
                infoClickAction();
              }
            });
    	
    	// Marks a touch on the background so that the next unselect keeps the card open once.
    	buttons.addListener(new ClickListener()
        {
       	 
   	 	  @Override
   		  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
          {
        	  wasButtonsPressed = true;
        	  return super.touchDown(event, x, y, pointer, button);
          }
   	 	 
   	 	  @Override
  		  public void touchUp(InputEvent event, float x, float y, int pointer, int button)
          {
   	 		super.touchUp(event, x, y, pointer, button);
          }
         
        });
    	
        buttons.setPosition(getWidth() / 2, getHeight() * 0.15f, Align.center);
        
        addActor(buttons);
        // Sent to the back so the card base and the overlay draw over it.
        buttons.toBack();
        // The info button name follows the selected state: _AVAILABLE when selected,
        // _NOT_AVAILABLE otherwise.
        buttons.setInfoBtnName("INFO_ON_DECK_BTN" + (hasButtons ? "_AVAILABLE" : "_NOT_AVAILABLE"));
    }
	
	protected void addCapCount()
	{
		// Capacity amount of certain card
	    capCount = new CardCapacityIndicator(Perets.StaticCollectiblesListData.result.getBySerial(this.serialNumber).capacityAmount);
	    // Centres the indicator on the card base's top-left corner.
	    capCount.setPosition(cardBase.getX(), cardBase.getY() + cardBase.getHeight(), Align.center);
	    capCount.setName("CARD_CAP_COUNT");
	    addActor(capCount);
	}
	
	protected void addSpecificIndicators()
	{
	    // Add the capacity amount
	    addCapCount();
	    
	    if (cardCollectibleModel != null)
        {
            // Shows progress toward the next level: the collected amount against the amount that
            // level needs.
            this.foundAmount = new IconableCardBar(new CardBar(cardCollectibleModel.getNextLevelAmount(), cardCollectibleModel.getCollectibleAmount()));
            // Its top sits 5 units below the card's bottom edge, inside the 25-unit strip that
            // initGroup adds under the card.
            this.foundAmount.setPosition(getWidth() / 2, cardBase.getY() - 5, Align.top);
            this.addActor(this.foundAmount);
        }
	}
	
	public boolean canUpgrade(){
	   // False for a card missing from the found list; otherwise the found model's canUpdate
	   // decides.
	   return Perets.gameData().foundCollectiblesList.containsKey(this.serialNumber) && Perets.gameData().foundCollectiblesList.get(this.serialNumber).canUpdate();
	}
	
	//make the click event on the card
	protected void createClickEvent()
	{
		this.clickableOverlay.addListener(new ClickListener()
		{
	
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
	            // Records at press time whether the card was already selected; the click callback
	            // below runs afterwards and reads this.
	            if(hasButtons)
	                shouldCloseNext = true;
	            else
	                shouldCloseNext = false;
				return super.touchDown(event, x, y, pointer, button);
			}
		});		
		// ClickableFactory plays the press effect and sound and then runs the callback below.
		ClickableFactory.setClick(this.clickableOverlay, EvoActions.basicGUI, Sounds.buttonBump, new AfterMethod()
		{
			@Override
			public void after()
			{
				if(Perets.StaticCollectiblesListData.isCardComingSoon(serialNumber))
				{
					TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().COMING_SOON);
				}
				else  if(wasFound)
				{
				    // An open card is closed; otherwise the card is selected and the next click is
				    // marked to close it.
				    if(hasButtons || shouldCloseNext)
				        unselect();
				    else{
                        select();
                        shouldCloseNext = true;
					}
				}
				else
				{
					// The arena shown is unlocksAtArena + 1, so an unlocksAtArena of 2 is shown as
					// 3.
					TempTextMessageHelper.showMessage(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().ARENA_TOO_LOW,
							Perets.StaticCollectiblesListData.result.getBySerial(serialNumber.intValue()).unlocksAtArena + 1), Color.WHITE);
				}

			}
		});			
	}

	protected void flashRed()
	{
		// Fades a white rectangle the size of the overlay in and then out over the card before
		// removing it: 0.05 s delay, 0.35 s in, 0.35 s out, 0.75 s in all.
		Pixmap pixmap = new Pixmap((int) clickableOverlay.getWidth(), (int) clickableOverlay.getHeight(), Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.WHITE);
		pixmap.fill();

		Texture pixTex = new Texture(pixmap);
		// The Texture holds its own copy of the pixels, so the pixmap can be freed at once.
		pixmap.dispose();

		final Image img = new Image(pixTex);
		// Starts fully transparent so that fadeIn raises it from nothing.
		img.getColor().a = 0;

		clickableOverlay.addActor(img);
		img.addAction(Actions.sequence(Actions.delay(0.05f), Actions.fadeIn(0.35f), Actions.fadeOut(0.35f), Actions.addAction(new Action(){

			@Override
			public boolean act(float delta)
			{
				img.remove();
				// The texture is freed only after the image that draws it has been removed.
				pixTex.dispose();
				return true;
			}
		})));
	}

	protected ScrollPane getScrollPane()
	{
		// The default has no scroll pane, so scrollToMe does nothing unless a subclass returns
		// one.
		return null;
	}

	public Integer getSerialNumber()
	{
		return this.serialNumber;
	}

	protected Group getscrollableItemContainer(Group group)
	{
		// Walks up the parents until one is named containerItem; returns null when it passes the
		// root without a match.
		if (group == null)
		{
			group = null;
		}
		else
		{
			if (group.getName() == null || !group.getName().equals("containerItem"))
			{
				group = getscrollableItemContainer(group.getParent());
			}
		}

		return group;
	}
	
	protected void infoClickAction(){
          
          // Null for a card not found yet; it goes to the popup unchanged.
          FoundCollectiblesModel foundCard = Perets.gameData().foundCollectiblesList.get(serialNumber);
          
          CollectiblesDataModel collectiblesDataModel = Perets.StaticCollectiblesListData.result.getBySerial(serialNumber);
          
          // A null isComingSoon counts as not coming soon; a missing static entry shows the
          // coming-soon message.
          if (collectiblesDataModel != null && !(collectiblesDataModel.isComingSoon != null && collectiblesDataModel.isComingSoon == true))
          {
            PopupHelper.showPopup(new BaseCardInfoPopup(this, foundCard),true,true);
          }
          else
          {
            TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().COMING_SOON);
          }
	}

	protected void initButtons()
	{
		this.clickableOverlay = new Group();
		// The overlay covers exactly the card base, so only taps on the card reach the select
		// logic.
		this.clickableOverlay.setSize(this.cardBase.getWidth(), this.cardBase.getHeight());
		this.clickableOverlay.setPosition(this.cardBase.getX(), this.cardBase.getY(), Align.bottomLeft);

		// Only a found card that is created already selected gets the flash.
		if (wasFound && hasButtons)
		{
			flashRed();
		}

		this.addActor(this.clickableOverlay);
	}

	protected void initGroup(boolean lockCard)
	{
		this.cardBase = new CardBase(this.serialNumber, lockCard){

		    @Override
		    protected Integer getCardActualLevel(int serial)
		    {
		        // With a player set, the card shows that player's level instead of the default
		        // lookup.
		        return player == null ? super.getCardActualLevel(serial) : player.getFoundCollectibleBySerial(serial).getActualLevel();
		    }
		};
		// The extra 25 units under the card hold the found-amount bar.
		setSize(this.cardBase.getWidth(), this.cardBase.getHeight() + 25);

		this.cardBase.setPosition(getWidth() / 2, getHeight(), Align.top);
		this.addActor(this.cardBase);

		// The background is added after sizing, so its position uses the final width and height.
		addBackground();
	}


	abstract protected boolean isInDeck();

	public boolean isSelected()
	{
		return hasButtons;
	}

	protected void makePowderAnimation()
	{
        // Runs only when capBar is on a stage, since the powder images are added to that stage and
        // fly to the bar.
        if (this.capBar != null && this.capBar.getStage() != null) {
             // One powder image per capacity point; capacity 3 gives three images delayed 0, 0.05
             // and 0.10 s before each spins 720 degrees over 0.5 s.
             for (int i = 0; i < Perets.StaticCollectiblesListData.result.getBySerial(this.serialNumber).capacityAmount; i++)
             {
                final int powderCount = i;
            	Image img = new Image(GameAssets.instance.powder);
                img.setOrigin(Align.center);
                img.setScale(0.7f);
                
                // The start point is the capacity indicator's position mapped from this group's
                // space to stage space, because the images live on the stage.
                Vector2 v = this.localToStageCoordinates(new Vector2(this.capCount.getX(), this.capCount.getY()));
                img.setPosition(v.x, v.y);
                
                this.capBar.getStage().addActor(img);

                new CollectAnimator(img, this.capBar, 0.5f, true)
                {
                    @Override
                    protected Action customActionOnCollectedActorBeforeMovement()
                    {
                        return Actions.delay(0.05f * powderCount);
                    };

                    @Override
                    protected Action customActionOnCollectedActorWhileMovement()
                    {
                        return Actions.rotateBy(720, 0.5f);
                    }

                    @Override
                    protected Action customActionOnCollectedActorAfterMovement()
                    {
                        return new Action()
                        {
                            @Override
                            public boolean act(float delta)
                            {
                                // Each image removes itself once it reaches the bar.
                                img.clearActions();
                                img.remove();
                                return true;
                            }
                        };
                    }
                };
            }
        }
	}

	protected abstract void minusClickAction();

	protected abstract void plusClickAction();

	@Override
	public boolean remove()
	{
		return super.remove();
	}

	@Override
	public boolean removeActor(Actor actor)
	{
		return super.removeActor(actor);
	}

	@Override
	public boolean removeActor(Actor actor, boolean unfocus)
	{
		return super.removeActor(actor, unfocus);
	}

	public void scrollToMe()
	{
		ScrollPane pane = getScrollPane();
		if (pane != null)
		{
			// Scrolls so the containerItem's centre sits mid-view with a 50-unit offset; centre y
			// 300, scroll height 400 and maxY 1000 give -300 + 200 + 1000 + 50 = 950.
			pane.setScrollY(-getscrollableItemContainer(getParent()).getY(Align.center) + pane.getScrollHeight() / 2 + pane.getMaxY() + 50);
		}
	}

	public void select(){
	    select(true);
	}
	
	public void select(boolean shouldScroll)
	{
		// Selection is recorded even for unfound cards, but only found cards update the
		// background, the new flag and the scroll; every call ends with a pulse that, after 0.1 s,
		// grows the scale by 0.125 over 0.1 s and shrinks it back.
		hasButtons = true;
		cardBase.setTouchable(Touchable.childrenOnly);
		
		if (wasFound)
		{
			buttons.onSelect();
			buttons.setInfoBtnName("INFO_ON_DECK_BTN_AVAILABLE");
			if(Perets.gameData().foundCollectiblesList.get(serialNumber).isNewlyFound){
                // Clearing isNewlyFound and then refreshing the label; the second argument is
                // false here, since the entry exists.
                Perets.gameData().foundCollectiblesList.get(serialNumber).isNewlyFound = false;
                cardBase.updateCardNameOrLevel(serialNumber, !Perets.gameData().foundCollectiblesList.containsKey(this.serialNumber));
   			}
			
			if(shouldScroll)
			    scrollToMe();
		}
		
		
		
		//do something on selection
		this.addAction(
		                Actions.delay(0.1f, 
		                    Actions.sequence(
		                        Actions.scaleBy(0.125f, 0.125f, 0.1f), 
		                        Actions.scaleBy(-0.125f, -0.125f, 0.1f)
		                   )
		                )
		            );
	}

	public void setCapCountName(String name)
	{
		// Needs capCount, which addSpecificIndicators does not create for coming-soon cards.
		this.capCount.setName(name);
	}

	@Override
	protected void setStage(Stage stage)
	{
		super.setStage(stage);

		// Unregisters only when the actor leaves its stage, and only if it is registered.
		if (EventBus.isRegistered(this))
		{
			if (stage == null)
			{
				EventBus.unregisterOnly(this);
			}
		}
	}

	public void unregister()
	{
		this.buttons.unregister();
	}

	protected void unselect()
	{
		// Closes only a selected, found card whose background was not touched since the last
		// unselect.
		if (hasButtons && wasFound && !wasButtonsPressed)
		{
			buttons.onUnselect();
			buttons.setInfoBtnName("INFO_ON_DECK_BTN_NOT_AVAILABLE");
			hasButtons = false;
		}
		wasButtonsPressed = false;
	}
	
	public void updateCard()
	{
		// Each indicator can be null for coming-soon or unfound cards, so each is checked before
		// use.
		if(capCount != null)
		{
			this.capCount.updateNumber(Perets.StaticCollectiblesListData.result.getBySerial(this.serialNumber).capacityAmount);
		}
		
		if(cardCollectibleModel != null && this.foundAmount != null)
		{
			this.foundAmount.upgradeBar(this.cardCollectibleModel.getNextLevelAmount(), this.cardCollectibleModel.getCollectibleAmount());
			
			this.cardBase.updateCardNameOrLevel(this.serialNumber, !Perets.gameData().foundCollectiblesList.containsKey(this.serialNumber));
		}
	}
}
