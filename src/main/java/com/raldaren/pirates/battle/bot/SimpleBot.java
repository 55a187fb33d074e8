/*
 * Bot that on each active tick may take a card from chooseCard and play it when it is affordable
 * and the action gap has passed. Troops, flying units and spawners go at a fixed distance on the
 * current lane, and spells are aimed at enemies. Card choice matches CounteringBot without the
 * elixir-holding check: counters when an enemy tank is present, tanks otherwise, each with a
 * fallback.
 */
package com.raldaren.pirates.battle.bot;

import com.badlogic.gdx.math.Vector2;
import com.raldaren.pirates.Enums.BattleActionType;
import com.raldaren.pirates.Enums.CardType;
import com.raldaren.pirates.Enums.CollectibleType;
import com.raldaren.pirates.warriors.WarriorActor;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.battle.pvp.opponent.BotOpponent;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Perets;

import java.util.ArrayList;
import java.util.Collections;

public class SimpleBot extends BaseBot
{

	/**
	 * Lane side passed to jitterFromSide. It is set randomly at start and before each tank pick,
	 * or from the head y of the enemy a counter card was chosen against.
	 */
	protected boolean	flipLane;

	public SimpleBot(BotOpponent battle)
	{
		super(battle);

		// Offset the last action time for the first tick.
		this.lastActionTime = this.lastTickTime + 5000;

		flipLane = CombatMath.coinFlip();
	}

	@Override
	public void update(float delta)
	{
		super.update(delta);

		if (battle.active)
		{
			CollectibleType chosenCard = chooseCard();

			boolean useCard = chosenCard != null
					&& Perets.StaticCollectiblesListData.result.getByType(chosenCard).elixirCount <= elixir;

			// The constructor's 5000 offset makes this difference negative at first, so nothing
			// plays until more than 5750 has passed since construction; after that, plays are more
			// than 750 apart.
			useCard = useCard && lastTickTime - lastActionTime > spawnDistanceMid * 5;

			if (useCard)
			{

				if (chosenCard.getCardByCollectibleType(chosenCard).cardType.equals(CardType.TROOP)
						|| chosenCard.getCardByCollectibleType(chosenCard).cardType.equals(CardType.FLYING)
						|| chosenCard.getCardByCollectibleType(chosenCard).cardType.equals(CardType.SPAWNER))
				{
					performAction(new BattleActionModel(BattleActionType.warriorRelease, Perets.now(), chosenCard, (int) mirrorX(offsetTowardEnemy(spawnDistanceFar/2)),
							(int) jitterFromSide(spawnDistanceMid, flipLane)));
				}
				else if (chosenCard.getCardByCollectibleType(chosenCard).cardType.equals(CardType.SPELL))
				{
					// A null target, meaning no enemies, skips the spell and leaves it in hand.
					Vector2 targetPosition = findCounterPosition(chosenCard);
					if (targetPosition != null)
					{
						performAction(new BattleActionModel(BattleActionType.warriorRelease, Perets.now(), chosenCard, (int) mirrorX(targetPosition.x),
								(int) targetPosition.y));
					}
				}

			}

		}
	}

	/**
	 * The first hand card that counters any enemy wins, with enemies tried in ascending x; the
	 * fallback is a random non-tank card or null.
	 */
	protected CollectibleType pickCounterCard()
	{

		ArrayList<WarriorActor> enemies = getEnemyUnits();

		Collections.sort(enemies, new SimpleBotComparator(this));

		// pick the first card in hand that counters an enemy, checking enemies sorted by x position
		for (CollectibleType card : hand)
		{
			for (WarriorActor enemy : enemies)
			{
				if (card.getCardByCollectibleType(card).botData.countering.contains(enemy.getType()))
				{
					flipLane = enemy.getHeadY() > spawnDistanceMid;
					return card;
				}
			}
		}

		// no counter found, fall back to a non-tank card
		return pickNonTankCard();

	}

	/**
	 * decide whether we need to drop a tank or counter
	 */
	public CollectibleType chooseCard()
	{
		// A card is considered only when randomInt(1, 10) returns 1; otherwise this returns null
		// and update plays nothing.
		boolean dropCard = CombatMath.randomInt(1, 10) == 1;


		CollectibleType result = null;

		if(dropCard)
		{
			if (hasEnemyTank())
			{
				result = pickCounterCard();
			if (result == null)
			{
				result = pickTankCard();
			}
		}
		else
		{
			result = pickTankCard();
			flipLane = CombatMath.coinFlip();
			if (result == null)
			{
				result = pickCounterCard();
			}

		}
		}
		

		return result;

	}
}
