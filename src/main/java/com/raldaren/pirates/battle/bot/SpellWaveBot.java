/*
 * Bot that saves up to full elixir and then releases a wave of cards. Successive troops are placed
 * lower along x, and each is scheduled a further 1000 time units ahead. waveCount tracks progress:
 * -1 means idle, and each troop, flying or spawner play advances it until the fifth one resets it.
 * A missing or unaffordable card also ends the wave early.
 */
package com.raldaren.pirates.battle.bot;

import com.badlogic.gdx.math.Vector2;
import com.raldaren.pirates.Enums.BattleActionType;
import com.raldaren.pirates.Enums.CardType;
import com.raldaren.pirates.Enums.CollectibleType;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.battle.pvp.opponent.BotOpponent;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

public class SpellWaveBot extends BaseBot
{

	/**
	 * -1 between waves; values 0 to 4 give the index of the last troop placed in the current wave.
	 */
	protected int		waveCount = -1;
	protected boolean	flipLane;

	public SpellWaveBot(BotOpponent battle)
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

		// A wave starts only when elixir equals MAX_ELIXIR exactly and continues while waveCount
		// is not -1; the 750 gap still applies between wave cards.
		if (battle.active && (elixir == GameConfig.get().MAX_ELIXIR || waveCount != -1)
				&& (lastTickTime - lastActionTime > spawnDistanceMid * 5))
		{
			if (waveCount == -1)
			{
				flipLane = CombatMath.coinFlip();
			}
			CollectibleType chosenCard = chooseWaveCard();

			if (chosenCard != null && Perets.StaticCollectiblesListData.result.getByType(chosenCard).elixirCount <= elixir)
			{
				if (chosenCard.getCardByCollectibleType(chosenCard).cardType.equals(CardType.TROOP)
						|| chosenCard.getCardByCollectibleType(chosenCard).cardType.equals(CardType.FLYING)
						|| chosenCard.getCardByCollectibleType(chosenCard).cardType.equals(CardType.SPAWNER))
				{

					waveCount++;
					// Before mirroring, x steps down by 200 per card from 1200: 1200, 1000, 800,
					// 600 and 400 for waveCount 0 to 4.
					float posX = mirrorX(spawnDistanceFar - (waveCount * (spawnDistanceMid + 50)));
					float posY = jitterFromSide(spawnDistanceMid, flipLane);

					// The timestamp is pushed waveCount times 1000 ahead; for example, the third
					// troop (waveCount 2) gets now plus 2000.
					performAction(new BattleActionModel(BattleActionType.warriorRelease, Perets.now() + (long) (waveCount * 1000), chosenCard,
							(int) posX,
							(int) posY));

					if (waveCount == 4)
					{
						waveCount = -1;
					}
				}
				else if (chosenCard.getCardByCollectibleType(chosenCard).cardType.equals(CardType.SPELL))
				{
					// Spell plays do not advance waveCount, so one wave can include more than five
					// cards.
					Vector2 targetPosition = findCounterPosition(chosenCard);
					if (targetPosition != null)
					{
						performAction(new BattleActionModel(BattleActionType.warriorRelease, Perets.now(), chosenCard, (int) mirrorX(targetPosition.x),
								(int) targetPosition.y));
					}
				}

			}
			else if (chosenCard == null || Perets.StaticCollectiblesListData.result.getByType(chosenCard).elixirCount > elixir)
			{
				waveCount = -1;
			}

		}
	}

	/**
	 * Against an enemy tank it prefers a non-tank card, otherwise a tank, each falling back to the
	 * other kind; it returns null only when the hand is empty.
	 */
	public CollectibleType chooseWaveCard()
	{
		CollectibleType card;
		if (hasEnemyTank())
		{
			card = pickNonTankCard();
			if (card == null)
			{
				card = pickTankCard();
			}
		}
		else
		{
			card = pickTankCard();
			if (card == null)
			{
				card = pickNonTankCard();
			}
		}
		return card;
	}

}
