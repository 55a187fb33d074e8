/*
 * Invisible spell card on the battle grid. It ignores damage and attacks and always reports itself
 * dead. The first time a warrior collides with it, it launches a lightning, fireball or freeze
 * effect from its center at that unit. Stats are looked up by warrior type and card level and then
 * cached. Layout leads to onPlaced, which kills any attachment and requests a troop respawn that
 * only the delayed subclass carries out.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.assets2.TextureCache;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.DefenseTileGrid;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.perets.Models.StatsModel;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Models.User.DataHelper;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.unit.view.WarriorActor;

public class SpellTroop extends TroopGroup
{
	/**
	 * Stays null until the first getStats() or onLayout call fills it.
	 */
	StatsModel stats;
	boolean triggered = false;

	Projectile attachment;

	public SpellTroop(BattleScreen2 battle, boolean iconMode, boolean isFriendly, float x, float y, DefenseTileGrid grid, CardInDeck card)
	{
		super(battle, iconMode, isFriendly, x, y, grid, card);

		EventBus.register(this);

		if(!iconMode)
		{
			setColor(0, 0, 0, 0);

			if(attachment != null)
			{
				attachment.setColor(0, 0, 0, 0);
			}
		}
	}

	@Override protected void initGraphics()
	{
	}

	@Override public StatsModel getStats()
	{
		// This and onLayout both fill the cache only when it is empty, so whichever runs first
		// loads it and the other reuses it.
		if(this.stats == null)
		{
			this.stats = DataHelper.getStatsByWarriorTypeAndLevel(card.getWarriorType(), card.getCardLevel()).copy();
		}

		return this.stats;
	}

	@Override
	public boolean isAir()
	{
		return getStats().isAir;
	}

	@Override
	public boolean canAttackAir()
	{
		return getStats().attacksAir;
	}

	@Override
	public boolean canAttackGround()
	{
		return getStats().attacksGround;
	}

	@Override protected void onLayout()
	{
		super.onLayout();

        if (this.stats == null)
        {
            this.stats = DataHelper.getStatsByWarriorTypeAndLevel(card.getWarriorType(), card.getCardLevel()).copy();
        }
		
		onPlaced();
	}

	@Override protected void applyDamage(double val)
	{
		// Ignores damage.
	}

	@Override public void onDrag(float x, float y)
	{
		if(attachment != null)
		{
			attachment.setPosition(attachment.getX() + x, attachment.getY() + y);
		}
	}

	@Override public void onCollide(BattleUnit unit, long duration)
	{
		if(!triggered && (unit instanceof WarriorActor))
		{
			triggered = true;

			// Other warrior types still set triggered but launch nothing.
			switch(getWarriorType())
			{
				case specialsLighting:
					new LightningProjectile(battle, getCenterX(), getCenterY(), this, unit);
					break;

				case specialsFireball:
					new FireballSpell(battle, getCenterX(), getCenterY(), this, unit);
					break;

				case specialsFreeze:
					new FreezeSpell(battle, getCenterX(), getCenterY(), this, unit);
					break;

				default:
					break;
			}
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
		if(attachment != null)
		{
			attachment.kill();
		}

		respawnTroops();
	}

	@Override public void onAttacked(Projectile p)
	{
		// Ignores attacks.
	}

	@Override public void respawnTroops()
	{
		// Only the delayed variant spawns troops
		if(this instanceof DelayedSpellTroop)
		{
			super.respawnTroops();
		}
	}

	@Override public boolean isDead()
	{
		return true;
	}

	@Override
	protected void updateHpBar()
	{
		// Instead of drawing a bar, every tracked troop is removed from the battle whenever the
		// bar would be refreshed.
		for(WarriorActor a : getTroops())
		{
			battle.removeActorUnit(a);
		}
	}

	@Override public boolean remove()
	{
		return super.remove();
	}
}
