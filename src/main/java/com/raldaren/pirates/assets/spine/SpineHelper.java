/*
 * Central registry that maps each WarriorType to its WarriorSpine animation helper and builds
 * actors and animations through that helper. Constructing a SpineHelper fills the static map and
 * the shared buccaneer helper, so this must happen before any static method runs; otherwise those
 * methods meet a null map. Beside the registry, the class keeps a lazily created cache of hidden
 * WarriorUnit instances, one per colour, type and state. Their skeletons are handed out by
 * getCachedActor and advanced together by actAll.
 */
package com.raldaren.pirates.assets.spine;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.badlogic.gdx.math.Vector2;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.fighting.spine.AirBaloonSpine;
import com.raldaren.pirates.fighting.spine.AirDragonSpine;
import com.raldaren.pirates.fighting.spine.BanditSpine;
import com.raldaren.pirates.fighting.spine.BlimpSpine;
import com.raldaren.pirates.fighting.spine.BomberSpine;
import com.raldaren.pirates.fighting.spine.BuccaneerSpine;
import com.raldaren.pirates.fighting.spine.CannonTurtleSpine;
import com.raldaren.pirates.fighting.spine.CaptainSpineAnimations;
import com.raldaren.pirates.fighting.spine.CrabSpineAnimations;
import com.raldaren.pirates.fighting.spine.EagleSpineAnimations;
import com.raldaren.pirates.fighting.spine.EarthDragonSpineAnimations;
import com.raldaren.pirates.fighting.spine.EngineerSpineAnimations;
import com.raldaren.pirates.fighting.spine.FireDragonSpineAnimations;
import com.raldaren.pirates.fighting.spine.FlyingBombSpineAnimations;
import com.raldaren.pirates.fighting.spine.GunManSpine;
import com.raldaren.pirates.fighting.spine.HammerHeadSpineAnimations;
import com.raldaren.pirates.fighting.spine.HarpoonerSpineAnimations;
import com.raldaren.pirates.fighting.spine.IceDragonSpineAnimations;
import com.raldaren.pirates.fighting.spine.LieutenantSpineAnimations;
import com.raldaren.pirates.fighting.spine.MarauderSpineAnimations;
import com.raldaren.pirates.fighting.spine.MedusaSpineAnimations;
import com.raldaren.pirates.fighting.spine.MediumTankSpine;
import com.raldaren.pirates.fighting.spine.MermaidAnimations;
import com.raldaren.pirates.fighting.spine.ParrotAnimations;
import com.raldaren.pirates.fighting.spine.PirateAnimations;
import com.raldaren.pirates.fighting.spine.SeaGiantAnimations;
import com.raldaren.pirates.fighting.spine.SharkManSpine;
import com.raldaren.pirates.fighting.spine.SkeletonSpine;
import com.raldaren.pirates.fighting.spine.SquidSpine;
import com.raldaren.pirates.fighting.spine.SuicideUnitSpineAnimations;
import com.raldaren.pirates.fighting.spine.WarriorSpine;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.unit.view.WarriorUnit;
import com.raldaren.pirates.unit.view.WarriorState;

import java.util.HashMap;

public class SpineHelper
{
	

	/**
	 * Shared instance that is also stored under WarriorType.buccaneer; getHelper returns it as its
	 * default.
	 */
	public static BuccaneerSpine buccaneerHelper;

	private static String TAG = "SpineHelper";

	/**
	 * Static, so constructing a second SpineHelper replaces the map and every helper in it.
	 */
	private static HashMap<WarriorType, WarriorSpine> warriorSpines;

	public SkeletonRenderer	renderer;

	public SpineHelper()
	{
		renderer = new SkeletonRenderer();
		
		buccaneerHelper = new BuccaneerSpine();
		
		warriorSpines = new HashMap<WarriorType, WarriorSpine>();
		warriorSpines.put(WarriorType.skeletons, new SkeletonSpine());
		warriorSpines.put(WarriorType.pirate, new PirateAnimations());
		warriorSpines.put(WarriorType.bombardiers, new BomberSpine());
		warriorSpines.put(WarriorType.harpooner, new HarpoonerSpineAnimations());
		warriorSpines.put(WarriorType.crabs, new CrabSpineAnimations());
		warriorSpines.put(WarriorType.sharpshooter, new GunManSpine());
		warriorSpines.put(WarriorType.marauder, new MarauderSpineAnimations());
		// The same buccaneerHelper object is registered here, so the field and this map entry are
		// one instance.
		warriorSpines.put(WarriorType.buccaneer, buccaneerHelper);
		warriorSpines.put(WarriorType.bandits, new BanditSpine());
		warriorSpines.put(WarriorType.sea_giant, new SeaGiantAnimations());
		warriorSpines.put(WarriorType.cannoneer, new MediumTankSpine());

		warriorSpines.put(WarriorType.mermaid, new MermaidAnimations());
		warriorSpines.put(WarriorType.squid, new SquidSpine());
		warriorSpines.put(WarriorType.hammerhead, new HammerHeadSpineAnimations());
		warriorSpines.put(WarriorType.shark, new SharkManSpine());
		warriorSpines.put(WarriorType.medusa, new MedusaSpineAnimations());
		warriorSpines.put(WarriorType.demolitionists, new SuicideUnitSpineAnimations());
		warriorSpines.put(WarriorType.turtle, new CannonTurtleSpine());
		warriorSpines.put(WarriorType.captain, new CaptainSpineAnimations());
		warriorSpines.put(WarriorType.airBaloon, new AirBaloonSpine());
		warriorSpines.put(WarriorType.airDragon, new AirDragonSpine());
		warriorSpines.put(WarriorType.blimp, new BlimpSpine());
		warriorSpines.put(WarriorType.eagle, new EagleSpineAnimations());
		warriorSpines.put(WarriorType.earthDragon, new EarthDragonSpineAnimations());
		warriorSpines.put(WarriorType.engineer, new EngineerSpineAnimations());
		warriorSpines.put(WarriorType.fireDragon, new FireDragonSpineAnimations());
		warriorSpines.put(WarriorType.flyingBomb, new FlyingBombSpineAnimations());
		warriorSpines.put(WarriorType.iceDragon, new IceDragonSpineAnimations());

		warriorSpines.put(WarriorType.parrot, new ParrotAnimations());

		warriorSpines.put(WarriorType.lieutenant, new LieutenantSpineAnimations());

		EventBus.register(this);
		
	}

	/**
	 * Maps a type name string to a helper. 'skeletons' and 'pirates' go through getBaseHelper,
	 * 'elephant' maps to sea_giant, and 'oracle' and any unlisted name fall back to
	 * buccaneerHelper. Registered types with no name here, such as squid, also get the buccaneer
	 * helper. A null name throws on equals.
	 */
	public static WarriorSpine getHelper(String typeName)
	{
		WarriorSpine retVal = buccaneerHelper;

		if (typeName.equals("skeletons"))
		{
			retVal = getBaseHelper(true);
		} else if (typeName.equals("pirates"))
		{
			retVal = getBaseHelper(false);
		} else if (typeName.equals("bombardiers"))
		{
			retVal = warriorSpines.get(WarriorType.bombardiers);
		} else if (typeName.equals("harpooner"))
		{
			retVal = warriorSpines.get(WarriorType.harpooner);
		} else if (typeName.equals("crabs"))
		{
			retVal = warriorSpines.get(WarriorType.crabs);
		} else if (typeName.equals("sharpshooter"))
		{
			retVal = warriorSpines.get(WarriorType.sharpshooter);
		} else if (typeName.equals("marauder"))
		{
			retVal = warriorSpines.get(WarriorType.marauder);
		} else if (typeName.equals("buccaneer"))
		{
			retVal = warriorSpines.get(WarriorType.buccaneer);
		} else if (typeName.equals("bandits"))
		{
			retVal = warriorSpines.get(WarriorType.bandits);
		} else if (typeName.equals("elephant"))
		{
			retVal = warriorSpines.get(WarriorType.sea_giant);
		} else if (typeName.equals("oracle"))
		{
			retVal = buccaneerHelper;
		} else if (typeName.equals("mermaid"))
		{
			retVal = warriorSpines.get(WarriorType.mermaid);
		}

		return retVal;
	}

	public static WarriorSpine getBaseHelper(boolean isRed)
	{
		 // isRed true picks the skeletons helper and false picks the pirate helper.
		 return isRed ? warriorSpines.get(WarriorType.skeletons) : warriorSpines.get(WarriorType.pirate);
	}

	/**
	 * The warrior type must be registered; otherwise helper is null and the getAnimation call
	 * throws.
	 */
	public static SpineActorWrapper createAnimation(WarriorType warriorType, SpineAnimations spineAnimation, float damagePercentage)
	{
		WarriorSpine helper = warriorSpines.get(warriorType);

		// The flag is true when damagePercentage is below 0.3: for example, 0.25 gives true and
		// 0.3 gives false.
		Animation animation = helper.getAnimation(spineAnimation, damagePercentage < 0.3f);

		SpineActorWrapper actor = new SpineActorWrapper(animation);

		return actor;
	}

	public static WarriorActor createActor(float damagePercentage, WarriorType warriorType, boolean isRed)
	{

		WarriorSpine helper = warriorSpines.get(warriorType);

		// Passes the raw percentage along with the same below-0.3 flag that createAnimation uses.
		WarriorActor actor = helper.createActor(damagePercentage, damagePercentage < 0.3f, isRed);

		return actor;
	}

	public static WarriorActor createPreview(WarriorType warriorType, boolean isRed)
	{

		WarriorSpine helper = warriorSpines.get(warriorType);
		
		
		// Uses the four-argument createActor with fixed values (0.3, true, then a final false), so
		// a preview does not depend on any live unit's damage.
		WarriorActor actor = helper.createActor(0.3f, true, isRed, false);
		
		

		return actor;
	}
	
	
	/**
	 * Created lazily by getCachedActor or getCachedHeight; keys join isRed, the type and the state
	 * as text.
	 */
	private static HashMap<String, WarriorUnit> actorCache;
	
	// builds one off-screen unit per colour, type and state and reuses it
	public static WarriorActor getCachedActor(boolean isRed, WarriorType warriorType, WarriorState state)
	{
		if(actorCache == null)
		{
			actorCache = new HashMap<String, WarriorUnit>();
		}
		
		// With the enum's default toString, isRed true and WarriorType.pirate give a key starting
		// with 'truepirate', followed by the state's string form.
		String key = isRed + warriorType.toString() + state;
		
		WarriorUnit acotrImpl = actorCache.get(key);
		
		if(acotrImpl == null)
		{
			// Built at level 1 and placed at (10000, 10000), well away from normal play positions.
			acotrImpl = new WarriorUnit(warriorType, 1, false, isRed, new Vector2(10000, 10000), null, true);
			acotrImpl.enabled = false;
			actorCache.put(key, acotrImpl);
			// The order is: start the state animation, force the requested state, then lock the
			// state machine on it.
			acotrImpl.physics.playStateAnimation();
			acotrImpl.stateMachine.setState(state, true);
			acotrImpl.stateMachine.setLocked(true);
		}
		
		// Returns the unit's physics skeleton; every caller asking for the same key gets this same
		// object.
		return acotrImpl.physics.skeleton;
	}
	
	/**
	 * Drops all cached units; the next getCachedActor call rebuilds them on demand.
	 */
	public static void clearCache()
	{
		if(actorCache != null)
		{
			actorCache.clear();
		}
	}

	/**
	 * Advances every cached unit by delta, which keeps the skeletons handed out by getCachedActor
	 * animating; does nothing before the cache exists.
	 */
	public static void actAll(float delta)
	{
		if(actorCache != null)
		{
			for(WarriorUnit actor : actorCache.values())
			{
				actor.act(delta);
			}
		}
	}

	/**
	 * Needs the map to be built. Returns false for types the constructor did not register, such as
	 * specialsFireball.
	 */
	public static boolean hasHelper(WarriorType warriorType)
	{
		WarriorSpine helper = warriorSpines.get(warriorType);
		
		return helper != null;
	}

	/**
	 * Builds or reuses the same cached actor as getCachedActor and returns that skeleton's getTime
	 * value; it returns 0 only if no actor comes back.
	 */
	public static float getCachedHeight(boolean isRed, WarriorType warriorType, WarriorState state)
	{
		if(actorCache == null)
		{
			actorCache = new HashMap<String, WarriorUnit>();
		}
		
		String key = isRed + warriorType.toString() + state;
		
		WarriorActor actor = getCachedActor(isRed, warriorType, state);
		
		if(actor == null) return 0;
		
		return actor.getTime();
	}

}
