/*
 * Builds a scrollable popup page for editing one attack deck: a title, a top bar with capacity,
 * reset and sort controls, then every collectible card laid out on shelves, with the deck's own
 * cards ahead of the rest. rebuildCardsList drives each refresh. It clears the items, rebuilds the
 * top bar, orders the cards and hands them to AddCardToDeck, which groups them into rows. Bus
 * events trigger rebuilds or card updates only while the page is selected. The element registers
 * with the EventBus in its constructor and unregisters in onClose.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ScrollElements;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.CollectiblesShelf;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.CapacityContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.NewSortByContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.ResetDeckContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.SelectAttackCardActor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.SelectCardActor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.SelectedCardToFrontEvent;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBasePopup.ParentScrollElements.FillablePopupScrollElement;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.DeckSlot;
import com.raldaren.pirates.holders.CardPurchasedEvent;
import com.raldaren.pirates.holders.PlayerLevelUpEvent;
import com.raldaren.pirates.holders.SortOrderHolder;
import com.raldaren.pirates.holders.TimestampHolder;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Models.User.Profile.AttackDeck;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

import java.util.ArrayList;
import java.util.Arrays;

public class DeckScrollElement extends FillablePopupScrollElement{
    
    protected CapacityContainer capacityContainer;
    private NewSortByContainer sortByContainer;
    private ResetDeckContainer resetDeckContainer;
  
    /**
     * Serial of the card to highlight and scroll to on the next rebuild; -1 means none. It is set
     * from DeckSlot events and reset to -1 on unselect.
     */
    protected int selectedCardSerial = -1;
    /**
     * Every card actor of the current layout, used to unselect cards, refresh purchased cards and
     * unregister actors before a rebuild.
     */
    protected ArrayList<SelectAttackCardActor> cardActors;
    private NewSortByContainer.SortedBy sortedBy = NewSortByContainer.SortedBy.COST;
    private AttackDeck selectedDeck;

    
    /**
     * Shelves of the current layout, created lazily in AddCardToDeck and emptied and removed on
     * each rebuild.
     */
    protected  ArrayList<CollectiblesShelf> allCollectiblesShelves;
    
    public DeckScrollElement(AttackDeck selectedDeck) 
    {
        super(LocalizationHolder.getCurrentLocalization().ATTACK_DECKS,false);
        this.selectedDeck = selectedDeck;
        cardActors = new ArrayList<SelectAttackCardActor>();
        
        // Builds the first layout at once, with direct set so the sort container's arena sort runs
        // before the cards are read.
        fillScroll(true);
        
        setTouchable(Touchable.childrenOnly);
        
        // Any touch-down this listener receives clears the selection of all cards; returning true
        // keeps the rest of that touch for this listener.
        this.addListener(new ClickListener() {
            @Override
            public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                 super.touchDown(event, x, y, pointer, button);
                 unselectCards(true);
                 return true;
            }
        });
        
        EventBus.register(this);
    }
    
    /**
     * Must run before AddCardToDeck in each rebuild, because new card actors read
     * capacityContainer.getBar() and rebuildCardsList may call sortByContainer right after this.
     */
    private void addTopContainer() {
        Group topContainerWrap = new Group();
        capacityContainer = new CapacityContainer(selectedDeck.getCapacity(),Perets.gameData().getOffenceCapacity(),false);
        ClickableFactory.setClick(capacityContainer, EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            @Override
            public void after() {
                TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().POWDER_CAP_CLICK);
            }
        });
        
        sortByContainer = new NewSortByContainer(this.sortedBy);
        resetDeckContainer = new ResetDeckContainer();
        topContainerWrap.setSize(this.getWidth(), capacityContainer.getHeight());
     
        // Controls sit on the row's vertical middle: capacity left-aligned at x 0, reset centred
        // at 75% of the width, sort right-aligned at 95%.
        capacityContainer.setPosition(0, topContainerWrap.getHeight() / 2,Align.left);
        resetDeckContainer.setPosition(topContainerWrap.getWidth() * 0.75f, topContainerWrap.getHeight() / 2, Align.center);
        sortByContainer.setPosition(topContainerWrap.getWidth() * 0.95f, topContainerWrap.getHeight() / 2, Align.right);

        topContainerWrap.addActor(capacityContainer);
        topContainerWrap.addActor(sortByContainer);
        topContainerWrap.addActor(resetDeckContainer);
        topContainerWrap.setTransform(false);
        
        NotificationIcon icon = new NotificationIcon();
        icon.addComponent(new NotificationComponent() {  
            
            @Override
            public int update() {
                // The badge value is the offence capacity minus the capacity of the player's
                // selected offence deck, e.g. 20 - 17 = 3.
                return Perets.gameData().getOffenceCapacity() - Perets.gameData().getSelectedOffenseDeck().getCapacity();
            }
        });
        
        icon.setScale(0.75f);
        icon.setPosition(capacityContainer.getX(Align.right) - icon.getWidth() / 2f - 5f, capacityContainer.getY(Align.center) + icon.getHeight() / 2f, Align.top | Align.right);
        
        capacityContainer.addActor(icon);
        
        this.addItem(topContainerWrap);
    }

    private void fillScroll(boolean isSort) 
    {
        // The flag is not read; every call rebuilds with direct set.
        rebuildCardsList(true);
    }
    
    /**
     * Walks the ordered cards, counting visible cards in j and closing a shelf each time j reaches
     * a positive multiple of GRID_COLS_COUNT. The first card not in the deck (absent or amount 0)
     * also closes the current shelf, resets j and starts the second section, whose shelves get
     * isFullShelf false. Example with 4 columns and 6 deck cards: shelves hold cards 1-4 and 5-6,
     * then the first non-deck card begins a fresh row. If the first card is already outside the
     * deck, an empty first shelf is added.
     */
    protected void AddCardToDeck(ArrayList<CollectiblesDataModel> allAvailableCards)
    {
        ArrayList<SelectAttackCardActor> shelfActors = new ArrayList<SelectAttackCardActor>();
        
        boolean isFirst = true;
        boolean isLast = false;
        boolean hasAlert = false;
        int j =0;
        
        this.addEmpty();
        
        if(allCollectiblesShelves == null)
        {
            allCollectiblesShelves = new ArrayList<CollectiblesShelf>();
        }
        
        boolean isFullShelf = true;

        for (int i = 0; i < allAvailableCards.size()+ 4;i++)
        {
            if (i < allAvailableCards.size()) 
            {
                CollectiblesDataModel dataModel = allAvailableCards.get(i);
                
                int deckIndex = selectedDeck.getCardIndexBySerial(dataModel.serialNumber);
                
                // the first card that is not in the deck closes the deck section
                if(!hasAlert)
                {
                    if(deckIndex == -1 || selectedDeck.cards.get(deckIndex).amount == 0)
                    {
                        isLast = true;
                        hasAlert = true;
                    }
                }

               // start a new shelf when the row is full or the deck section ends
               if( (j / GameConfig.getInstance().GRID_COLS_COUNT > 0 && j % GameConfig.getInstance().GRID_COLS_COUNT == 0 && !Boolean.FALSE.equals(dataModel.shouldShowInDecks)) || isLast)
                {
                    CollectiblesShelf rowActor;
                    
                    rowActor = new CollectiblesShelf(isFirst,true,isFullShelf,shelfActors.toArray(new SelectAttackCardActor[shelfActors.size()]));
                   
                    allCollectiblesShelves.add(rowActor);
                    shelfActors.clear();
                    this.addItem(rowActor);
                    isFirst = false;
                    if(isLast)
                    {
                        // Restarts column counting so the outside-deck section begins on a new
                        // row, separated from the deck section by two empty items.
                        j = 0;
                        isLast = false;
                        this.addEmpty();
                        isFullShelf = false;
                        isFirst = true;
                        this.addEmpty();
                    }
                }
                
                // Cards flagged hidden get no actor, and the decrement cancels the j++ below so
                // they take no column.
                if (dataModel.shouldShowInDecks!= null && !(dataModel.shouldShowInDecks)) {
                    j--;
                }else{
                    SelectAttackCardActor addActor = new SelectAttackCardActor(selectedDeck, dataModel.serialNumber,dataModel.serialNumber == selectedCardSerial, capacityContainer.getBar()) 
                    {
                    };

                    addActor.setCaller(this);
                                        
                    shelfActors.add(addActor);
                    cardActors.add(addActor);
                    
                    if (dataModel.serialNumber == selectedCardSerial)
                    {
                        final SelectAttackCardActor cardActor = addActor;
                        // Scrolls to the selected card after a 0.07 s delay; the inner action
                        // returns true, so it runs once.
                        addActor.addAction(
                                Actions.delay(.07f, new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        cardActor.scrollToMe();
                                        return true;
                                    }
                                })
                        );
                    }
                }
            }
            j++;
        }
        
        // Whatever remains after the loop forms the last shelf, even when it holds no cards.
        CollectiblesShelf rowActor = new CollectiblesShelf(false,true,isFullShelf,shelfActors.toArray(new SelectAttackCardActor[shelfActors.size()]));
        allCollectiblesShelves.add(rowActor);
        this.addItem(rowActor);
        shelfActors.clear();
        
        this.space(rowActor.getHeight() / 1.5f);
        
        // Announces the selected serial, which may be -1 when no card is selected.
        EventBus.post(new SelectedCardToFrontEvent(selectedCardSerial));
    }

    
    @Subscribe
    public void onDeckChanged(TimestampHolder event)
    {
        // Any timestamp event rebuilds the layout while this page is selected.
        if(isSelected)
        {
            rebuildCardsList();
        }
    }
    
    @Subscribe
    public void onDeckChanged(DeckSlot event)
    {
        if(isSelected )
        {
            // The deck is replaced only when the event carries one with a card list; otherwise the
            // current deck stays. The event's index becomes the selected card serial, and the
            // layout is rebuilt only for active events.
            if(event.deck != null && ((AttackDeck)event.deck).cards != null)
            {
                selectedDeck = (AttackDeck)event.deck;
            }
            
            selectedCardSerial = event.index;
            capacityContainer.updateCapacity(selectedDeck.getCapacity());
            if(event.active)
            {
                rebuildCardsList();
            }
        }
    }
    
    @Subscribe
    public void onPlayerLeveledUp(PlayerLevelUpEvent event)
    {
        if(isSelected)
        {
            // Reuses the DeckSlot handler with the current deck and serial and active set, forcing
            // a rebuild; the new capacity container then gets the raised maximum.
            onDeckChanged(new DeckSlot(true,selectedCardSerial,selectedDeck));
            capacityContainer.updateMaxCap(Perets.gameData().getOffenceCapacity());
        }
    }
    
    @Subscribe
    public void onCardsSortedEvent(SortOrderHolder event)
    {
        if(isSelected)
        {
            // Stores the new order for the next NewSortByContainer built in addTopContainer, then
            // rebuilds.
            sortedBy = event.sortOrder;
            rebuildCardsList();
        }
    }
    
    
    @Subscribe
    public void onCardPurchase (CardPurchasedEvent card)
    {
        if (isSelected) 
        {
            // Refreshes only the actors whose serial matches the purchase, without a rebuild.
            for (SelectCardActor cardActor : cardActors)
            {
                if (cardActor.getSerialNumber() == card.value)
                {
                    cardActor.updateCard();
                }
            }
        }
    }
    
    public void rebuildCardsList()
    {
        rebuildCardsList(false);
    }
    
    /**
     * Order matters: the title and top bar are re-added before the cards, and old shelves and
     * actors are released before new ones are made.
     */
    public void rebuildCardsList(boolean direct)
    {
        this.clearItems();
        
        this.addTitle();
       
        this.addTopContainer();
        
        this.space(50f);
        
        if(allCollectiblesShelves!= null && allCollectiblesShelves.size()>0)
        {
            for (CollectiblesShelf collectiblesShelf : allCollectiblesShelves)
            {
                collectiblesShelf.clear();
                collectiblesShelf.remove();
            }
        
            allCollectiblesShelves.clear();
        }
        
        if(cardActors != null)
        {
            for (SelectAttackCardActor actor : cardActors)
            {
                actor.unregister();
            }
            
            cardActors.clear();
        }
        
        if(direct)
        {
            sortByContainer.sortByArena();
        }
        
        
        // Two passes over the collectibles data put cards with amount above 0 in the deck first,
        // then cards with amount 0 or not in the deck, each group keeping the data order. Example:
        // A (amount 2), B (absent), C (amount 0) gives A, B, C.
        ArrayList<CollectiblesDataModel> allAvailableCards = new ArrayList<CollectiblesDataModel>();
        
        for(int i = 0 ; i < Perets.getCollectiblesData().size() ; i++)
        {
            CollectiblesDataModel dataModel = Perets.getCollectiblesData().get(i);
            int deckIndex = selectedDeck.getCardIndexBySerial(dataModel.serialNumber);
            if (deckIndex >= 0 && selectedDeck.cards.get(deckIndex).amount > 0) 
            {
                allAvailableCards.add(Perets.getCollectiblesData().get(i));
            }
        }
 
        for(int i = 0 ; i < Perets.getCollectiblesData().size() ; i++)
        {
            CollectiblesDataModel dataModel = Perets.getCollectiblesData().get(i);
            int deckIndex = selectedDeck.getCardIndexBySerial(dataModel.serialNumber);
            if(deckIndex >= 0)
            {
                if (selectedDeck.cards.get(deckIndex).amount == 0) 
                {
                    allAvailableCards.add(Perets.getCollectiblesData().get(i));
                }
            } else {
                allAvailableCards.add(Perets.getCollectiblesData().get(i));
            }
        }
        
        AddCardToDeck(allAvailableCards);
    }

    public void unselectCards(boolean direct, Integer... except) 
    {
        // Serials in except keep their selection; contains compares boxed Integers by value.
        ArrayList<Integer> dontUnselect = new ArrayList<Integer>(Arrays.asList(except));
        
        for(SelectAttackCardActor actor : cardActors)
        {
            if(!dontUnselect.contains(actor.getSerialNumber()))
                actor.unselect(direct);
        }
    }
    
    public void unselectCards(Integer... except) 
    {
        unselectCards(false,except);
    }
    
    public void unselectCardIfSelected(Integer serialNumber) 
    {
        // serialNumber is unboxed for this comparison, so it must not be null; the serial is
        // cleared only on a match.
        if(selectedCardSerial == serialNumber)
        {
            selectedCardSerial = -1;
        }
    }
    
    /**
     * Left empty; the layout is built through fillScroll(boolean) and rebuildCardsList.
     */
    @Override
    protected void fillScroll() 
    {
    }
    
    @Override
    public void onSelect()
    {
        // Each selection rebuilds the whole layout.
        fillScroll(true);
    }
    
    @Override
    public void onUnselect()
    {
        // The next rebuild then neither highlights nor scrolls to a card.
        selectedCardSerial = -1;
    }
    
    @Override
    public void onClose() {
        super.onClose();
        // After this, no bus events reach the element.
        EventBus.unregister(this);
    }
    
    @Override
    public void clearDisposables() {
        
        D.setAllNewlyFoundFalse();
        
        if(selectedDeck != null)
        {
            selectedDeck = null;
        }

        if(allCollectiblesShelves!= null)
        {
            for (CollectiblesShelf shelf : allCollectiblesShelves)
            {
                shelf.clear();
                shelf.remove();
            }

            allCollectiblesShelves.clear();
        }

        // The actors are unregistered and the list is set to null, so no rebuild may follow this
        // cleanup.
        if(cardActors != null)
        {
            for(SelectAttackCardActor actor : cardActors)
            {
                actor.unregister();
            }

            cardActors.clear();
            cardActors = null;
        }
    }

}
