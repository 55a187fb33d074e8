/*
 * Scatters cloud actors over a group so it can serve as a decorative, non-interactive layer behind
 * or in front of an island scene. createClouds picks one of two pools. The front pool holds three
 * actors built from island textures. The back pool holds 90 actors built from island overlays.
 * getActorsGroup places every actor the pool offers at a random spot. It then installs a repeating
 * action that adds another pooled actor whenever the pool reports a free one again. Touch and
 * transform are switched off so the layer ignores input and skips per-group transform work.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.EffectPooler.ActorPool;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;
import com.raldaren.pirates.assets.IslandFactory;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.effects.SlidingActor;

import java.util.Vector;

public class CloudsFabric
{
	public static void createClouds(final Group groupFiled, float islandYDestination, int tileType, boolean isFront)
	{
		getActorsGroup(groupFiled, isFront ? getFrontCloudsPool(tileType, islandYDestination) : getBackCloudsPool(tileType, islandYDestination), isFront);
		groupFiled.setTouchable(Touchable.disabled);
		groupFiled.setTransform(false);
	}

	private static Group getActorsGroup(final Group groupFiled, final ActorPool pool, final boolean isFront)
	{

		while(pool.hasFreeEffect())
		{

			Actor image = pool.getFreeEffect();
			float topY = groupFiled.getHeight();
			// The vertical band depends on the layer. With group height 100, a front cloud gets y
			// = 100 - (75 to 175), which is 25 down to -75, so it may hang below the bottom. A
			// back cloud gets y = 100 - (84 to 100), which is 16 down to 0, so it sits in the
			// lowest sixth.
			float bottomY = isFront ? 0.75F : 0.84F;
			float topNum = isFront ? 1.75F : 1;

			float y = topY - CombatMath.randomBetween(groupFiled.getHeight() * bottomY, groupFiled.getHeight() * topNum);

			image.setY(y);
			image.setX(CombatMath.randomBetween(0, groupFiled.getWidth()));

			image.setOrigin(Align.center);
			if(isFront)
			{
				// Front clouds are drawn at 65% opacity so the scene behind them stays visible.
				image.getColor().a = 0.65f;
			}
			groupFiled.addActor(image);
		}

		// Periodically adds another free cloud from the pool
		groupFiled.addAction(Actions.forever(Actions.sequence(new Action() {

			@Override
			public boolean act(float delta)
			{
				if(pool.hasFreeEffect())
				{
					Actor cloud = pool.getFreeEffect();
					// Re-added clouds use a different rule from the initial scatter: y runs from 0
					// to the group height minus the cloud's own height, so the cloud fits fully
					// inside the group. Back clouds are pushed behind the group's other children.
					cloud.setY(CombatMath.randomBetween(0, groupFiled.getHeight() - cloud.getHeight()));
					groupFiled.addActor(cloud);
					if(isFront == false)
					{
						cloud.toBack();
					}
				}
				if(isFront)
				{
				}

				// Returning true ends this step, so the sequence moves on to the delay and then
				// the forever action restarts it.
				return true;
			}

		}, Actions.delay(CombatMath.randomBetween(1, 4.5f)))));

		groupFiled.setTransform(false);
		return groupFiled;
	}

	/**
	 * Each of the 30 rounds adds the third, second and first overlay variants, giving 90 sliding
	 * actors in that repeating order. Each actor is handed the same height value.
	 */
	private static ActorPool getBackCloudsPool(int islandIterClicked, float height)
	{

		Vector<SlidingActor> clouds = new Vector<SlidingActor>();

		for(int a = 0; a < 30; a++)
		{
			SlidingActor image = new SlidingActor(IslandFactory.getIslandOverlay(islandIterClicked, EIsland.third), height);

			clouds.add(image);

			SlidingActor image2 = new SlidingActor(IslandFactory.getIslandOverlay(islandIterClicked, EIsland.second), height);
			clouds.add(image2);

			SlidingActor image3 = new SlidingActor(IslandFactory.getIslandOverlay(islandIterClicked, EIsland.first), height);
			clouds.add(image3);

		}
		return new ActorPool(clouds);
	}

	/**
	 * Builds exactly one actor per island texture variant, so a front layer holds three clouds.
	 */
	private static ActorPool getFrontCloudsPool(int islandIterClicked, float height)
	{
		Vector<SlidingActor> clouds = new Vector<SlidingActor>();

		SlidingActor image = new SlidingActor(IslandFactory.getIslandTexture(islandIterClicked, EIsland.third), height);
		clouds.add(image);
		SlidingActor image2 = new SlidingActor(IslandFactory.getIslandTexture(islandIterClicked, EIsland.second), height);
		clouds.add(image2);
		SlidingActor image3 = new SlidingActor(IslandFactory.getIslandTexture(islandIterClicked, EIsland.first), height);
		clouds.add(image3);

		return new ActorPool(clouds);
	}

}
