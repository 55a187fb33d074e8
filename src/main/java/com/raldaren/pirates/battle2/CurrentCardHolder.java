/*
 * Keeps the selected deck card in one static field shared by all callers. It answers questions
 * about that card through the static collectibles data, looked up by the card's serial number.
 */
package com.raldaren.pirates.battle2;

import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;

public class CurrentCardHolder {
	private static CardInDeck currentCard;

	public static void clear() {
		currentCard = null;
	}

	public static void setCurrentCard(CardInDeck currentCard) {
		CurrentCardHolder.currentCard = currentCard;
	}

	public static CardInDeck getCurrentCard() {
		return currentCard;
	}

	/**
	 * Does not check for null, so call it only after hasCurrentCard returns true.
	 */
	public static WarriorType getCurrentWarriorType() {
		return (Perets.StaticCollectiblesListData.result
				.getBySerial(currentCard.serialNumber).bonusImprove.getWarriorTypeByCollectibleType());
	}

	public static boolean hasCurrentCard() {
		return currentCard != null;
	}

	public static boolean isCurrentSpecial() {
		return currentCard != null && getCurrentWarriorType().isSpecial();
	}

	/**
	 * Yields 0 when no card is held, without looking anything up.
	 */
	public static int getCurrentElixirCount() {
		return currentCard != null ?
				Perets.StaticCollectiblesListData.result.getBySerial(currentCard.serialNumber.intValue()).elixirCount
				: 0;
	}
}
