/*
 * Caches libGDX texture regions for the game's art, loading each PNG on first request through a
 * shared, lazily created AssetManager. Each region is kept in one of several static maps, keyed by
 * its full relative file path. Each getter builds a path from directory and name constants, loads
 * the file synchronously with finishLoading, applies linear filtering and wraps the texture; later
 * calls return the cached region. Building lookups and the Spine skin helpers try the battle
 * texture atlas first, and fall back to loose files only when the atlas is absent or lacks the
 * region. initialize must run before any region getter because the maps start null, and dispose
 * and clearCaches unload the textures and empty the maps together.
 */
package com.raldaren.pirates.assets2;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.Enums.ChestState;
import com.raldaren.pirates.assets.spine.ChestActor;
import com.raldaren.pirates.assets.spine.WarriorActor;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Models.WarriorType;

import java.util.HashMap;
import java.util.Locale;

public class TextureCache
{
	/**
	 * Separate caches per asset family, each keyed by the full relative file path, so one key maps
	 * to one loaded texture; all stay null until initialize creates them.
	 */
	private static HashMap<String, TextureRegion>	buildingRegions, warriorRegions, fileRegions, spriteRegions, miscRegions, chestRegions, effectRegions, clanEmblemRegions, extraRegions, warScreenRegions, patternRegions;
	
	/**
	 * Created on first use by getAssetManager and set back to null by dispose, so a disposed
	 * manager is replaced rather than reused.
	 */
	private static AssetManager						assetManager;
	
	/**
	 * Directory prefixes, each ending in a slash so a file name can be appended directly; nested
	 * ones are built from their parent, e.g. CHEST_ICONS_PATH is data/chests/chestIcons/.
	 */
	private static String BUILDINGS_PATH = "data/buildings/", COLLECTABLES_PATH = "data/collectibles/", WARRIORS_PATH = "data/warriors/", ORACLE_PATH = WARRIORS_PATH + "oracle/", BUILDER_PATH = WARRIORS_PATH + "builder/", CHESTS_PATH = "data/chests/",
			WHEEL_PATH = "data/wheelOfFortune/", CHEST_ICONS_PATH = CHESTS_PATH + "chestIcons/", WALLS_PATH = "data/walls/", ELECTRIC_EFFECT_PATH = "data/electricEffect/electricEffect", CLAN_EMBLEMS_PATH = "data/clanEmblems/",
			CLAN_WAR_SCREEN_PATH = "data/clanWarScreen/", PATTERNS_PATH = "data/patterns/";
	
	/**
	 * Base names and prefixes joined to the directory constants; where a family has several
	 * images, a number or suffix is appended before PNG_EXTENSION.
	 */
	private static String TIP_NAME = "tip", CARD_NAME = "card", WALL_NAME = "wall", CHEST_WARNING_NAME = "chestWarning", LIGHTING_BOLT_NAME = "lightingBolt", FLAG_WHITE_NAME = "flagWhite", CHEST_STAR_NAME = "chestStar", EMBLEM_NAME = "emblem", POLE_NAME = "pole",
			WHEEL_CENTER_NAME = "wheelOfFortuneCenter", WHEEL_NAME = "wheelOfFortune", WHEEL_SPEED_NAME = "wheelOfFortuneSpeed", WHEEL_ARROW_NAME = "wheelOfFortuneArrow", WAR_SCREEN_POLE_NAME = "pole", SPEAR_1_NAME = "spear1",
			SPEAR_2_NAME = "spear2", SPEAR_3_NAME = "spear3", BAR_BACK_NAME = "bar_back", BAR_FILL_NAME = "bar_fill", BAR_FRAME_NAME = "bar_frame", TIER_NAME = "tier", ITEM_GLOW_NAME = "itemGlow", ENEMY_SUFFIX = "Enemy", ANVIL_NAME = "anvil",
			HELLFIRE_PREFIX = "hellfire_", BLIZZARD_PREFIX = "blizzard_", ANVIL_SHADOW_NAME = "anvil_shadow", ANVIL_CRACKS_NAME = "anvil_cracks", TAR_JAR_PREFIX = "tarJar_";
	
	private static String PNG_EXTENSION = ".png";
	
	/**
	 * Return the proper TextureRegion from a hellfire set of images
	 *
	 * @param frameNum
	 *            the number of frame to return (mod 3)
	 * @return the TextureRegion containing that frame
	 */
	public static TextureRegion hellfireRegion(int frameNum)
	{
		// frameNum % 3 + 1 cycles through files 1 to 3: frame 0 gives hellfire_1.png, frame 4
		// gives hellfire_2.png and frame 5 gives hellfire_3.png. A negative frameNum yields 0 or
		// -1 instead, since Java's remainder keeps the sign of the dividend.
		String fileName = BUILDINGS_PATH + HELLFIRE_PREFIX + ((frameNum % 3) + 1) + PNG_EXTENSION;
		
		return loadRegion(fileName);
	}
	
	/**
	 * Return a region for a chest in the given level and state
	 */
	public static TextureRegion chestRegion(ChestLevel chestLevel, ChestState chestState)
	{
		// NONE has no icon set of its own, so it is drawn with the FREE level's images.
		if(chestLevel.equals(ChestLevel.NONE)) chestLevel = ChestLevel.FREE;
		// Serial numbers of 10 or more reuse set 1, and lower ones pick the set with that number;
		// e.g. serial 4 builds CHEST_ICONS_PATH + "4" + the lowercased state + ".png".
		int setNum = (chestLevel.getSerialNumber() >= 10 ? 1 : chestLevel.getSerialNumber());
		// Locale.ENGLISH keeps the lowercasing independent of the device locale, so locales such
		// as Turkish cannot change letters in the path.
		String fileName = CHEST_ICONS_PATH + setNum + chestState.toString().toLowerCase(Locale.ENGLISH) + PNG_EXTENSION;
		
		if(!chestRegions.containsKey(fileName))
		{
			// Synchronous load: finishLoading blocks until the queue is empty and throws
			// GdxRuntimeException if the file cannot be loaded, in which case nothing is put in
			// the cache.
			getAssetManager().load(fileName, Texture.class);
			getAssetManager().finishLoading();
			Texture texture = getAssetManager().get(fileName, Texture.class);
			// Linear filtering for both minification and magnification, so scaled icons are
			// smoothed rather than pixelated.
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			chestRegions.put(fileName, new TextureRegion(texture));
		}
		
		return chestRegions.get(fileName);
	}
	
	/**
	 * Load the the region requested
	 *
	 * @param buildingType
	 *            Type of building to return
	 * @return TextureRegion with that building's image
	 */
	public static TextureRegion buildingRegion(BuildingType buildingType)
	{
		
		// Same result as buildingRegionOrEnemy with isEnemyBase false.
		TextureRegion ans = loadBuildingRegion(buildingType, false);
		
		return ans;
	}
	
	/**
	 * Get a specific frame for a building from the BUILDINGS PATH in the format specified in BuildingSpriteNames
	 */
	public static TextureRegion buildingFrameRegion(BuildingType buildingType, int frameNum)
	{
		// The frame's file name comes from BuildingSpriteNames; the region shares the fileRegions
		// cache with the other loadRegion callers.
		String fileName = BUILDINGS_PATH + BuildingSpriteNames.buildingSpriteName(buildingType, frameNum);
		return loadRegion(fileName);
	}
	
	/**
	 * Return the proper building image
	 *
	 * @param buildingType
	 *            Type of building to return
	 * @return An image with the specified building
	 */
	public static TextureRegion buildingRegionOrEnemy(BuildingType buildingType, boolean isEnemyBase)
	{
		return loadBuildingRegion(buildingType, isEnemyBase);
	}
	
	/**
	 * Maps each warrior type to its folder under WARRIORS_PATH. Several folder names differ from
	 * the type name (sharpshooter uses gunman/, cannoneer uses mediumtank/), and any type not
	 * listed falls back to the pirate's normal/ folder.
	 */
	private static String warriorPath(WarriorType warriorType) {
		String ans;
		switch (warriorType) {
		case captain:
			ans = WARRIORS_PATH + "captain/";
			break;
		case skeletons:
			ans = WARRIORS_PATH + "skeleton/";
			break;
		case pirate:
			ans = WARRIORS_PATH + "normal/";
			break;
		case buccaneer:
			ans = WARRIORS_PATH + "female/";
			break;
		case sharpshooter:
			ans = WARRIORS_PATH + "gunman/";
			break;
		case bombardiers:
			ans = WARRIORS_PATH + "bomber/";
			break;
		case marauder:
			ans = WARRIORS_PATH + "big/";
			break;
		case bandits:
			ans = WARRIORS_PATH + "bandit/";
			break;
		case sea_giant:
			ans = WARRIORS_PATH + "giant/";
			break;
		case harpooner:
			ans = WARRIORS_PATH + "harpooner/";
			break;
		case crabs:
			ans = WARRIORS_PATH + "crab/";
			break;
		case mermaid:
			ans = WARRIORS_PATH + "mermaid/";
			break;
		case cannoneer:
			ans = WARRIORS_PATH + "mediumtank/";
			break;
		case squid:
			ans = WARRIORS_PATH + "squid/";
			break;
		case hammerhead:
			ans = WARRIORS_PATH + "hammerhead/";
			break;
		case shark:
			ans = WARRIORS_PATH + "sharkman/";
			break;
		case medusa:
			ans = WARRIORS_PATH + "snakegirl/";
			break;
		case demolitionists:
			ans = WARRIORS_PATH + "suicideunit/";
			break;
		case turtle:
			ans = WARRIORS_PATH + "turtle/";
			break;
		case airBaloon:
			ans = WARRIORS_PATH + "airBaloon/";
			break;
		case airDragon:
			ans = WARRIORS_PATH + "airDragon/";
			break;
		case blimp:
			ans = WARRIORS_PATH + "blimp/";
			break;
		case eagle:
			ans = WARRIORS_PATH + "eagle/";
			break;
		case earthDragon:
			ans = WARRIORS_PATH + "earthDragon/";
			break;
		case engineer:
			ans = WARRIORS_PATH + "engineer/";
			break;
		case fireDragon:
			ans = WARRIORS_PATH + "fireDragon/";
			break;
		case flyingBomb:
			ans = WARRIORS_PATH + "flyingBomb/";
			break;
		case iceDragon:
			ans = WARRIORS_PATH + "iceDragon/";
			break;
		case parrot:
			ans = WARRIORS_PATH + "parrot/";
			break;
		case lieutenant:
			ans = WARRIORS_PATH + "lieutenant/";
			break;
		default:
			ans = WARRIORS_PATH + "normal/";
			break;
		}
		return ans;
		
	}
	public static String warriorDirectory(WarriorType warriorType, boolean isLowResolution)
	{
		// Each warrior folder has L/ and H/ subfolders, chosen here by the low resolution flag.
		String quality = isLowResolution ? "L/" : "H/";
		
		String warriorFolder = warriorPath(warriorType);
		String directory = warriorFolder + quality;
		return directory;
	}
	
	public static String warriorFramePath(WarriorType warriorType, boolean isLowResolution, String frameStringNumber)
	{
		// Example: shark, low resolution and frame "3" give data/warriors/sharkman/L/3.png. The
		// same string serves as the atlas lookup name and as the cache key in loadWarriorRegions.
		return warriorDirectory(warriorType, isLowResolution) + frameStringNumber + PNG_EXTENSION;
	}
	
	public static String chestPath(String framePath)
	{
		// Turns a Spine attachment path into a loose file path under the chests directory, e.g. a
		// path "lid" becomes data/chests/lid.png.
		return getChestsPath() + framePath + PNG_EXTENSION;
	}

	public static void initialize()
	{
		// Disposing first releases the textures and manager from any earlier call, so calling
		// initialize again starts from an empty state.
		dispose();

		// Fresh maps replace the old ones; the region getters dereference these maps, so this must
		// run before any of them.
		buildingRegions = new HashMap<String, TextureRegion>();
		warriorRegions = new HashMap<String, TextureRegion>();
		fileRegions = new HashMap<String, TextureRegion>();
		spriteRegions = new HashMap<String, TextureRegion>();
		miscRegions = new HashMap<String, TextureRegion>();
		chestRegions = new HashMap<String, TextureRegion>();
		effectRegions = new HashMap<String, TextureRegion>();
		clanEmblemRegions = new HashMap<String, TextureRegion>();
		extraRegions = new HashMap<String, TextureRegion>();
		warScreenRegions = new HashMap<String, TextureRegion>();
		patternRegions = new HashMap<String, TextureRegion>();
	}

	/** Every attachment of the skeleton's current skin, slot by slot. */
	public static Array<Attachment> skinAttachments(Skeleton skeleton)
	{
		Array<Attachment> attachments = new Array<Attachment>();
		// findAttachmentsForSlot appends into the same array, so the result holds every slot's
		// attachments in slot order. getSkin() is called on each pass, so a skeleton with slots
		// needs a skin set.
		for (int i = 0; i < skeleton.getSlots().size; i++)
			skeleton.getSkin().findAttachmentsForSlot(i, attachments);
		return attachments;
	}

	public static void loadSpriteRegions(ChestActor chestActor)
	{
		// Only region attachments get a texture here; other attachment kinds are left unchanged.
		for (Attachment frame : skinAttachments(chestActor))
		{
			if (frame instanceof RegionAttachment)
			{
				// The attachment's path, not its name, selects the chest image.
				String fileName = chestPath(((RegionAttachment) frame).getPath());
				// An atlas region wins when the battle atlas is loaded and contains this path; it
				// is assigned directly and not stored in spriteRegions.
				if(BattleTextureAtlas.getAtlas() != null && BattleTextureAtlas.getAtlas().findRegion(fileName) != null) {
					((RegionAttachment) frame).setRegion(BattleTextureAtlas.getAtlas().findRegion(fileName));
					continue;
				}
				fileName = chestPath(((RegionAttachment) frame).getPath());
				// Otherwise the loose PNG is loaded once and then shared by every attachment and
				// chest actor that uses the same path.
				if(!spriteRegions.containsKey(fileName))
				{
					getAssetManager().load(fileName, Texture.class);
					getAssetManager().finishLoading();
					Texture texture = getAssetManager().get(fileName, Texture.class);
					texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
					
					spriteRegions.put(fileName, new TextureRegion(texture));
				}
				
				((RegionAttachment) frame).setRegion(spriteRegions.get(fileName));
			}
		}
	}
	public static void loadWarriorRegions(WarriorType warriorType, WarriorActor warriorActor, boolean isLowResolution) {
		// Same atlas-then-file scheme as loadSpriteRegions. Here the file is chosen by attachment
		// name under the warrior's resolution folder, and loose files are cached in
		// warriorRegions.
		for (Attachment frame : skinAttachments(warriorActor)) {
			if (frame instanceof RegionAttachment) {
				// An attachment named "3" on a high resolution captain maps to
				// data/warriors/captain/H/3.png.
				String fileName = warriorFramePath(warriorType, isLowResolution, frame.getName());
				if(BattleTextureAtlas.getAtlas() != null && BattleTextureAtlas.getAtlas().findRegion(fileName) != null) {
					((RegionAttachment) frame).setRegion(BattleTextureAtlas.getAtlas().findRegion(fileName));
					continue;
				}
				fileName = warriorFramePath(warriorType, isLowResolution, frame.getName());
				if(!warriorRegions.containsKey(fileName))
				{
					getAssetManager().load(fileName, Texture.class);
					getAssetManager().finishLoading();

					Texture texture = getAssetManager().get(fileName, Texture.class);
					texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
					warriorRegions.put(fileName, new TextureRegion(texture));
				}
				((RegionAttachment) frame).setRegion(warriorRegions.get(fileName));
			}
		}
	}

	public static TextureRegion blizzardRegion(int frameNum)
	{
		// Same 1 to 3 cycling as hellfireRegion, e.g. frame 7 gives blizzard_2.png.
		String fileName = BUILDINGS_PATH + BLIZZARD_PREFIX + ((frameNum % 3) + 1) + PNG_EXTENSION;
		
		return loadRegion(fileName);
	}
	
	private static TextureRegion loadBuildingRegion(BuildingType buildingType, boolean isEnemyBase)
	{
		TextureRegion ans = null;
		
		// Enemy bases use a variant file with the Enemy suffix placed before the extension, e.g.
		// the type name followed by Enemy.png.
		String baseName = isEnemyBase ? ENEMY_SUFFIX : "";
		String fileName = BUILDINGS_PATH + buildingType.toString() + baseName + PNG_EXTENSION;

		// The atlas is tried first; a null atlas or a missing region falls through to loose files.
		if(BattleTextureAtlas.getAtlas() != null) {
			ans = BattleTextureAtlas.getAtlas().findRegion(fileName);
			if(ans != null)
				return ans;
		}

		// Loading a missing file makes the asset manager throw GdxRuntimeException, which the
		// catch below turns into a fallback image.
		try
		{
			
			if(!buildingRegions.containsKey(fileName))
			{
				getAssetManager().load(fileName, Texture.class);
				getAssetManager().finishLoading();
				Texture texture = getAssetManager().get(fileName, Texture.class);
				texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				
				buildingRegions.put(fileName, new TextureRegion(texture));
			}
			ans = buildingRegions.get(fileName);
		}
		catch(GdxRuntimeException ae)
		{
			// no image for this building: fall back to the demolitionists image
			Log2.logErrorMessage("ETH", "no asset file for " + fileName);
			// The fallback path has no Enemy suffix, whatever isEnemyBase was. If this file also
			// fails to load, the exception propagates to the caller.
			fileName = BUILDINGS_PATH + BuildingType.demolitionists.toString() + PNG_EXTENSION;
			
			if(!buildingRegions.containsKey(fileName))
			{
				getAssetManager().load(fileName, Texture.class);
				getAssetManager().finishLoading();
				Texture texture = getAssetManager().get(fileName, Texture.class);
				texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				
				buildingRegions.put(fileName, new TextureRegion(texture));
			}
			ans = buildingRegions.get(fileName);
		}
		return ans;
	}
	
	/**
	 * gets a fileName and returns it's texture region, if it was not loaded before it loads it.
	 */
	protected static TextureRegion loadRegion(String fileName)
	{
		// Shared cache for frame, effect and prop images. Callers pass a full relative path, which
		// serves as both the asset name and the key.
		if(!fileRegions.containsKey(fileName))
		{
			getAssetManager().load(fileName, Texture.class);
			getAssetManager().finishLoading();
			Texture texture = getAssetManager().get(fileName, Texture.class);
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
			fileRegions.put(fileName, new TextureRegion(texture));
		}
		
		return fileRegions.get(fileName);
	}
	
	/**
	 * goes over the cash and disposes of all images and empties the cache
	 */
	public static void dispose()
	{
		// Clearing runs first, so every texture is unloaded through the manager while it still
		// exists; only then is the manager itself disposed.
		clearCaches();
		if(assetManager != null)
		{
			assetManager.dispose();
			// Nulling lets getAssetManager build a new manager on the next load instead of
			// touching the disposed one.
			assetManager = null;
		}
	}
	
	public static TextureRegion clanEmblemRegion(int number)
	{
		// The emblem number is appended as decimal text, e.g. 5 gives
		// data/clanEmblems/emblem5.png.
		String fileName = CLAN_EMBLEMS_PATH + EMBLEM_NAME + number + PNG_EXTENSION;
		
		if(!clanEmblemRegions.containsKey(fileName))
		{
			getAssetManager().load(fileName, Texture.class);
			getAssetManager().finishLoading();
			Texture texture = getAssetManager().get(fileName, Texture.class);
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
			clanEmblemRegions.put(fileName, new TextureRegion(texture));
		}
		
		return clanEmblemRegions.get(fileName);
	}
	
	public static String getChestsPath()
	{
		return CHESTS_PATH;
	}
	
	public static TextureRegion chestWarningRegion()
	{
		// Shares chestRegions with chestRegion; the keys stay distinct because chestRegion's file
		// names start with the set number.
		String fileName = CHEST_ICONS_PATH + CHEST_WARNING_NAME + PNG_EXTENSION;
		
		if(!chestRegions.containsKey(fileName))
		{
			getAssetManager().load(fileName, Texture.class);
			getAssetManager().finishLoading();
			Texture texture = getAssetManager().get(fileName, Texture.class);
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
			chestRegions.put(fileName, new TextureRegion(texture));
		}
		
		return chestRegions.get(fileName);
	}
	
	public static TextureRegion lightingBoltRegion()
	{
		// Goes through loadRegion, so this image shares fileRegions with the animated frames.
		String fileName = BUILDINGS_PATH + LIGHTING_BOLT_NAME + PNG_EXTENSION;
		return loadRegion(fileName);
	}
	
	public static TextureRegion anvilRegion()
	{
		String fileName = BUILDINGS_PATH + ANVIL_NAME + PNG_EXTENSION;
		return loadRegion(fileName);
	}
	public static TextureRegion anvilShadowRegion()
	{
		String fileName = BUILDINGS_PATH + ANVIL_SHADOW_NAME + PNG_EXTENSION;
		return loadRegion(fileName);
	}
	public static TextureRegion anvilCracksRegion()
	{
		String fileName = BUILDINGS_PATH + ANVIL_CRACKS_NAME + PNG_EXTENSION;
		return loadRegion(fileName);
	}

	public static TextureRegion tarJar1Region()
	{
		// Each tar jar stage is a fixed file numbered 1 to 3 under the buildings directory, cached
		// through loadRegion.
		String fileName = BUILDINGS_PATH + TAR_JAR_PREFIX + 1 + PNG_EXTENSION;
		return loadRegion(fileName);
	}
	public static TextureRegion tarJar2Region()
	{
		String fileName = BUILDINGS_PATH + TAR_JAR_PREFIX + 2 + PNG_EXTENSION;
		return loadRegion(fileName);
	}
	public static TextureRegion tarJar3Region()
	{
		String fileName = BUILDINGS_PATH + TAR_JAR_PREFIX + 3 + PNG_EXTENSION;
		return loadRegion(fileName);
	}
	
	public static TextureRegion warScreenPoleRegion()
	{
		// Resolves to data/clanWarScreen/pole.png; the key includes the directory, so it cannot
		// collide with an image of the same name elsewhere.
		String fileName = CLAN_WAR_SCREEN_PATH + WAR_SCREEN_POLE_NAME + PNG_EXTENSION;
		
		if(!warScreenRegions.containsKey(fileName))
		{
			getAssetManager().load(fileName, Texture.class);
			getAssetManager().finishLoading();
			Texture texture = getAssetManager().get(fileName, Texture.class);
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
			warScreenRegions.put(fileName, new TextureRegion(texture));
		}
		
		return warScreenRegions.get(fileName);
	}
	
	public static TextureRegion spear1Region()
	{
		// Each clan war screen image is cached in warScreenRegions under its full path, using the
		// same load-once pattern as chestRegion.
		String fileName = CLAN_WAR_SCREEN_PATH + SPEAR_1_NAME + PNG_EXTENSION;
		
		if(!warScreenRegions.containsKey(fileName))
		{
			getAssetManager().load(fileName, Texture.class);
			getAssetManager().finishLoading();
			Texture texture = getAssetManager().get(fileName, Texture.class);
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
			warScreenRegions.put(fileName, new TextureRegion(texture));
		}
		
		return warScreenRegions.get(fileName);
	}
	public static TextureRegion itemGlowRegion()
	{
		// The item glow is stored with the clan war screen images and shares their cache.
		String fileName = CLAN_WAR_SCREEN_PATH + ITEM_GLOW_NAME + PNG_EXTENSION;

		if(!warScreenRegions.containsKey(fileName))
		{
			getAssetManager().load(fileName, Texture.class);
			getAssetManager().finishLoading();
			Texture texture = getAssetManager().get(fileName, Texture.class);
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

			warScreenRegions.put(fileName, new TextureRegion(texture));
		}

		return warScreenRegions.get(fileName);
	}
	
	public static TextureRegion spear2Region()
	{
		String fileName = CLAN_WAR_SCREEN_PATH + SPEAR_2_NAME + PNG_EXTENSION;
		
		if(!warScreenRegions.containsKey(fileName))
		{
			getAssetManager().load(fileName, Texture.class);
			getAssetManager().finishLoading();
			Texture texture = getAssetManager().get(fileName, Texture.class);
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
			warScreenRegions.put(fileName, new TextureRegion(texture));
		}
		
		return warScreenRegions.get(fileName);
	}
	
	public static TextureRegion spear3Region()
	{
		String fileName = CLAN_WAR_SCREEN_PATH + SPEAR_3_NAME + PNG_EXTENSION;
		
		if(!warScreenRegions.containsKey(fileName))
		{
			getAssetManager().load(fileName, Texture.class);
			getAssetManager().finishLoading();
			Texture texture = getAssetManager().get(fileName, Texture.class);
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
			warScreenRegions.put(fileName, new TextureRegion(texture));
		}
		
		return warScreenRegions.get(fileName);
	}
	
	public static TextureRegion barBackRegion()
	{
		// The bar back, frame and fill are three separate textures, each loaded on its first
		// request.
		String fileName = CLAN_WAR_SCREEN_PATH + BAR_BACK_NAME + PNG_EXTENSION;
		
		if(!warScreenRegions.containsKey(fileName))
		{
			getAssetManager().load(fileName, Texture.class);
			getAssetManager().finishLoading();
			Texture texture = getAssetManager().get(fileName, Texture.class);
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
			warScreenRegions.put(fileName, new TextureRegion(texture));
		}
		
		return warScreenRegions.get(fileName);
	}
	
	public static TextureRegion barFrameRegion()
	{
		String fileName = CLAN_WAR_SCREEN_PATH + BAR_FRAME_NAME + PNG_EXTENSION;
		
		if(!warScreenRegions.containsKey(fileName))
		{
			getAssetManager().load(fileName, Texture.class);
			getAssetManager().finishLoading();
			Texture texture = getAssetManager().get(fileName, Texture.class);
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
			warScreenRegions.put(fileName, new TextureRegion(texture));
		}
		
		return warScreenRegions.get(fileName);
	}
	
	public static TextureRegion barFillRegion()
	{
		String fileName = CLAN_WAR_SCREEN_PATH + BAR_FILL_NAME + PNG_EXTENSION;
		
		if(!warScreenRegions.containsKey(fileName))
		{
			getAssetManager().load(fileName, Texture.class);
			getAssetManager().finishLoading();
			Texture texture = getAssetManager().get(fileName, Texture.class);
			texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			
			warScreenRegions.put(fileName, new TextureRegion(texture));
		}
		
		return warScreenRegions.get(fileName);
	}
	
	public static void clearCaches()
	{
		if(assetManager != null)
		{
			// clear() unloads and disposes every loaded asset, so regions left in the maps below
			// would point at disposed textures; emptying the maps in the same call keeps them from
			// being handed out.
			assetManager.clear();
		}
		// The null checks let this run before initialize has created the maps, which happens on
		// the first initialize call through dispose.
		if(buildingRegions != null)
		{
			buildingRegions.clear();
		}
		if(warriorRegions != null)
		{
			warriorRegions.clear();
		}
		if(fileRegions != null)
		{
			fileRegions.clear();
		}
		if(spriteRegions != null)
		{
			spriteRegions.clear();
		}
		if(miscRegions != null)
		{
			miscRegions.clear();
		}
		if(chestRegions != null)
		{
			chestRegions.clear();
		}
		if(effectRegions != null)
		{
			effectRegions.clear();
		}
		if(clanEmblemRegions != null)
		{
			clanEmblemRegions.clear();
		}
		if(extraRegions != null)
		{
			extraRegions.clear();
		}
		if(warScreenRegions != null)
		{
			warScreenRegions.clear();
		}
		if(patternRegions != null)
		{
			patternRegions.clear();
		}
	}
	
	private static AssetManager getAssetManager()
	{
		// Created lazily, so region getters work after dispose without a separate re-creation
		// step; the default constructor resolves names as internal files.
		if(assetManager == null)
		{
			assetManager = new AssetManager();
		}
		
		return assetManager;
	}

}
