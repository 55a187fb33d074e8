/*
 * A popup sized to 32% of the message stage's width and 92% of its height. It shows a vertically
 * scrolling list of collectible shelves, with a sorting control near the top. The constructor
 * builds the scroll list first and then the sorting control, which sorts by arena straight away.
 * Cleanup runs through clearPopupBeforeRemove and nulls the scroll container and card list. After
 * that, methods that touch them must not be called.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.BasePopup;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.CollectiblesShelf;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ScrollContainer;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.chat.bus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

public class DecksContainer extends BasePopup {

	/**
	 * Height of the scroll list, set to 80% of the popup height in initScrollContainer.
	 */
	private float SCROLL_SIZE;
	protected CapacityContainer capacityContainer;
	protected ScrollContainer scrollContainer;
	public boolean shouldBeVisible = true;
	/**
	 * Card actors tracked so that unselectCards and subclass event handlers can reach them by
	 * serial number.
	 */
	protected ArrayList<SelectDefenseCardActor> cardActors;

	public DecksContainer() {
		super(PiratesGame.instance.messageStage.getWidth() * 0.32f, PiratesGame.instance.messageStage.getHeight() * 0.92f, true, false);
		this.setName("POPUP_OFFENSE_DECKS_CONTAINER");
		this.cardActors = new ArrayList<SelectDefenseCardActor>();
		initCapacityLabel();
		initScrollContainer();
		initSortingContainer();
		this.columnsToFront();
	}

	private void initCapacityLabel() {
	}

	private void initScrollContainer() {
		// With a popup height of 1000, SCROLL_SIZE is 800. The list is centered at y = 425, so it
		// spans 25 to 825 and leaves the top band free for the sorting control.
		SCROLL_SIZE = getHeight() * 0.8f;
		scrollContainer = new ScrollContainer(getWidth() - 30, SCROLL_SIZE, false);
		addCollectibles();
		scrollContainer.setPosition(getWidth() / 2, getHeight() * 0.425f, Align.center);
		scrollContainer.setShouldShowArrows(false);
		addActor(scrollContainer);
	}

	/**
	 * Init the sorting container
	 */
	private void initSortingContainer() {

		SortByContainer sortingContainer = new SortByContainer();

		Vector3 sCP = getSortingContainerPosition();

		// The Vector3 carries x and y, and its z holds the Align flag, cast back to int here.
		sortingContainer.setPosition(sCP.x, sCP.y, (int) sCP.z);
		addActor(sortingContainer);
		sortingContainer.sortByArena();
	}

	public void addCollectibles() {

		ArrayList<SelectDefenseCardActor> cardActorArr = new ArrayList<SelectDefenseCardActor>();
		// Cleared so that a rebuild does not keep actors from the previous list.
		cardActors.clear();

		// A blank 60 by 60 actor pads the top of the list.
		Actor space = new Actor();
		space.setSize(60, 60);
		scrollContainer.addItem(space);
		for (int i = 0; i < Perets.getCollectiblesData().size(); i++) {

			// Add shelf only in relevant indexes
			if ((i / GameConfig.getConfig().NARROW_GRID_COLS_COUNT) > 0 && (i % GameConfig.getConfig().NARROW_GRID_COLS_COUNT) == 0) {
				// With 4 columns the shelf condition holds at i = 4, 8, 12, and never at 0. So the
				// pending row is emitted as a shelf before the item at each such index.
				CollectiblesShelf shelf = new CollectiblesShelf(cardActorArr.toArray(new SelectDefenseCardActor[cardActorArr.size()]));
				cardActorArr.clear();
				scrollContainer.addItem(shelf);
			}

			CollectiblesDataModel cardData = Perets.getCollectiblesData().get(i);
		}

		// Emits the last pending row as a shelf, even when the collection is empty.
		CollectiblesShelf shelf = new CollectiblesShelf(cardActorArr.toArray(new SelectCardActor[cardActorArr.size()]));
		cardActorArr.clear();
		scrollContainer.addItem(shelf);

		// Adds trailing space of half the last shelf's height below the list.
		scrollContainer.space(shelf.getHeight() / 2f);
	}

	@Override
	public void clearPopupBeforeRemove() {
		// Clears newly-found flags, frees the placement helper and leaves the event bus before the
		// child containers are dropped.
		PlayerData.setAllNewlyFoundFalse();
		CardToPlaceHelper.free();
		EventBus.unregisterOnly(this);
		// The null checks make a second call harmless.
		if (scrollContainer != null) {
			scrollContainer.clear();
			scrollContainer = null;

		}

		if (cardActors != null) {

			cardActors.clear();
			cardActors = null;
		}
	}

	protected Vector3 getCapacityContainerPosition() {
		return new Vector3(getWidth() * 0.1f, getHeight() * 0.9f, Align.left);
	}

	protected Vector3 getSortingContainerPosition() {
		return new Vector3(getWidth() * 0.95f, getHeight() * 0.9f, Align.right);
	}

	@Override
	public boolean removeActor(Actor actor, boolean unfocus) {
		// Runs the full cleanup on every child removal through this group, not only when the popup
		// itself closes.
		clearPopupBeforeRemove();
		return super.removeActor(actor, unfocus);
	}

	/**
	 * Cards whose serial numbers are passed stay as they are, and all others are unselected. For
	 * example, unselectCards(5) leaves card 5 alone, and calling it with no arguments unselects
	 * every card.
	 */
	public void unselectCards(Integer... serialNumbers) {
		ArrayList<Integer> serialNumbersList = new ArrayList<Integer>(Arrays.asList(serialNumbers));
		for (SelectDefenseCardActor card : cardActors) {
			if (!serialNumbersList.contains(card.getSerialNumber())) {
				card.unselect();
			}
		}
	}

}
