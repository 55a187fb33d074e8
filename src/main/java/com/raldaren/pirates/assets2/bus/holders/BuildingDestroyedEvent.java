package com.raldaren.pirates.assets2.bus.holders;

/**
 * A destroyed building, handed to BattleScreen2.onBuildingDestroyed. In battle mode x/y are the
 * screen position and local is false; a neutral building with no card gives its local x/y with
 * local set.
 */
public class BuildingDestroyedEvent {
	public int type;
	public float x;
	public float y;
	public boolean local;
	public boolean owned;
	public boolean defense;

	public BuildingDestroyedEvent(int type, float x, float y, boolean local, boolean owned, boolean defense) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.local = local;
		this.owned = owned;
		this.defense = defense;
	}
}
