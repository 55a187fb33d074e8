/*
 * Spell card that stays dormant until a warrior first collides with it. It then spawns its troop
 * group on a later frame through a queued DeferredUpdateAction. Until that trigger, every respawn
 * request coming from layout or placement is ignored.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.assets2.TextureCache;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.DefenseTileGrid;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.unit.view.WarriorActor;

public class DelayedSpellTroop extends SpellTroop
{
	boolean triggered2 = false;

	Projectile attachment2;

	public DelayedSpellTroop(BattleScreen2 battle, boolean iconMode, boolean isFriendly, float x, float y, DefenseTileGrid grid, CardInDeck card)
	{
		super(battle, iconMode, isFriendly, x, y, grid, card);
	}

	/**
	 * This goes through SpellTroop.respawnTroops, whose instanceof check passes for this class, so
	 * TroopGroup's spawning loop runs rather than the deferred override below.
	 */
	void superRespawnTroops()
	{
		super.respawnTroops();
	}

	@Override protected void applyDamage(double val)
	{
		// Ignores damage.
	}

	@Override public void onDrag(float x, float y)
	{
		if(attachment2 != null)
		{
			attachment2.setPosition(attachment2.getX() + x, attachment2.getY() + y);
		}
	}

	@Override public void onCollide(BattleUnit unit, long duration)
	{
		// The flag makes only the first warrior collision count, so later collisions are ignored.
		if(!triggered2 && (unit instanceof WarriorActor))
		{
			triggered2 = true;

            onPlaced();
		}
	}

	@Override Image createImage()
	{
		return new Image(TextureCache.buildingRegion(BuildingType.pirate));
	}

	/**
	 * Initialized after creation or placement. Should be a reset too
	 */
	@Override public void onPlaced()
	{
		// Killing the attachment before respawning lets repeated onPlaced calls act as a reset.
		if(attachment2 != null)
		{
			attachment2.kill();
		}

		respawnTroops();
	}

	@Override public void onAttacked(Projectile p)
	{
		// Ignores attacks.
	}

	@Override public void respawnTroops()
	{
		// Troops are spawned on the next act() once triggered
		if(triggered2)
		{
			this.addAction(new DeferredUpdateAction(this));
		}
	}

	@Override public boolean isDead()
	{
		return true;
	}

	@Override
	protected void updateHpBar()
	{
		for(WarriorActor a : getTroops())
		{
			battle.removeActorUnit(a);
		}
	}
}
