/*
 * An attack projectile that draws a blizzard icon, has a spawn action that does nothing, starts at
 * offset 500, and plays the blizzard sound on each hit through the event bus. Its range grows with
 * the source's spawn count.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.assets2.TextureCache;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.chat.actions.RunOnceAction;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;

public class Blizzard extends AttackProjectile
{
	/**
	 * Shared by all instances and bumped on every icon, so each new Blizzard takes the next region
	 * index.
	 */
	private static int nextIndex = 0;

	public Blizzard(BattleScreen2 myParentMapScreen, float x, float y, BattleUnit owner, BattleUnit myTarget, boolean instant, float lastFled)
	{
		super(myParentMapScreen, x, y, owner, myTarget, instant, lastFled);
	}

	@Override
	protected Actor createActor()
	{
		return createIcon();
	}

	@Override
	protected Sounds getSound()
	{
		return Sounds.blizzard;
	}

	protected Image createIcon()
	{
		return new Image(TextureCache.blizzardRegion(nextIndex++));
	}

	@Override
	protected RunOnceAction createSpawnAction()
	{
		// Wrapped so the no-op action runs a single time.
		return new RunOnceAction(new IdleAction(this));
	}

	@Override
	protected int getStartOffset()
	{
		return 500;
	}

	@Override
	protected void hit()
	{
		super.hit();
		
		// Posted after the base hit handling, once per hit.
		EventBus.post(new SoundEffectHolder(getSound()));
	}
	
	@Override
	protected Double getRange()
	{
		// With amountToSpawn = 4 the factor is 4/2 + 1 = 3, so the base range is tripled.
		return super.getRange() * ( (source.getStats().amountToSpawn/2) + 1 );
	}
}
