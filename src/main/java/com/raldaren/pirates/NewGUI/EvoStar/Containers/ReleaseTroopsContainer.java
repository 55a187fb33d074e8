/*
 * Builds the card panel shown during a fight, with buttons for the warriors in the selected
 * offense deck, whose remaining copies an AttackDeckTracker counts. In normal mode each warrior
 * type with copies left gets one button in a scrollable table set on a wood and blackboard
 * backdrop. In brawling mode one button is made per copy, the buttons are shuffled and up to four
 * are added. removeCard refreshes the buttons and, once the tracker is empty, waits until the
 * battle allows a refill before restoring them. unselectAllCards and selectLastSelectedCard
 * remember a selection and restore it.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.TrainWarriorsScreen.UseTentWarriorsButtonListContainer;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.AttackDeckTracker;
import com.raldaren.pirates.battle2.CurrentCardHolder;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.fight.FightHud;
import com.raldaren.pirates.perets.Models.User.Profile.CardInAttackDeck;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Queue;

public class ReleaseTroopsContainer extends Group {

	FightHud															fightingHud;
	AttackDeckTracker													attackDeckHelper;

	private Image														cardsBlackBoard;
	private Image														cardsWood;
	/**
	 * Both bounds are 7, so the panel width is always sized for seven card slots.
	 */
	private int															MIN_CARDS											= 7;
	private int															MAX_CARDS											= 7;

	/** This will be displayed in the scroll, so need to be added as table. */
	Table																releaseTroops;
	/**
	 * Every normal-mode button, kept so that refills, selection and updates can still reach the
	 * buttons after the table is cleared.
	 */
	private ArrayList<UseTentWarriorsButtonListContainer>	normalCardsList;
	/**
	 * Brawling buttons before shuffling; the list is emptied once they move into the queue.
	 */
	private ArrayList<UseTentWarriorsButtonListContainer>	randomCardsList;
	/**
	 * The warrior remembered by unselectAllCards, so that selectLastSelectedCard can select it
	 * again.
	 */
	WarriorType															lastSelectedWarrior;

	private ScrollContainer												scroll;

	public ReleaseTroopsContainer(FightHud fighterHudRef) {
		fightingHud = fighterHudRef;

		// tracks the cards of the selected offense deck
		attackDeckHelper = new AttackDeckTracker(Perets.gameData().getSelectedOffenseDeck());

		// set assets
		initAssets();

		// choose mode of deck
		if (GameConfig.isBrawling) {
			setAsBrawling();
		} else {
			setAsNormal();
		}
		// Only the children receive touches; the group's own bounds are never hit.
		this.setTouchable(Touchable.childrenOnly);
	}

	private void addCardsHolder() {
		cardsWood.setPosition(this.getWidth() / 2, 0, Align.bottom);
		// The wood is drawn in front but ignores touches, so taps reach the cards in the scroll
		// underneath it.
		cardsWood.setTouchable(Touchable.disabled);
		cardsBlackBoard.setPosition(this.getWidth() / 2, cardsWood.getHeight() * 0.1f, Align.bottom);
		scroll.setPosition(this.getWidth() / 2, cardsWood.getHeight() * 0.15f, Align.bottom);
		scroll.addItem(releaseTroops);
		// Untransformed group holding a touch-blocking image behind the cards
		Group ignoredGTTouchabelDisabledActor = new Group();
		// The blocking area is 45 px wider than the wood bar on each side.
		ignoredGTTouchabelDisabledActor.setSize(cardsWood.getWidth() + 2 * 45, cardsWood.getHeight());
		ignoredGTTouchabelDisabledActor.setPosition(this.getWidth() / 2 - 45, 0, Align.bottom);
		// The order of adding sets the drawing order: blackboard at the back, then the blocking
		// group, then the scroll, with the wood frame in front.
		this.addActor(cardsBlackBoard);
		this.addActor(ignoredGTTouchabelDisabledActor);
		this.addActor(scroll);
		this.addActor(cardsWood);
		ignoredGTTouchabelDisabledActor.setTouchable(Touchable.childrenOnly);
		Image block = new Image();
		block.setSize(ignoredGTTouchabelDisabledActor.getWidth(), ignoredGTTouchabelDisabledActor.getHeight());
		ignoredGTTouchabelDisabledActor.addActor(block);
		block.setTouchable(Touchable.enabled);
		// With this listener the image handles touches that land on the panel around the cards, so
		// they stop here instead of reaching actors behind the panel.
		block.addListener(new ClickListener());

		ignoredGTTouchabelDisabledActor.setTransform(false);
	}

	/**
	 * Takes howMuch buttons from the head of the queue, so howMuch must not exceed the queue size.
	 * With fromIndex -1, each button goes into a new cell sized to its width. Otherwise each
	 * button replaces the actor in the cell at fromIndex, so only the last one taken stays there.
	 * Nothing is added unless fromQueue is below the queue size, so with fromQueue 0 an empty
	 * queue adds nothing.
	 */
	private void addCardsToHud(Queue<UseTentWarriorsButtonListContainer> queue, int fromIndex, int fromQueue, int howMuch) {

		if (fromQueue < queue.size()) {
			for (int i = 0; i < howMuch; i++) {
				UseTentWarriorsButtonListContainer cardButtonToAdd = queue.remove();
				if (fromIndex != -1) {
					releaseTroops.getCells().get(fromIndex).setActor(cardButtonToAdd);
				} else {
					releaseTroops.add(cardButtonToAdd).width(cardButtonToAdd.getWidth());
				}
			}
		}

	}

	private void initAssets() {
		cardsBlackBoard = new Image(GameAssets.instance.cardsHolderBlackBoardPatch);
		cardsWood = new Image(GameAssets.instance.cardsHolderWoodPatch);
	}

	private void setAsBrawling() {

		randomCardsList = new ArrayList<UseTentWarriorsButtonListContainer>();

		// One button is made per copy of each warrior type in the deck, so a type with three
		// copies yields three buttons.
		for (WarriorType warrior : WarriorType.values()) {
			CardInAttackDeck card = attackDeckHelper.findCardByWarriorType(warrior);
			if (attackDeckHelper.findCardByWarriorType(warrior) != null) {
				int warriorsAvailable = attackDeckHelper.countCardsBySerial(card.serialNumber);

				for (int j = 0; j < warriorsAvailable; j++) {
					UseTentWarriorsButtonListContainer temp = new UseTentWarriorsButtonListContainer(card, attackDeckHelper, fightingHud.battle, this);
					// Each button is named DEPLOY_TROOP, except when the deck holds a card with
					// serial 16; then only that card's buttons get the name and the others get
					// null.
					temp.setName((Perets.gameData().attackDecks.get(Perets.gameData().selectedAttackDeck)
							.getCardIndexBySerial(16) != -1) ? (card.serialNumber.intValue() == 16 ? "DEPLOY_TROOP" : null)
							: "DEPLOY_TROOP");
					this.randomCardsList.add(temp);
				}
			}
		}

		// Shuffle
		Collections.shuffle(this.randomCardsList);

		// queue
		Queue<UseTentWarriorsButtonListContainer> shuffledCards = new LinkedList<UseTentWarriorsButtonListContainer>();
		for (int i = 0; i < this.randomCardsList.size(); i++) {
			shuffledCards.add(randomCardsList.get(i));
		}

		this.randomCardsList.clear();
		// add
		addCardsToHud(shuffledCards, -1, 0, (shuffledCards.size() - 0 < 4) ? shuffledCards.size() - 0 : 4);
	}

	private void setAsNormal() {
		normalCardsList = new ArrayList<UseTentWarriorsButtonListContainer>();
		releaseTroops = new Table();
		ArrayList<CardInAttackDeck> willFitInCardPanel = new ArrayList<CardInAttackDeck>();
		for (WarriorType warrior : WarriorType.values()) {
			// add only the warriors found in deck.
			if (attackDeckHelper.findCardByWarriorType(warrior) != null
					&& (attackDeckHelper.countCardsBySerial(attackDeckHelper.findCardByWarriorType(warrior).serialNumber) > 0)) {
				willFitInCardPanel.add(attackDeckHelper.findCardByWarriorType(warrior));
			}
		}
		// An empty 10 px cell goes before the first card.
		releaseTroops.add().width(10);
		for (CardInAttackDeck card : willFitInCardPanel) {
			UseTentWarriorsButtonListContainer temp = new UseTentWarriorsButtonListContainer(card, attackDeckHelper, fightingHud.battle, 0.7f, true, this);

			temp.setName((Perets.gameData().attackDecks.get(Perets.gameData().selectedAttackDeck).getCardIndexBySerial(16) != -1) ? (card.serialNumber.intValue() == 16 ? "DEPLOY_TROOP" : null)
					: "DEPLOY_TROOP");
			releaseTroops.add(temp);
			temp.toBack();
			this.normalCardsList.add(temp);
		}
		releaseTroops.pack();
		// Replaces the images made by initAssets.
		cardsBlackBoard = new Image(GameAssets.instance.cardsHolderBlackBoardPatch);
		cardsWood = new Image(GameAssets.instance.cardsHolderWoodPatch);
		// Variable width
		final float MAGIC_RATIO = 114f;
		final float FIX_WIDTH = 95;
		// Clamps the table's child count to the range MIN_CARDS to MAX_CARDS; with both at 7 this
		// is always 7. The width is then 7 × 114 + 95 = 893 px whatever the deck size, with the
		// wood 130 px tall and the blackboard 104 px.
		float realTopCount = Math.min(MAX_CARDS, Math.max(MIN_CARDS, releaseTroops.getChildren().size));
		float candidateWidth = Math.max((MIN_CARDS * MAGIC_RATIO) + FIX_WIDTH, ((realTopCount * MAGIC_RATIO)) + FIX_WIDTH);
		cardsWood.setSize(candidateWidth, 130);
		cardsBlackBoard.setSize(candidateWidth, 0.8f * 130);
		// The scroll viewport is 50 px narrower and 30 px taller than the blackboard.
		scroll = new ScrollContainer(cardsBlackBoard.getWidth() - 50, cardsBlackBoard.getHeight() + 30, true);
		scroll.setShouldShowArrows(true);

		this.setSize(cardsWood.getWidth(), cardsWood.getHeight());
		// Needs the group size set just above, because the holder pieces are centered on its
		// width.
		addCardsHolder();
	}

	/**
	 * Returns the same tracker as getAttackingDeckHelper.
	 */
	public AttackDeckTracker getAdh() {
		return this.attackDeckHelper;
	}

	public AttackDeckTracker getAttackingDeckHelper() {
		return this.attackDeckHelper;
	}

	public ScrollPane getScrollPane() {
		return scroll.getScrollPane();
	}

	public void reEnableScrolling() {
		// For a horizontal scroll this enables x scrolling and disables y scrolling; for a
		// vertical one it does the reverse.
		scroll.getScrollPane().setScrollingDisabled(!scroll.isHorizontal(), scroll.isHorizontal());
	}

	/**
	 * Expects the caller to have cleared the table first, because it re-adds every kept button. It
	 * resets the tracker, re-adds and unselects each button, drops the current card, and tells
	 * listeners and the battle that nothing is selected. It then re-attaches the repacked table to
	 * the scroll.
	 */
	protected void refillDeckWithCards() {

		this.attackDeckHelper.reset();

		// Return all the cards
		for (UseTentWarriorsButtonListContainer cardToAdd : normalCardsList) {
			releaseTroops.add(cardToAdd);
			cardToAdd.unselect();
		}

		// Clear the currently selected card
		CurrentCardHolder.clear();

		// Notify that the warrior was unselected
		EventBus.post(new TextHolder("WARRIOR_UNSELECTED"));
		fightingHud.battle.onCardsUnselected();

		releaseTroops.pack();
		scroll.clearItems();
		scroll.addItem(releaseTroops);

	}

	/**
	 * Repacks the table and re-attaches it to the scroll so that changed buttons show at once.
	 */
	public void removeCard() {
		releaseTroops.pack();
		scroll.clearItems();
		scroll.addItem(releaseTroops);

		if (attackDeckHelper.hasCards() == false) {
			// Refill the deck once it is empty and the battle allows it
			this.addAction(new Action() {
				@Override
				public boolean act(float delta) {
					boolean ans = true;
					if (attackDeckHelper.hasCards() == false) {
						if (fightingHud.battle.canRefillDeck(false)) {
							releaseTroops.clear();
							refillDeckWithCards();
							updateAllCards();
						} else {
							ans = false;
						}
					}
					return ans;
				}
			});
		}
		// Runs right away, before any refill that the action may perform later.
		updateAllCards();

	}

	public void renewDeck() {
		releaseTroops.clear();
		refillDeckWithCards();
		updateAllCards();
	}

	public void resetLastSelectedCard() {
		lastSelectedWarrior = null;
	}

	public void selectLastSelectedCard() {
		// Reselects only when a warrior was remembered and the tracker still has copies of it. The
		// memory is cleared once a matching button is found, and the battle is told that a card is
		// selected.
		if (lastSelectedWarrior != null && (attackDeckHelper.findCardByWarriorType(lastSelectedWarrior)).amount > 0) {
			for (UseTentWarriorsButtonListContainer card : this.normalCardsList) {
				if (this.lastSelectedWarrior.equals(card.getWarriorType())) {
					card.setThisCardAsSelected();
					this.resetLastSelectedCard();
					this.fightingHud.battle.onCardSelected();
					break;
				}
			}
		}
	}

	public void unselectAllCards() {
		// Does nothing when no card is current. Otherwise every button is unselected, and when a
		// selected button is met, the current card's warrior type is remembered for
		// selectLastSelectedCard.
		if (CurrentCardHolder.hasCurrentCard()) {
			for (UseTentWarriorsButtonListContainer card : this.normalCardsList) {
				if (card.getIsSelected()) {
					lastSelectedWarrior = CurrentCardHolder.getCurrentCard().getWarriorType();
				}
				card.unselect();
			}
		}
	}

	protected void updateAllCards() {
		for (UseTentWarriorsButtonListContainer card : this.normalCardsList) {
			card.update();
		}
	}

}
