/*
 * Places idle ships for the selected offense deck on fifteen fixed deploy spots, and now and then
 * sails one of them to a free neighbouring spot. The constructor registers with the event bus,
 * builds and shuffles the spots, then fills them with up to twelve ground-type units. A deck
 * change event removes every unit, frees the spots and fills them again. Each placed unit is added
 * to both the spots list and the battle's deckUnits, and a spot is marked occupied before its ship
 * starts moving, so no two ships pick the same target.
 */
package com.raldaren.pirates.battle2;

import com.badlogic.gdx.math.Vector2;
import com.raldaren.pirates.Enums.EShipDisplayType;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.DeckSlot;
import com.raldaren.pirates.warriors.WarriorActor;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.perets.Models.User.Profile.CardInAttackDeck;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;

import java.util.ArrayList;
import java.util.Collections;

public class ShipPlacer {
	/**
	 * Each spot's occupied flag and unit are set and cleared together.
	 */
	private ArrayList<DeployPoint> spots;
	private BattleScreen2          battle;

	public ShipPlacer(BattleScreen2 battle) {
		this.battle = battle;
		EventBus.register(this);
		initSpots();
		fillInitialShips();
	}

	/**
	 * Linear search that returns null for an id with no spot.
	 */
	private DeployPoint findSpotById(int spotId) {
		for (DeployPoint p : spots) {
			if (p.spotId == spotId) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Unknown ids are skipped, so the result can be shorter than the input.
	 */
	private ArrayList<DeployPoint> findSpotsByIds(int[] spotIds) {
		ArrayList<DeployPoint> points = new ArrayList<DeployPoint>(spotIds.length);
		for (int id : spotIds) {
			DeployPoint dp = findSpotById(id);
			if (dp != null) {
				points.add(dp);
			}
		}
		return points;
	}

	/**
	 * Needs at least one free linked spot, which moveRandomShip checks; with none, newPoint would
	 * be null. Occupancy changes first, so the target spot counts as taken while the ship is still
	 * sailing.
	 */
	private void moveShipToSpot(DeployPoint point) {
		DeployPoint newPoint = findFreeSpotIn(point.linkedSpotIds);
		WarriorActor unit = point.unit;

		findSpotById(newPoint.spotId).occupied = true;
		findSpotById(newPoint.spotId).unit = point.unit;
		findSpotById(point.spotId).occupied = false;
		findSpotById(point.spotId).unit = null;

		unit.ai.moveTo(newPoint.position.x, newPoint.position.y);

		unit.addAction(new ShipMoveAction(this, newPoint, unit));
	}

	/**
	 * Accepts a box of x 430 to 1600 and y -50 to 150, edges included. Spot 3 at (1650, -50) lies
	 * outside it, so ShipMoveAction may end a move toward it once the ship passes x 1600 and a
	 * second has gone by.
	 */
	final boolean isOutOfBounds(float x, float y) {
		return y < -50F || y > 150F || x < 430F || x > 1600F;
	}

	/**
	 * Takes the first free spot in list order; because the list is shuffled, placement is random.
	 */
	private DeployPoint findFreeSpot() {
		for (DeployPoint p : spots) {
			if (p.occupied == false) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Shuffles a fresh list of the linked spots, so the free neighbour picked is random. Returns
	 * null when all of them are taken.
	 */
	private DeployPoint findFreeSpotIn(int[] spotIds) {
		ArrayList<DeployPoint> allSpots = findSpotsByIds(spotIds);
		Collections.shuffle(allSpots);
		for (DeployPoint p : allSpots) {
			if (!p.occupied) {
				return p;
			}
		}
		return null;
	}

	private void fillInitialShips() {
		ArrayList<WarriorType> groundTypes = new ArrayList<WarriorType>();
		ArrayList<WarriorType> littleTypes = new ArrayList<WarriorType>();

		for (CardInAttackDeck card : Perets.gameData().getSelectedOffenseDeck().cards) {
			// Cards with no copies in the deck get no ship.
			if (card.amount == 0) {
				continue;
			}
			if (card.getCardCollectibleData().shipDisplayType == EShipDisplayType.GROUND) {
				groundTypes.add(card.getCardCollectibleData().bonusImprove.getWarriorTypeByCollectibleType());
			} else if (card.getCardCollectibleData().shipDisplayType == EShipDisplayType.LITTLE) {
				littleTypes.add(card.getCardCollectibleData().bonusImprove.getWarriorTypeByCollectibleType());
			}
		}
		// Shuffled so that, when there are more than twelve ground types, the twelve kept are a
		// random pick.
		Collections.shuffle(groundTypes);
		Collections.shuffle(littleTypes);

		// Takes at most twelve ground units; fewer cards give fewer ships, and no cards give none.
		ArrayList<WarriorType> groundSpawn = new ArrayList<WarriorType>(groundTypes.subList(0, Math.min(12, groundTypes.size())));
		new ArrayList<WarriorType>(littleTypes.subList(0, Math.min(8, littleTypes.size())));

		for (int i = 0; i < groundSpawn.size(); i++) {
			DeployPoint point = findFreeSpot();
			// After a reset all fifteen spots are free and at most twelve units are placed, so a
			// spot is normally found. The check keeps a full list from failing.
			if (point != null) {
				// The unit's level comes from the player's found collectible that has the warrior
				// type's serial number.
				WarriorActor unit = new WarriorActor(groundSpawn.get(i),
						Perets.gameData()
								.getFoundCollectibleBySerial(WarriorType.getWarriorData(groundSpawn.get(i)).serialNumber.intValue())
								.level,
						false, true, point.position, battle, false);
				battle.addUnitActor(unit);
				battle.deckUnits.add(unit);
				findSpotById(point.spotId).occupied = true;
				findSpotById(point.spotId).unit = unit;
			}
		}
	}

	private void resetSpots() {
		// A copy, since removeActorUnit takes each unit out of deckUnits.
		for (WarriorActor actor : new ArrayList<WarriorActor>(battle.deckUnits)) {
			battle.removeActorUnit(actor);
		}
		for (DeployPoint point : spots) {
			point.occupied = false;
			point.unit = null;
		}

		// Reshuffled so the next fill puts ships on different spots.
		Collections.shuffle(spots);
	}

	private void initSpots() {
		spots = new ArrayList<DeployPoint>();
		// Spot ids run from 2 to 16, and every link is mutual: any spot listed as a neighbour
		// lists this spot back.
		spots.add(new DeployPoint(2, new Vector2(1550, 150), new int[]{3, 4, 13, 14}));
		spots.add(new DeployPoint(3, new Vector2(1650, -50), new int[]{2, 5, 13, 15}));
		spots.add(new DeployPoint(4, new Vector2(1200, 150), new int[]{2, 5, 6, 14, 16}));
		spots.add(new DeployPoint(5, new Vector2(1150, -50), new int[]{3, 4, 7, 12, 15, 16}));
		spots.add(new DeployPoint(6, new Vector2(910, 100), new int[]{4, 7, 8, 12}));
		spots.add(new DeployPoint(7, new Vector2(750, -50), new int[]{5, 6, 9, 10}));
		spots.add(new DeployPoint(8, new Vector2(680, 100), new int[]{6, 7, 9, 10, 11}));
		spots.add(new DeployPoint(9, new Vector2(500, -50), new int[]{6, 7, 8, 11}));
		spots.add(new DeployPoint(10, new Vector2(715, 25), new int[]{8, 7}));
		spots.add(new DeployPoint(11, new Vector2(450, 25), new int[]{8, 9}));
		spots.add(new DeployPoint(12, new Vector2(1030, 25), new int[]{6, 5}));
		spots.add(new DeployPoint(13, new Vector2(1600, 25), new int[]{2, 3}));
		spots.add(new DeployPoint(14, new Vector2(1375, 150), new int[]{2, 4}));
		spots.add(new DeployPoint(15, new Vector2(1400, 150), new int[]{3, 5}));
		spots.add(new DeployPoint(16, new Vector2(1175, 25), new int[]{4, 5}));
		Collections.shuffle(spots);
	}

	public void moveRandomShip() {
		// On most frames nothing happens, because a move is tried only when randomInt returns 0.
		if (CombatMath.randomInt(0, 120) == 0) {
			ArrayList<DeployPoint> potentialMovers = new ArrayList<DeployPoint>();
			for (DeployPoint point : spots) {
				// Passive units never move. An occupied spot always holds a unit, so point.unit is
				// not null here.
				if (point.occupied && !point.unit.passive) {
					boolean movable = false;
					ArrayList<DeployPoint> linked = findSpotsByIds(point.linkedSpotIds);
					for (DeployPoint linkedPoint : linked) {
						// A spot counts as movable when any of its linked spots is free.
						movable = movable || !linkedPoint.occupied;
					}
					if (movable) {
						potentialMovers.add(point);
					}
				}
			}
			// Shuffled so the first entry is a random candidate.
			Collections.shuffle(potentialMovers);
			if (potentialMovers.size() != 0) {
				moveShipToSpot(potentialMovers.get(0));
			}
		}
	}

	/**
	 * Otto calls this for each posted DeckSlot event, because the constructor registered this
	 * object.
	 */
	@com.squareup.otto.Subscribe
	public void onDeckChangedEvent(DeckSlot event) {
		resetSpots();
		fillInitialShips();
	}
}
