/*
 * Describes one spot where a ship can sit, the ids of its neighbouring spots and the ship now on
 * it.
 */
package com.raldaren.pirates.battle2;

import com.badlogic.gdx.math.Vector2;
import com.raldaren.pirates.warriors.WarriorActor;

public class DeployPoint {
	public Vector2     position;
	public int[]       linkedSpotIds;
	public int         spotId;
	/**
	 * ShipPlacer sets and clears this flag together with unit: occupied spots hold a unit and free
	 * spots hold null.
	 */
	public boolean     occupied;
	public WarriorActor unit;

	public DeployPoint(int id, Vector2 pos, int[] ln) {
		spotId = id;
		position = pos;
		linkedSpotIds = ln;
		occupied = false;
	}
}
