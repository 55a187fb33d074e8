/*
 * Builds the layered battlefield backdrop for a battle screen on a libGDX stage, and moves those
 * layers with the camera. setAs is the entry point. It first builds the ground group, an island
 * for PvP screens and a ship otherwise, holding the two fighter groups. It then sizes the sky and
 * sea from the ground's width and adds them to the stage, and adds cloud and island layers whose
 * per-frame actions shift them against the camera x for parallax. All layers live in static fields
 * shared across calls, so each setAs call replaces them and the getters return whatever the last
 * call built.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.Enums.Seasons;
import com.raldaren.pirates.NewGUI.EnviromentalEffects.FishInSeaActor;
import com.raldaren.pirates.NewGUI.EnviromentalEffects.RainbowEffectImage;
import com.raldaren.pirates.NewGUI.EnviromentalEffects.WaterSpriteAnimation;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.EffectPooler.ActorPool;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.Island;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets.IslandFactory;
import com.raldaren.pirates.assets2.SurfaceTextureCache;
import com.raldaren.pirates.battle.BattleScreen;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.NoBlendContainer;
import com.raldaren.pirates.battle.PvpBattleScreen;
import com.raldaren.pirates.effects.SeasonFloater;
import com.raldaren.pirates.battle.buildings.spells.StaticTargetImage;
import com.raldaren.pirates.combat.balance.CombatMath;

import java.util.ArrayList;
import java.util.Vector;

/**
 * helper class that holds the methods to get different field surfaces (ground, sea, sky)
 *
 */
public class FightingSurfacesHelper
{
	/**
	 * These static layer groups are shared by every method. setAs replaces ground, sea, sky,
	 * clouds, forwardClouds and islands with new groups, so references taken before a later setAs
	 * call go stale.
	 */
	static Group ground = new Group();
	static Group sea = new Group();
	static Group sky = new Group();
	static Group clouds = new Group();
	static Group forwardClouds = new Group();
	static Group islands = new Group();
	static Image[] foregroundTree = new Image[0];
	/**
	 * Stored by setAs and passed on to the cloud, island and sea builders.
	 */
	private static int arena;
	/**
	 * Vertical lift for the sea, sky, clouds and islands. It stays zero until setPositions sets it
	 * to 85, so setPositions must run before the cloud and island effects read it.
	 */
	private static int yOffsetsForBg;
	
	/**
	 * Adds all actors to the stage.
	 */
	private static void addActors(final BattleScreen screen)
	{
		// Children draw in insertion order, so the sky is behind the sea and the sea is behind the
		// ground until setZIndexes reorders the layers.
		screen.getStage().addActor(sky);
		screen.getStage().addActor(sea);
		screen.getStage().addActor(ground);
	}
	
	private static void createCloudsEffect(final BattleScreen screen)
	{
		forwardClouds = new Group();
		// The front band is three ground widths wide and 15% of the stage height tall. Align value
		// 10 combines top and left, so the band's top-left corner sits at 93% of the stage height
		// plus yOffsetsForBg.
		forwardClouds.setSize(ground.getWidth()*3f, screen.getStage().getHeight() * .15f);
		forwardClouds.setPosition(0, screen.getStage().getHeight() * .93f + yOffsetsForBg , 10);
		forwardClouds.setOrigin(1);
		screen.getStage().addActor(forwardClouds);
		CloudsFabric.createClouds(forwardClouds, -3f, arena, true);

		final float ratio = -1.5f;
		// Returning true ends the action and forever restarts it, so this runs once per frame.
		// Setting x to camera x times -1.5 moves the band opposite the camera and faster; for
		// example, camera x 400 gives x -600.
		forwardClouds.addAction(Actions.forever(new Action()
		{
			@Override
			public boolean act(float delta)
			{
				forwardClouds.setX(screen.getStage().getCamera().position.x * ratio);
				return true;
			}
		}));

		clouds = new Group();
		clouds.setSize(ground.getWidth()*2f, screen.getStage().getHeight() * .15f);

		// The top-left corner sits at the stage's top edge plus yOffsetsForBg, so the band hangs
		// 15% of the stage height below that line.
		clouds.setPosition(0, screen.getStage().getHeight() + yOffsetsForBg , 10);
		screen.getStage().addActor(clouds);
		CloudsFabric.createClouds(clouds, -.34f, arena, false);

		final float ratio2 = .7f;
		clouds.addAction(Actions.forever(new Action()
		{
			// offset is read once, when the action is created after setSize, so it is 0.7 of the
			// final width. For example, ground width 2000 gives a band width of 4000 and an offset
			// of 2800; camera x 1000 then puts the band at 700 - 2800 = -2100.
			float offset = clouds.getWidth() * .7f;
			@Override
			public boolean act(float delta)
			{
				clouds.setX(screen.getStage().getCamera().position.x * ratio2 - offset);
				return true;
			}
		}));
	}

	private static void createForegroundTreeEffect(final BattleScreen screen)
	{
	}
	
	/**
	 * Scatters random islands along the sea's width and adds them as one group, so setSea must
	 * already have run.
	 */
	private static void createIslandsEffect(final BattleScreen screen)
	{
		islands = new Group();
		
		float x = 0;
		
		EIsland[] dics = EIsland.values();
		
		ArrayList<Island> waitingForAction = new ArrayList<Island>();
		
		// Each step moves x by 500 to 1720, and the test comes before the step, so the last island
		// can lie past the sea's width. For example, width 3000 with steps of 800, 1100 and 1200
		// places islands at 800, 1900 and 3100.
		while (x < sea.getWidth())
		{
			x += Math.random()*1220f + 500f;
			
			int type = (int) (Math.random() * dics.length); 
			
			final Island island = new Island(arena, dics[type]);
			
			waitingForAction.add(island);
			
			// Each island is centered at x, at 36% of its own height plus yOffsetsForBg.
			island.setPosition(x, island.getHeight() * .36f + yOffsetsForBg , Align.center);
		}
		
		// With no islands (sea width of zero or less), the group keeps no size and is never added
		// to the stage.
		if (waitingForAction.size() != 0)
		{
			// The group height comes from the first island only.
			islands.setSize(sea.getWidth(), waitingForAction.get(0).getHeight());
			
			for (Island island : waitingForAction)
			{
				island.addAction(getIslandAction(island));
			}
			
			for (Island island : waitingForAction)
			{
				islands.addActor(island);						
			}
			
			// The group's bottom-center is placed at the sea's horizontal middle and top edge.
			islands.setPosition(sea.getWidth() / 2f,sea.getHeight(), Align.bottom);
			
			screen.getStage().addActor(islands);	

			islands.setTransform(false);
		}
	}
	
	private static void createLeavesEffect(final BattleScreen screen)
	{
		final Group leaves = new Group();
		// The leaves layer is six ground widths wide and 20 units taller than the stage.
		leaves.setSize(getGround().getWidth()*6f, screen.getStage().getHeight()+20);
		screen.getStage().addActor(leaves);
		
		final float ratio = -1.5f;
		// Each frame x becomes the camera's left edge times -1.5; for example, camera x 900 with
		// an 800-wide viewport gives (900 - 400) * -1.5 = -750.
		leaves.addAction(Actions.forever(new Action()
		{
			@Override
			public boolean act(float delta)
			{
				leaves.setX((screen.getStage().getCamera().position.x - screen.getStage().getCamera().viewportWidth / 2) * ratio);
				return true;
			}
		}));
		
		leaves.setTouchable(Touchable.disabled);
		
		Vector<Actor> leavesList = new Vector<Actor>();
		// The leaf count is drawn between the spring minimum and maximum from SeasonsHelper, and
		// every leaf is created up front for the pool.
		int leavesAmount = CombatMath.randomInt(SeasonsHelper.getMinFalling(Seasons.SPRING),SeasonsHelper.getMaxFalling(Seasons.SPRING));
		
		while (leavesAmount-- > 0)
		{
			leavesList.add(new SeasonFloater(SeasonsHelper.getFalling(Seasons.SPRING),Seasons.SPRING));
		}		

		final ActorPool pool = new ActorPool(leavesList);
		
		// This loop empties the pool at once. Each leaf starts just under the top edge, lowered by
		// 3/4 to 3/2 of its height (a 40-high leaf drops 30 to 60), at a random x across the
		// layer.
		while (pool.hasFreeEffect())
		{ 
			final Actor effect = pool.getFreeEffect();
			effect.setY(leaves.getHeight()-CombatMath.randomInt((int)(effect.getHeight()*3/4), (int)(effect.getHeight()*3/2)));
			effect.setX(CombatMath.randomInt(0, (int)leaves.getWidth()));
			leaves.addActor(effect);
		}

		// Each frame places at most one leaf taken from the pool, using the same placement as the
		// first loop.
		leaves.addAction(Actions.forever(Actions.sequence(new Action()
		{
			@Override
			public boolean act(float delta)
			{
				if (pool.hasFreeEffect())
				{ 
					final Actor effect = pool.getFreeEffect();
					effect.setY(leaves.getHeight()-CombatMath.randomInt((int)(effect.getHeight()*3/4), (int)(effect.getHeight()*3/2)));
					effect.setX(CombatMath.randomInt(0, (int)leaves.getWidth()));
					leaves.addActor(effect);
				}

				// Moving the layer to the front every frame keeps it above every other stage
				// actor, including the layers added and reordered later in setAs.
				leaves.toFront();
				return true;
			}
		})));

		leaves.setTransform(false);
	}

	public static Group getClouds()
	{
		return clouds;
	}

	/**
	 * Builds 5 + upperBodyUnits floor images chained in a ChainContainer; only setShip calls it.
	 */
	private static ContainerWrapper getFloor(int upperBodyUnits)
	{
		final Image[] floorPartsGroup =new Image[5+upperBodyUnits];

		for (int i = 0; i < floorPartsGroup.length; i++)
		{
			floorPartsGroup[i] = new Image(PiratesGame.instance.assets.floor);
		}

		final ChainContainer waste = new ChainContainer(-1, false, floorPartsGroup); 

		return new ContainerWrapper(waste, 0, 0);
	}	
	
	public static Group getForwardClouds()
	{
		return forwardClouds;
	}
	
	public static Group getGround()
	{
		return ground;
	}
	
	private static Action getIslandAction(final Island island)
	{
		// Moves the island right by 15 units every 3 seconds forever; once its x reaches ground's
		// width it jumps back so its right edge sits at x 0, at its original height including
		// yOffsetsForBg.
		return Actions.forever(Actions.parallel(Actions.moveBy(15,0,3),new Action()
		{
			@Override
			public boolean act(float delta)
			{
				final float islandX = island.getX();
				
				// The custom action returns true, so it finishes on its first frame while moveBy
				// runs for 3 seconds. The parallel therefore ends every 3 seconds and forever
				// restarts it, so this check runs once per cycle rather than every frame.
				if (islandX >= ground.getWidth())
				{
					island.setPosition(0, island.getHeight() * .36f + yOffsetsForBg , Align.right);
				}
				
				return true;
			}
		}));
	}
	
	/**
	 * upperBodyUnits is not read; the ground is a single island region drawn at double scale.
	 */
	private static ContainerWrapper getIslandGround(int upperBodyUnits)
	{
		final Image backNose = new Image(SurfaceTextureCache.getGroundRegion(1));
		backNose.setScale(2);
		// The image's bottom-left corner sits 450 units below the group's base, so the image
		// extends below the group.
		backNose.setPosition(0, -450, Align.bottom | Align.left);
		
		final Group waste = new Group();
		// setScale leaves getWidth and getHeight unscaled, so doubling them makes the group match
		// the drawn size of the scaled image.
		waste.setSize(backNose.getWidth() * 2, backNose.getHeight() * 2);
		
		waste.addActor(backNose);
		
		return new ContainerWrapper(waste, 0, 0);
	}
	
	public static Group getIslands()
	{
		return islands;
	}
	
	public static Group getSea()
	{
		return sea;
	}
	
	/**
	 * Builds the ship ground from three ship-layer regions at double scale; only the back layer
	 * becomes a child of the returned group.
	 */
	private static ContainerWrapper getShipGround(BattleScreen2 screen)
	{
		final StaticTargetImage backLayer = new StaticTargetImage(SurfaceTextureCache.getShipLayer(0),-99990);
		backLayer.setScale(2);
		backLayer.setPosition(0, -450, Align.bottom | Align.left);
		
		final Group waste = new Group();
		waste.setSize(backLayer.getWidth() * 2, backLayer.getHeight() * 2);
		
		waste.addActor(backLayer);
		
		final StaticTargetImage middleLayer = new StaticTargetImage(SurfaceTextureCache.getShipLayer(1),50);
		middleLayer.setScale(2);
		middleLayer.setPosition(0, -450, Align.bottom | Align.left);
		
		// The middle and hull layers go to the screen's addStaticTarget instead of this group.
		// With a null screen (any screen other than BattleScreen2), they are not attached anywhere
		// here.
		if (screen != null)
			screen.addStaticTarget(middleLayer, true, false, false);
		
		final StaticTargetImage hullLayer = new StaticTargetImage(SurfaceTextureCache.getShipLayer(2),-99999);
		hullLayer.setScale(2);
		hullLayer.setPosition(0, -450, Align.bottom | Align.left);
		
		if (screen != null)
			screen.addStaticTarget(hullLayer, true, false, false);
		
		waste.setTransform(false);
		
		return new ContainerWrapper(waste, 0, 0);
	}

	public static Group getSky()
	{
		return sky;
	}

	/**
	 * returns a horizontal chain group representing the upper body of the ship:
	 * a cannon, the railing parts, a second cannon and the back wall
	 */
	@SuppressWarnings("unused")
	private static ContainerWrapper getUpperBody(int upperBodyUnits) {

		// Slot 0 holds cannonRight, slots 1 to upperBodyUnits hold railings, and the last two
		// slots hold cannonLeft and backWall. For example, 2 units gives [cannonRight, railing,
		// railing, cannonLeft, backWall].
		final Image[] parts = new Image[3+upperBodyUnits];
		parts[0] = new Image(PiratesGame.instance.assets.cannonRight);

		int i = 1;

		for (; i < upperBodyUnits+1; i++) {

			parts[i]=(new Image(PiratesGame.instance.assets.railing));

		}

		// After the loop, i equals upperBodyUnits + 1, so these two lines fill the last two slots.
		parts[i++] = new Image(PiratesGame.instance.assets.cannonLeft);
		parts[i++] = new Image(PiratesGame.instance.assets.backWall);

		final ChainContainer waste = new ChainContainer(0, false, parts); 
		final ContainerWrapper main = new ContainerWrapper(waste, 0, 0);

		// Positions are set after wrapping because the heights come from the wrapper: cannons sit
		// at 17% of its height, and the railing and back wall at 24%.
		parts[0].setPosition(25, main.getHeight() * .17f, Align.bottom | Align.left); //bottomCannon

		for ( i = 1; i < upperBodyUnits+1; i++) {
			// Each railing starts 1 unit left of the previous part's right edge, so neighbours
			// overlap by one unit.
			parts[i].setPosition(parts[i-1].getX(Align.bottom | Align.right) - 1,  main.getHeight() * .24f, Align.bottom | Align.left);			//railing

		}

		// The reused counter again ends at upperBodyUnits + 1, so this line places cannonLeft and
		// the next places backWall, each flush against the part before it.
		parts[i].setPosition(parts[i-1].getX(Align.bottom | Align.right),  main.getHeight() * .17f, Align.bottom | Align.left); // leftcannon

		parts[i+1]. setPosition(parts[i].getX(Align.bottom | Align.right),  main.getHeight() * .24f, Align.bottom | Align.left); // backWall

		return main;
	}



	/**
	 * In setAs this runs after setSea has replaced sea, so the new sea group is the one that gets
	 * positioned and added.
	 */
	private static void setActors(final BattleScreen screen)
	{
		setPositions(screen);
		
		addActors(screen);	
	}

	/**
	 * Ground must come first because setSky and setSea size themselves from its width. setActors
	 * sets yOffsetsForBg before the cloud and island effects read it, and setZIndexes runs last,
	 * once every layer is on the stage.
	 */
	public static void setAs(final BattleScreen screen, final int arena, Group leftGroup, Group rightGroup)
	{
		FightingSurfacesHelper.arena = arena;

		// PvP screens get the island ground and the leaves layer. BattleScreen2 gets the ship plus
		// its static targets, and any other screen gets the ship with a null screen.
		if (screen instanceof PvpBattleScreen)
		{
			setIsland(0, leftGroup, rightGroup);
			
			createLeavesEffect(screen);
		}
		else
		{
			if (screen instanceof BattleScreen2)
			{
				setShipSurface(leftGroup, rightGroup, (BattleScreen2)screen);
			}
			else
			{
				setShipSurface(leftGroup, rightGroup, null);
			}			
		}

		setSky(screen);
		setSea(screen);
		
		setActors(screen);
		
		createCloudsEffect(screen);
		createIslandsEffect(screen);

		setZIndexes();	
	}
	
	private static void setIsland(int islandIndex, Group leftGroup, Group rightGroup)
	{
		ground = new Group();
		final ContainerWrapper backIsland = getIslandGround(islandIndex+1);
		ground.setSize(backIsland.getWidth(), backIsland.getHeight());

		rightGroup.setTouchable(Touchable.enabled);		
		leftGroup.setTouchable(Touchable.enabled);
		// Origin 1 is Align.center, so scaleX -1 mirrors leftGroup in place. It is then anchored
		// by its bottom-right corner 100 units inside the ground's right edge and 10% up.
		// rightGroup is only made touchable and added, and keeps its own position.
		leftGroup.setOrigin(1);
		leftGroup.setScaleX(-1);
		leftGroup.setPosition(ground.getWidth() - 100, ground.getHeight() * .1f, Align.bottom | Align.right);
		
		ground.addActor(backIsland);
		
		final Image simpleLeftBeach = new Image(SurfaceTextureCache.getSmallBeach());
		final Image simpleRightBeach = new Image(SurfaceTextureCache.getSmallBeach());
		
		ground.addActor(simpleLeftBeach);
		simpleLeftBeach.setTouchable(Touchable.disabled);
		// simpleLeftBeach's right edge lines up with the ground's right edge, 140 units below the
		// ground's base.
		simpleLeftBeach.setPosition(ground.getWidth(), -140, Align.bottom | Align.right);
		
		simpleRightBeach.setOrigin(1);
		simpleRightBeach.setScaleX(-1);
		ground.addActor(simpleRightBeach);
		simpleRightBeach.setTouchable(Touchable.disabled);
		// Align.right uses the unscaled width, so x = width - width = 0 and the mirrored beach
		// covers the ground's left end.
		simpleRightBeach.setPosition(simpleRightBeach.getWidth(), -140, Align.bottom | Align.right);
		
		// The fighter groups are added after the island and beaches, so they draw on top of them.
		ground.addActor(leftGroup);
		ground.addActor(rightGroup);
		
		ground.setName("Ground");
		
		ground.setTransform(false);
	}
	
	/**
	 * Each frame moves the sea, sky and islands at half the camera's x with a fixed offset; for
	 * example, sea width 3000 and camera x 1000 give 500 - 1500 + 500 = -500.
	 */
	private static void setParralaxEffect(final BattleScreen screen)
	{
		final float ratio = .5f;
		sea.addAction(Actions.forever(new Action()
		{
			float offset = sea.getWidth() * ratio;
			@Override
			public boolean act(float delta)
			{
				sea.setX(screen.getStage().getCamera().position.x * ratio - offset + 500);
				return true;
			}
		}));

		final float ratio2 = .5f;
		sky.addAction(Actions.forever(new Action()
		{
			float offset = sky.getWidth() * ratio2;
			@Override
			public boolean act(float delta)
			{
				sky.setX(screen.getStage().getCamera().position.x * ratio2 - offset + 500);
				return true;
			}
		}));

		islands.addAction(Actions.forever(new Action()
		{
			float offset = islands.getWidth() * ratio2;
			@Override
			public boolean act(float delta)
			{
				islands.setX(screen.getStage().getCamera().position.x * ratio - offset + 500);
				return true;
			}
		}));
	}
	
	/**
	 * Sets the positions of the main sprites.
	 */
	private static void setPositions(BattleScreen screen1)
	{
		yOffsetsForBg = 85;

		sea.setPosition(0, yOffsetsForBg);

		// Align.top puts the sky's top edge at stage height + 85. The sky is twice the stage's
		// height, so a 720-high stage gives y = 805 - 1440 = -635.
		sky.setPosition(0, screen1.getStage().getHeight() + yOffsetsForBg, Align.top);
	}

	/**
	 * Creates the sea actor.
	 */
	private static void setSea(final BattleScreen screen)
	{
		Group seaG = new Group();

		NinePatch ninePatch = IslandFactory.getNinePatch(arena);

		Image seaPatch = new Image(ninePatch);
		// The patch is 600 units taller than the visible sea, and both the patch and seaG are
		// shifted down by 600, so the extra part hangs below. seaG's own height excludes that
		// part; a 720-high stage gives a 1212-high patch and a 612-high sea.
		seaPatch.setBounds(0, 0, ground.getWidth(), screen.getStage().getHeight()*.85f + 600);
		
		seaG.setY(-600);
		
		seaPatch.setY(-600);

		seaG.setSize(seaPatch.getWidth(), seaPatch.getHeight()-600);  
		
		TextureRegion region = GameAssets.instance.rainbow;
		float rainbow_Width = ground.getWidth()-1000;
		float rainbow_Height = 500;
		RainbowEffectImage rainbowEffectImage = new RainbowEffectImage(region, rainbow_Width,rainbow_Height);
		
		
		
		// The rainbow's center lands at a random x across the ground, halfway up the visible sea
		// plus 350 (656 for a 720-high stage). It is added before the patch, so it draws behind
		// the patch.
		rainbowEffectImage.setPosition((float) (ground.getWidth() * (Math.random())),
				(((seaPatch.getHeight() - 600) * .5f) + 350), Align.center);

		seaG.addActor(rainbowEffectImage);
		seaG.addActor(seaPatch);  
		seaG.setTransform(false);

		// The last argument is false only for PvP screens.
		Waves.createWaves(ground.getWidth(), seaG, !(screen instanceof PvpBattleScreen));

		final float animWidth = ground.getWidth();
		final float animHeight = 250;
		final float seaHeight = ((seaPatch.getHeight()-600));
		
		new FishInSeaActor(seaG, 25, animWidth, seaHeight * .14f, seaHeight *.75f, 1);
		new FishInSeaActor(seaG, 3, animWidth, seaHeight * .0915f, seaHeight *.66f, 2);
		
		// This gives about a 15% chance of 0, 1 or 2 (MathUtils.random with ints includes both
		// ends) and 0 otherwise. The value becomes the third fish actor's second argument.
		int specialFishVar = (Math.random() * 100 > 85) ? MathUtils.random(0, 2 ) : 0;
		
		new FishInSeaActor(seaG, specialFishVar, animWidth, seaHeight * .02f, seaHeight *.75f, 3);
		
		Image seaBottom = new Image(IslandFactory.getDefaultRegion());
		seaBottom.setWidth(seaG.getWidth());
		seaG.addActor(seaBottom);
		seaBottom.setOrigin(Align.top);
		// seaG's x is 0 and its y is -600, so getX(Align.top) is half its width and
		// getY(Align.top) + 600 is the visible sea height. The image is centered at that point,
		// for example (w/2, 612) on a 720-high stage.
		seaBottom.setPosition(seaG.getX(Align.top), seaG.getY(Align.top)+600, Align.center);
		
		// The last value is 60% of the sea height on PvP screens and 10% otherwise.
		new WaterSpriteAnimation(seaG,3, animHeight, animWidth, seaHeight * (screen instanceof PvpBattleScreen ? .6f: .1f));

		// A group's alpha multiplies into every child it draws, so the whole sea layer is drawn at
		// 90% opacity.
		seaG.getColor().a = 0.9f;

		// This replaces the shared sea, so the getters and setPositions see this group from now
		// on.
		sea = seaG;
		
		// It is moved to the front after all children, including those added by the helper calls,
		// so it draws last within the sea.
		seaBottom.toFront();
		
		sea.setTransform(false);
		sea.setName("OrsSea");
	}
	
	/**
	 * An older ship layout built from the floor, the upper body, a three-image nose and a front
	 * chain; setAs does not call it.
	 */
	@Deprecated
	private static void setShip(int upperBodyUnits, Group leftGroup, Group rightGroup)
	{
		final ContainerWrapper floor = getFloor(upperBodyUnits);
		final ContainerWrapper upperBody = getUpperBody(upperBodyUnits);
		final Group nose = new Group();
		final Image nose1 = new Image(GameAssets.instance.nose2);
		final Image nose2 = new Image(GameAssets.instance.noseTip);
		final Image nose3 = new Image(GameAssets.instance.nose3);

		nose.setSize(nose1.getWidth()+nose2.getWidth(), nose1.getHeight());
		nose2.setPosition(nose.getWidth() * .2f, nose.getHeight() * .27f, Align.center);
		nose.addActor(nose2);
		nose1.setPosition(nose.getWidth(), nose.getHeight(), Align.top | Align.right);
		nose.addActor(nose1);
		nose3.setPosition(nose.getWidth()*.505f, 0, Align.bottom | Align.right);
		nose.addActor(nose3);

		nose.setTransform(false);

		ground = new Group();
		// The ground width is the floor width plus the nose width. The floor and upper body are
		// right-aligned within it, which leaves the left part for the nose.
		ground.setSize(floor.getWidth() + nose.getWidth(), floor.getHeight());

		floor.setPosition(ground.getWidth(),0, Align.bottom | Align.right);
		upperBody.setPosition(ground.getWidth(), ground.getHeight() * .875f, Align.bottom | Align.right);
		nose.setPosition(upperBody.getX() + nose.getWidth() * .023f  , ground.getHeight() * .77f , Align.right);

		final Image front1 = new Image(GameAssets.instance.front);
		final Image front2 = new Image(GameAssets.instance.front);
		final Image front3 = new Image(GameAssets.instance.front);
		final Image front4 = new Image(GameAssets.instance.frontEnd);
		final ContainerWrapper front=new ContainerWrapper(new ChainContainer(0, false, front4,front1,front2,front3),0,0);
		// The front chain is centered on the bottom edge at 30% of its own width past the ground's
		// right edge.
		front.setPosition(ground.getWidth()+front.getWidth()*.3f,0, Align.bottom);

		floor.setZIndex(1);
		upperBody.setZIndex(1);
		nose.setZIndex(1);

		floor.setName("Floor");
		upperBody.setName("shipBody");

		ground.setTouchable(Touchable.enabled);
		floor.setTouchable(Touchable.disabled);
		rightGroup.setTouchable(Touchable.enabled);
		leftGroup.setTouchable(Touchable.enabled);
		upperBody.setTouchable(Touchable.disabled);
		nose.setTouchable(Touchable.disabled);
		leftGroup.setOrigin(1);
		leftGroup.setScaleX(-1);
		// This uses the same mirrored placement as the island and ship surfaces, but at 20% of the
		// ground's height.
		leftGroup.setPosition(ground.getWidth() - 100, ground.getHeight() * .2f, Align.bottom | Align.right);
		
		ground.addActor(floor);
		ground.addActor(leftGroup);
		ground.addActor(rightGroup);
		ground.addActor(nose);
		ground.addActor(upperBody);
		ground.addActor(front);
		
		ground.setName("Ground");
		
		ground.setTransform(false);
	}
	
	/**
	 * Creates the battle surface.
	 */
	private static void setShipSurface(Group leftGroup, Group rightGroup, final BattleScreen2 screen)
	{
		// The ground's size comes from the ship group, and the fighters are placed as in
		// setIsland, without beaches.
		ground = new Group();
		final ContainerWrapper shipGround = getShipGround(screen);

		ground.setSize(shipGround.getWidth(), shipGround.getHeight());

		rightGroup.setTouchable(Touchable.enabled);
		leftGroup.setTouchable(Touchable.enabled);
		
		leftGroup.setOrigin(1);
		leftGroup.setScaleX(-1);
		leftGroup.setPosition(ground.getWidth() - 100, ground.getHeight() * .1f, Align.bottom | Align.right);
		
		ground.addActor(shipGround);
		ground.addActor(leftGroup);
		ground.addActor(rightGroup);
		ground.setName("Ground");
		ground.setTransform(false);
	}

	/**
	 * Sets the sky actor.
	 */
	private static void setSky(final BattleScreen screen)
	{
		final Group xkyG = new Group();
		final Image xkyPatch = new Image(GameAssets.instance.skyPatch);
		// The patch is twice the ground's width and twice the stage's height, and starts halfway
		// up the stage inside its group.
		xkyPatch.setBounds(0, screen.getStage().getHeight() / 2,  ground.getWidth()*2, screen.getStage().getHeight()*2);
		xkyG.addActor(xkyPatch);
		xkyG.setTransform(false);
		xkyG.setSize(xkyPatch.getWidth(), xkyPatch.getHeight());

		// The sky field is replaced by a NoBlendContainer wrapping the patch group, sized to the
		// patch.
		sky = new NoBlendContainer(0, xkyG);
		sky.setSize(xkyPatch.getWidth(), xkyPatch.getHeight());
		sky.setTransform(false);
	}

	/**
	 * Sets the correct Z-indexes to all the actors.
	 */
	private static void setZIndexes()
	{
		// From back to front the order becomes sky, sea, clouds, islands, ground, forwardClouds.
		// The leaves layer moves itself to the front each frame and ends above all of them.
		sky.setZIndex(0);
		sea.setZIndex(sky.getZIndex()+1);
		clouds.setZIndex(sea.getZIndex()+1);
		islands.setZIndex(clouds.getZIndex()+1);
		ground.setZIndex(islands.getZIndex()+1);
		forwardClouds.setZIndex(ground.getZIndex()+1);
		forwardClouds.getZIndex();

	}

	private static final int treesAmount = 0;


	/**
	 * Moves the tree at foregroundTree[currIndex] at -0.5 of the camera's x. The offset is the
	 * tree's center x, read at construction, so currIndex must index an existing element then.
	 */
	static final class ForegroundTreeAction extends Action
	{
		final int currIndex;
		final BattleScreen screen;
		final float ratio = -.5f;
		float offset;

		ForegroundTreeAction(int currIndex,final BattleScreen screen)
		{
			this.currIndex = currIndex;
			this.screen = screen;
			offset = foregroundTree[currIndex].getX(Align.center);
		}

		@Override
		public boolean act(float delta)
		{
			// For example, camera x 200 and offset 800 give x = -100 + 800 + 500 = 1200.
			foregroundTree[currIndex].setX(((screen.getStage().getCamera().position.x * ratio + offset) + 500 ));
			return true;
		}
	}
}
