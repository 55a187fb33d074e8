/*
 * Shows every collectible card as a selectable actor for editing an attack deck. Cards are laid
 * out on shelves inside the inherited scroll container. Cards that still have a positive amount in
 * the selected deck come first, followed by cards with amount zero or absent from the deck. The
 * constructor registers on the EventBus, stores the deck, runs the base afterCreate and builds the
 * header widgets. requestData then calls fillScroll, which creates the capacity container before
 * rebuildCardsList gives each card its bar. Sort, deck and level-up events rebuild the whole list,
 * and clearTabBeforeRemove unregisters from the bus and releases the shelves and card actors.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.CapacityContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.ResetDeckContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.SelectAttackCardActor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.SelectCardActor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.SelectedCardToFrontEvent;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.SortByContainer;
import com.raldaren.pirates.NewGUI.EvoStar.RankingPopup.RankingListTab;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.DeckSlot;
import com.raldaren.pirates.holders.CardPurchasedEvent;
import com.raldaren.pirates.holders.PlayerLevelUpEvent;
import com.raldaren.pirates.holders.SortOrderHolder;
import com.raldaren.pirates.holders.TimestampHolder;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.User.Profile.AttackDeck;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Models.Fighting.OpponentIdentificationModel;
import com.raldaren.pirates.perets.Results.CreateFakeOpponent;
import com.raldaren.pirates.perets.Results.OpponentsListResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.strings.GameConfig;

import java.util.ArrayList;
import java.util.Arrays;

public class ChooseCardsListTab extends RankingListTab
{
	/**
	 * Every card actor built by AddCardToDeck; kept so cards can be unselected, refreshed after a
	 * purchase and unregistered before a rebuild.
	 */
	protected ArrayList<SelectAttackCardActor> cardActors;
	private float SC_SIZE;
	/**
	 * -1 means no selection; the card with this serial is built already selected and scrolled into
	 * view.
	 */
	protected int selectedCardSerial = -1;
	ResetDeckContainer resetDeckContainer;
	SortByContainer sortByContainer;
	protected DecksToggleButtons decksToggleButtons;
	protected ArrayList<CollectiblesShelf> allCollectiblesShelves;
	protected CapacityContainer capacityContainer;
	/**
	 * Replaced by DeckSlot events whose deck has a card list; nulled by clearTabBeforeRemove.
	 */
	private AttackDeck selectedDeck;

	public ChooseCardsListTab(AttackDeck selectedDeck,float width, float height) {
		super(width, height);
		// Registering first means the event handlers below can run as soon as the tab exists, so
		// they rely on fields set later in this constructor and in fillScroll.
		EventBus.register(this);

		cardActors = new ArrayList<SelectAttackCardActor>();
		this.selectedDeck = selectedDeck;

		super.afterCreate();

		addTopBackground();

		initSortingContainer();
		initResetDeckContainer();

		addWoodSeparator();

		sortByContainer.sortByArena();

		// With childrenOnly the group itself is never hit, so this listener only sees touches that
		// bubble up from children.
		setTouchable(Touchable.childrenOnly);
		addListener(new ClickListener(){
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						super.touchDown(event, x, y, pointer, button);
						// No serial is exempted, so a touch anywhere inside deselects all cards
						// with animation.
						unselectCards(true);
						return true;
					}
				});
	}

	private void addTopBackground()
	{
		Image background=new Image(GameAssets.instance.whiteFillTexture);
		// Height 0.2 with its bottom at 0.75 makes the strip cover 75% to 95% of the tab height,
		// the header band.
		background.setSize(getWidth()*0.975f,getHeight()*0.2f);
		background.setPosition(getWidth()*0.5f, getHeight()*0.75f, Align.bottom);
		background.setColor(Colors.SHADOW);
		addActor(background);

		// Moved to the back so the header containers added later draw over it.
		background.toBack();
	}

	/**
	 * The strip is centred on 75% of the height, the same line where the scroll container's top
	 * edge is placed in fillScroll.
	 */
	private void addWoodSeparator()
	{
		// Mid Woody piece
		Image midPatch=new Image(GameAssets.instance.woodPiecePatch);
		midPatch.setWidth(getWidth()*0.975f);
		midPatch.setPosition(getWidth()*0.5f, getHeight()*0.75f, Align.center);
		addActor(midPatch);
	}

	private void initResetDeckContainer()
	{
		resetDeckContainer=new ResetDeckContainer();
		// Positioned 10 units left of the sort container's left edge, so initSortingContainer must
		// run before this.
		resetDeckContainer.setPosition(sortByContainer.getX(Align.left)-10, getHeight()*0.85f,Align.right);
		addActor(resetDeckContainer);
	}

	private void initSortingContainer()
	{
		sortByContainer=new SortByContainer();
		sortByContainer.setPosition(getWidth()*0.925f, getHeight()*0.85f,Align.right);
		addActor(sortByContainer);
	}

	@Override
	protected void fillScroll(boolean useMyRank, boolean force)
	{
		// Both parameters are ignored. A new capacity container is made from the deck's capacity
		// and the player's offence capacity, and it must exist before rebuildCardsList because
		// each card receives its bar.
		capacityContainer=new CapacityContainer(selectedDeck.getCapacity(),Perets.gameData().getOffenceCapacity(),false);
		capacityContainer.setPosition(getWidth()*0.5f, getHeight()*0.85f, Align.center);

		// Fill the list with the cards.
		scrollContainer.setPosition(getWidth()/2, getHeight()*0.75f, Align.top);
		scrollContainer.setShouldShowArrows(false);

        rebuildCardsList();

		decksToggleButtons.setPosition(getWidth() * 0.1f, (getHeight() * 0.85f), Align.left);
	}

	/**
	 * Expects listToShow in the order produced by rebuildCardsList and groups it into shelves of
	 * GRID_COLS_COUNT cards. The first card with amount zero or not in the deck closes the current
	 * shelf early, so the second section starts on a new row. Example with 4 columns, 6 available
	 * and 3 limited cards: shelves are [0-3], [4,5] and [6,7,8]. An empty list still adds one
	 * empty shelf.
	 */
	protected void AddCardToDeck(ArrayList<CollectiblesDataModel> listToShow)
	{
		ArrayList<SelectCardActor> newShelfCards = new ArrayList<SelectCardActor>();

		boolean gridRowIncreased = false;
		boolean wasFullyLimitedCard = false;
		boolean isFirstIteration=true;
		boolean spaceAfterAdded=true;
		scrollContainer.addEmpty();
		if(allCollectiblesShelves == null)
		{
			allCollectiblesShelves = new ArrayList<CollectiblesShelf>();
		}

		// col counts the cards of the current section and restarts where the second section begins
		for (int cardIndex = 0, col = 0; cardIndex < listToShow.size() + 4; cardIndex++, col++)
		{

			if (cardIndex < listToShow.size())
			{
				CollectiblesDataModel collectible = listToShow.get(cardIndex);
				int i = selectedDeck.getCardIndexBySerial(collectible.serialNumber);

				// Check if reached the first fully limited card.
				if(!wasFullyLimitedCard && (i == -1 || selectedDeck.cards.get(i).amount == 0))
				{
					// Set once per call, because wasFullyLimitedCard stays true afterwards.
					gridRowIncreased = true;
					wasFullyLimitedCard = true;
				}
				
				// Should add new shelf?
				if ((col / GameConfig.getInstance().GRID_COLS_COUNT > 0 && col % GameConfig.getInstance().GRID_COLS_COUNT == 0) || gridRowIncreased)
				{
					// Add shelf to container;
					CollectiblesShelf newShelf = new CollectiblesShelf(isFirstIteration,true,spaceAfterAdded, newShelfCards.toArray(new SelectAttackCardActor[newShelfCards.size()]));
					// A shelf is closed when col is a positive multiple of the column count, which
					// skips col 0, or when the second section begins. If the very first card is
					// already limited, the shelf closed here is empty.
					allCollectiblesShelves.add(newShelf);
					if(spaceAfterAdded)
					{
						scrollContainer.space(10);
					}
					newShelfCards.clear();
					scrollContainer.addItem(newShelf);
					
					isFirstIteration = false;
					if(gridRowIncreased)
					{
						// reset all
						col=0;
						// col is reset before this card is added, so the first limited card counts
						// as column 0 of its section. From here on no shelf gets the 10-unit gap
						// before it.
						gridRowIncreased=false;
						scrollContainer.addEmpty();
						spaceAfterAdded=false;
						isFirstIteration=true;
						scrollContainer.addEmpty();
					}
				}

				// The card is built selected when its serial matches the stored selection.
				final SelectAttackCardActor card = new SelectAttackCardActor(selectedDeck,collectible.serialNumber, collectible.serialNumber == selectedCardSerial,capacityContainer.getBar())
				{
				};

				newShelfCards.add(card);
				cardActors.add(card);
				
				if (collectible.serialNumber == selectedCardSerial)
				{
					// scrollToMe runs once, 0.07 seconds after the card is added; returning true
					// ends the action.
					card.addAction(Actions.delay(0.07f, new Action()
					{
						@Override
						public boolean act(float delta)
						{
							card.scrollToMe();
							return true;
						}
					}));
				}
			}
		}
		// Flushes the remaining cards, at most one row, as the last shelf.
		CollectiblesShelf newShelf = new CollectiblesShelf(false,true,spaceAfterAdded, newShelfCards.toArray(new SelectAttackCardActor[newShelfCards.size()]));
		allCollectiblesShelves.add(newShelf);
		newShelfCards.clear();
		scrollContainer.addItem(newShelf);
		// Adds trailing space of two thirds of the last shelf's height after the list.
		scrollContainer.space(newShelf.getHeight()/1.5f);

		// Posted after every build, even when the serial is -1.
		EventBus.post(new SelectedCardToFrontEvent(selectedCardSerial));

	}

	@Override
	protected void setScrollContainer()
	{
		// The viewport is 72% of the tab's height and 100 units narrower than the tab.
		SC_SIZE = (getHeight() * 0.72f);
		scrollContainer = new ScrollContainer(getWidth() - 100, SC_SIZE, false);
		// Created here so fillScroll can position the toggles.
		decksToggleButtons = new DecksToggleButtons();
	}

	@Override
	public void requestData()
	{
		isLoading = false;
		isError = false;

		// Must run before the two addActor calls below, because the capacity container is only
		// created inside fillScroll.
		fillScroll(false, false);

		updateView();

		addActor(decksToggleButtons);
		addActor(capacityContainer);

		SpartaniaButton attackBtn = new SpartaniaButton(ButtonShape.RECTANGLE_SMALL,ButtonColor.RED,"Attack");
		attackBtn.setName("CLICK_DECKS_ATTACK");
		attackBtn.setPosition(getWidth() * 0.98f, getHeight() * 0.05f, Align.bottomRight);
		ClickableFactory.setClick(attackBtn, ActionsFactory.EvoActions.basicGUI, Sounds.swordA, new AfterMethod()
		{

			@Override
			public void after()
			{
				// In debug mode a fake opponent is built from the player's own profile and
				// renamed, and no request is sent.
				if (GameConfig.debugMode)
				{
					OpponentIdentificationModel opponentFight = CreateFakeOpponent.getMeAsOpponent();
					opponentFight.spartania.name = "NoCrashNoCrans";
				}
				else
				{
                    PiratesGame.instance.resetLoading();
                    // Requests opponents matched to the player's new trophy count while the loader
                    // is shown.
                    Perets.getOpponentByNewTrophies(Perets.getUserId(), Perets.gameData().resources.getNewTrophies(),new LoadingActionListener<OpponentsListResult>(new IPeretsActionCompleteListener<OpponentsListResult>()
                    {
                        @Override
                        public void onComplete(final OpponentsListResult result)
                        {
                            // The success callback hops to the render thread before touching the
                            // loader.
                            Gdx.app.postRunnable(new Runnable()
                            {
                                @Override
                                public void run() {
                                    PiratesGame.instance.clearLoader();
                                    result.getOpponents();
                                }
                            });
                        }
                        @Override
                        public void onFail(PeretsError failure){
                            PiratesGame.instance.clearLoader();
                            TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().NO_BRAVE);

                        }
                    }));
				}
			}
		});
	}

	/**
	 * Intentionally empty: the constructor calls super.afterCreate() itself once the deck is set.
	 */
	@Override
	protected void afterCreate() {
	}

	@Subscribe
	public void onPlayerLeveledUp(PlayerLevelUpEvent event)
	{
		// Reuses the DeckSlot handler with active set to true, so the list is rebuilt with the
		// same deck and selection.
		this.onDeckChanged(new DeckSlot(true, selectedCardSerial,selectedDeck));
		// The maximum capacity is raised after that rebuild.
		capacityContainer.updateMaxCap(Perets.gameData().getOffenceCapacity());
	}
	
	/**
	 * Rebuilding the whole cards list when sort is changing
	 */
	@Subscribe
	public void onCardsSortedEvent(SortOrderHolder event)
	{
		// Each new sort order rebuilds all shelves from the collectibles data.
		rebuildCardsList();
	}
	
	@Subscribe
	public void onCardPurchase(CardPurchasedEvent event)
	{
		// Find the purchased card
		for(SelectCardActor actor : cardActors)
		{
			// If it's the card
			if(actor.getSerialNumber() == event.value)
			{
				// Only matching actors are refreshed; the list order is not recomputed after a
				// purchase.
				actor.updateCard();
			}
		}
	}
	
	/**
	 * Rebuilding the whole cards list when selected deck is being changed
	 */
	@Subscribe
	public void onDeckChanged(TimestampHolder event)
	{
		rebuildCardsList();
	}
	
	@Subscribe
	public void onDeckChanged(DeckSlot event)
	{
		// Take the new deck only if it carries cards
		if(event.deck != null && ((AttackDeck) event.deck).cards != null) 
		{
			// The cast throws ClassCastException if the slot carries a different deck type.
			selectedDeck = (AttackDeck) event.deck;
		}

		// The selection is always taken from the event, even when the deck is kept.
		selectedCardSerial = event.index;
		capacityContainer.updateCapacity(selectedDeck.getCapacity());
		
		// Inactive slots only update the selection and the capacity, not the list.
		if (event.active)
		{
			rebuildCardsList();
		}
	}

    public void rebuildCardsList()
    {
        // Skipped on the first build, when there are no shelves yet.
        if(allCollectiblesShelves != null && allCollectiblesShelves.size() > 0)
        {
            for(CollectiblesShelf shelf : allCollectiblesShelves)
            {
                shelf.clear();
                shelf.remove();
            }

            allCollectiblesShelves.clear();
            scrollContainer.clearItems();
            // Old actors are unregistered before being dropped, so only the actors built below
            // stay in cardActors.
            for(SelectAttackCardActor actor : cardActors)
            {
                actor.unregister();
            }
            cardActors.clear();

        }
        // Cards in the deck come first
        ArrayList<CollectiblesDataModel> localList = new ArrayList<CollectiblesDataModel>();

        // Include all not limited cards.
        for(int i = 0; i < Perets.getCollectiblesData().size(); i++)
        {
            // First pass: deck cards with a positive amount, in collectibles order. For example,
            // with collectibles A, B, C, D and a deck of A=2, B=0, D=1, this pass gives A, D.
            CollectiblesDataModel collectiblesDataModel = (CollectiblesDataModel) Perets.getCollectiblesData().get(i);
            // look for the card in user's deck.
            int index = selectedDeck.getCardIndexBySerial(collectiblesDataModel.serialNumber);

            // if exist
            if(index >= 0)
            {
                if(selectedDeck.cards.get(index).amount > 0)
                {
                    localList.add((CollectiblesDataModel) Perets.getCollectiblesData().get(i));
                }
            }
        }

        // Insert all the fully limited cards.
        for(int i = 0; i < Perets.getCollectiblesData().size(); i++)
        {
            // Second pass appends deck cards with amount zero and cards absent from the deck, so
            // the example ends up A, D, B, C.
            CollectiblesDataModel collectiblesDataModel = (CollectiblesDataModel) Perets.getCollectiblesData().get(i);
            // look for the card in user's deck.
            int index = selectedDeck.getCardIndexBySerial(collectiblesDataModel.serialNumber);

            // if exist
            if(index >= 0)
            {
                if(selectedDeck.cards.get(index).amount == 0)
                {
                    localList.add((CollectiblesDataModel) Perets.getCollectiblesData().get(i));
                }
            }
            else
            {
                localList.add((CollectiblesDataModel) Perets.getCollectiblesData().get(i));
            }
        }

        AddCardToDeck(localList);
    }

	public void unselectCardIfSelected(Integer serial)
	{
		// serial is unboxed for the comparison, so a null argument throws NullPointerException.
		// Only the stored serial is cleared; no actor is touched.
		if(selectedCardSerial == serial)
		{
			selectedCardSerial = -1;
		}
	}
	
	public void unselectCards(boolean animated,Integer... allow)
	{
		// Serials listed in allow keep their selection; with no arguments the list is empty and
		// every card is unselected.
		ArrayList<Integer> ignore = new ArrayList<Integer>(Arrays.asList(allow));
		for(SelectAttackCardActor actor : cardActors)
		{
			if(!ignore.contains(actor.getSerialNumber()))
			{
				actor.unselect(animated);
			}
		}
	}

	public void unselectCards(Integer... allow)
	{
		// Same as the method above, but without animation.
		unselectCards(false, allow);
	}

	@Override
	public void show()
	{
		setVisible(true);
	}

	@Override
	public void hide()
	{
		setVisible(false);
		// Resets the scroll so the next show starts at the top.
		scrollContainer.getScrollPane().setScrollY(0);
	}

	@Override
	public void clearTabBeforeRemove()
	{
		// Unregistered first so no bus event reaches the tab while it is being torn down.
		EventBus.unregister(this);

		if (oddBackground != null)
		{
			oddBackground.dispose();
			oddBackground=null;
		}

		if (evenBackground != null)
		{
			evenBackground.dispose();
			evenBackground=null;
		}

		if (seasonInfoBackground != null)
		{
			seasonInfoBackground.dispose();
			seasonInfoBackground=null;
		}

		if (selectedDeck != null)
		{
			selectedDeck = null;
		}

		if (allCollectiblesShelves != null)
		{
			for (CollectiblesShelf shelf : allCollectiblesShelves)
			{
				shelf.clear();
				shelf.remove();
			}
			allCollectiblesShelves.clear();
		}
		
		// cardActors is null afterwards, so the handlers and unselect methods must not be called
		// on this tab again.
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
