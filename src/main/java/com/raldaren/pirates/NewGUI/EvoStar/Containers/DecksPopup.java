/*
 * A deprecated attack decks popup that shows one tab listing the cards of the selected offense
 * deck. It listens on the event bus while open and announces itself with a text event on its first
 * frame. On removal it clears the tab, marks all newly found items as seen and leaves the bus.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextHolder;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Perets;

@Deprecated
public class DecksPopup extends BigPopup {
	ChooseCardsListTab prizesTab;

	public DecksPopup() {

		// The popup is registered on the bus at construction and taken off, with unregisterOnly,
		// on removal.
		EventBus.register(this);

		createTabs();

		setSelected();

		// Returning true ends the action after its first run, so the "DECKS_POPUP" text event is
		// posted once, after the popup is on stage.
		addAction(new Action() {

			@Override
			public boolean act(float delta) {
				EventBus.post(new TextHolder("DECKS_POPUP"));
				return true;
			}
		});

	}

	private void createTabs() {
		// The tab is sized to the whole popup.
		prizesTab = new ChooseCardsListTab(Perets.gameData().getSelectedOffenseDeck(), getWidth(), getHeight());
		addActor(prizesTab);
	}

	/**
	 * Brings the columns to the front.
	 */
	private void setSelected() {
		columnsToFront();
	}

	@Override
	public void clearPopupBeforeRemove() {
		super.clearPopupBeforeRemove();
		// The base cleanup runs before the tab's own cleanup. Marking items as no longer new
		// happens only when the popup is closed.
		prizesTab.clearTabBeforeRemove();
		PlayerData.setAllNewlyFoundFalse();
		EventBus.unregisterOnly(this);
	}

	@Override
	protected String getTitleString() {
		return LocalizationHolder.getCurrentLocalization().ATTACK_DECKS;
	}
}
