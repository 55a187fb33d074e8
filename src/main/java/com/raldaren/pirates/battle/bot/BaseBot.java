/*
 * Shared core of the battle bots: each bot owns an elixir pool and a hand of cards. Subclasses
 * call update every frame, and this class first refreshes the tick time, refills the hand and
 * regenerates elixir before they decide on a card. Cards are played through performAction, which
 * adds a battle action to the opponent's battle, spends elixir and stamps lastActionTime;
 * subclasses compare that value with lastTickTime to space out their plays. Helpers read the
 * battle's unit lists, pick random tank or non-tank cards from the hand, choose spell targets and
 * mirror x when the battle is flipped.
 */
package com.raldaren.pirates.battle.bot;

import com.badlogic.gdx.math.Vector2;
import com.raldaren.pirates.Enums.CollectibleType;
import com.raldaren.pirates.warriors.WarriorActor;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.battle.pvp.opponent.BotOpponent;
import com.raldaren.pirates.perets.Models.BattleActionModel;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.combat.BattleUnit;

import java.util.ArrayList;

public abstract class BaseBot
{
	protected BotOpponent	battle;
	protected Long			lastTickTime;
	/**
	 * Starts at START_BATTLE_ELIXIR, grows in update up to MAX_ELIXIR, and is lowered by hand
	 * refills and card costs.
	 */
	protected float			elixir;
	protected Long			lastActionTime;
	/**
	 * performAction removes each played card, and update refills the list from the deck only once
	 * it is empty.
	 */
	protected ArrayList<CollectibleType>	hand;
	protected final float spawnDistanceNear = 750;
	/**
	 * Besides serving as a lane y position, subclasses multiply this by five (750) for the minimum
	 * gap between lastActionTime and lastTickTime before playing again.
	 */
	protected final float spawnDistanceMid  = 150;
	protected final float spawnDistanceFar  = 1200;

	public BaseBot(BotOpponent battle)
	{
		this.battle = battle;

		lastTickTime = Perets.now();

		elixir = GameConfig.get().START_BATTLE_ELIXIR;
		hand = new ArrayList<CollectibleType>();
	}

	/**
	 * Scales elixir regeneration by newTrophies: 50 or fewer gives 0.5, above 50 up to 75 gives
	 * 0.75, and anything higher gives 1; for example, 60 trophies yields 0.75.
	 */
	private float getTrophyScale()
	{
		return Perets.gameData().resources.newTrophies <= 50 ? 0.5f : (Perets.gameData().resources.newTrophies <= 75 ? 0.75f : 1f);
	}

	/**
	 * Adds CombatMath.randomInt(250, 100) to dist for the left side, and the negated bounds for
	 * the other side, so the sign of the offset follows the side.
	 */
	protected float jitterFromSide(float dist, boolean left)
	{
		return CombatMath.randomInt(left ? 250 : -250, left ? 100 : -100)
				+ dist;
	}
	
	protected float offsetTowardEnemy(float dist)
	{
		return CombatMath.randomInt(100, -25)
				+ dist;
	}


	/**
	 * Picks a random index into the enemy warriors and returns that unit's centre x and head y, or
	 * null when there are none; the x is not mirrored here.
	 */
	public Vector2 randomEnemyPosition()
	{
		Vector2 result = null;

		ArrayList<WarriorActor> units = getEnemyUnits();

		if (units.size() > 0)
		{
			int i = (int) Math.floor(Math.random() * units.size());
			BattleUnit unit = units.get(i);

			result = new Vector2(unit.getCenterX(), unit.getHeadY());
		}

		return result;
	}

	/**
	 * Returns the first enemy, in getEnemyUnits order, whose type this card lists as countering.
	 * With no match or no enemies it falls back to randomEnemyPosition, which may return null.
	 */
	public Vector2 findCounterPosition(CollectibleType collectibleType)
	{
		ArrayList<WarriorActor> units = getEnemyUnits();

		ArrayList<WarriorType> counters = Perets.StaticCollectiblesListData.result.getByType(collectibleType).botData.countering;

		if (units.size() > 0)
		{
			for (WarriorActor unit : units)
			{
				if (counters.contains(unit.getType()))
				{
					return new Vector2(unit.getCenterX(), unit.getHeadY());
				}
			}
			return randomEnemyPosition();
		}
		return randomEnemyPosition();
	}

	public void update(float delta)
	{
		// Refreshed on every call, even while inactive, so subclasses comparing it with
		// lastActionTime see the current time.
		lastTickTime = Perets.now();

		if (battle.active)
		{

			// An empty hand is refilled from the deck for a flat 3 elixir, and only while more
			// than 3 is available, so elixir stays above 0 after the charge.
			if (hand.isEmpty() && elixir > 3)
			{
				hand = battle.getDeckCollectibles();
				elixir -= 3;
			}

			// With a rate of 1, delta 0.5 and trophy scale 0.5, this adds 0.25, clamped at
			// MAX_ELIXIR.
			elixir = Math.min(elixir + GameConfig.get().ELIXIR_PER_SECOND.floatValue() * delta * getTrophyScale(), GameConfig.get().MAX_ELIXIR);
		}
	}

	/**
	 * Marks the action isMe false and adds it to the battle, then removes the first matching card
	 * from the hand and subtracts its elixir cost. Finally it records lastTickTime as the action
	 * time for the subclasses' throttle. Callers check affordability before calling.
	 */
	protected void performAction(BattleActionModel action)
	{
		action.isMe = false;
		battle.getBattle().addAction(action);

		hand.remove(action.collectibleType);

		elixir -= Perets.StaticCollectiblesListData.result.getByType(action.collectibleType).elixirCount;

		this.lastActionTime = lastTickTime;
	}

	/**
	 * Scans the enemyUnits list, the same one getEnemyUnits reads, for a warrior whose collectible is
	 * flagged isTank.
	 */
	protected boolean hasEnemyTank()
	{

		new ArrayList<>();

		for (BattleUnit unit : battle.getBattle().enemyUnits)
		{

			if (unit instanceof WarriorActor)
			{
				// Maps the unit's type to its warrior serial number, then looks up that
				// collectible's bot data.
				if (Perets.StaticCollectiblesListData.result.getBySerial(WarriorType.getWarriorData(unit.getType()).serialNumber).botData.isTank)
				{
					return true;
				}
			}
		}

		return false;

	}

	/**
	 * When the battle is flipped, x is reflected across the world width: with width 2000, an x of
	 * 600 becomes 1400.
	 */
	public float mirrorX(float x)
	{
		if (battle.getBattle().isFlipped())
		{
			return battle.getBattle().getWorldWidth() - x;
		}
		else
		{
			return x;
		}
	}

	/**
	 * Picks uniformly among hand cards flagged isTank, so a card held twice is twice as likely;
	 * returns null when there are none.
	 */
	protected CollectibleType pickTankCard()
	{

		ArrayList<CollectibleType> tankCards = new ArrayList<CollectibleType>();

		for (CollectibleType card : hand)
		{
			if (Perets.StaticCollectiblesListData.result.getByType(card).botData.isTank)
			{
				tankCards.add(card);
			}
		}

		if (tankCards.isEmpty())
		{
			return null;
		}
		else
		{
			return tankCards.get((int) (Math.random() * tankCards.size()));
		}
	}
	
	/**
	 * Counterpart of pickTankCard for cards not flagged isTank; it also returns null when the hand
	 * has none.
	 */
	protected CollectibleType pickNonTankCard()
	{

		ArrayList<CollectibleType> nonTankCards = new ArrayList<CollectibleType>();

		for (CollectibleType card : hand)
		{
			if (!Perets.StaticCollectiblesListData.result.getByType(card).botData.isTank)
			{
				nonTankCards.add(card);
			}
		}

		if (nonTankCards.isEmpty())
		{
			return null;
		}
		else
		{
			return nonTankCards.get((int) (Math.random() * nonTankCards.size()));
		}
	}

	/**
	 * Collects the WarriorActor entries of the units list, highest index first; the capacity is
	 * only a sizing hint of size minus 3, floored at 0.
	 */
	public ArrayList<WarriorActor> getOwnUnits()
	{
		ArrayList<WarriorActor> ownUnits = new ArrayList<WarriorActor>(
				Math.max(battle.getBattle().units.size() - 3, 0));
		for (int i = battle.getBattle().units.size() - 1; i >= 0; i--)
		{
			if (battle.getBattle().units.get(i) instanceof WarriorActor)
			{
				ownUnits.add((WarriorActor) battle.getBattle().units.get(i));
			}
		}

		return ownUnits;
	}

	/**
	 * Works like getOwnUnits but over enemyUnits; the result is a fresh list, so pickCounterCard
	 * can sort it without reordering the battle's list.
	 */
	public ArrayList<WarriorActor> getEnemyUnits()
	{
		ArrayList<WarriorActor> enemyUnits = new ArrayList<WarriorActor>(
				Math.max(battle.getBattle().enemyUnits.size() - 3, 0));
		for (int i = battle.getBattle().enemyUnits.size() - 1; i >= 0; i--)
		{
			
			
			
			if (battle.getBattle().enemyUnits.get(i) instanceof WarriorActor)
			{
				enemyUnits.add((WarriorActor) battle.getBattle().enemyUnits.get(i));
			}
		}

		return enemyUnits;
	}

}
