/*
 * Loads and holds the game's shared assets: texture atlases with the regions and nine-patches cut
 * from them, sounds and music through one libGDX AssetManager, textures built from pixmaps, a
 * widget skin and FreeType fonts. The constructor publishes the object through two static fields.
 * Loading is staged: queueCoreAssets queues files, repeated getLoadProgress calls advance the
 * manager, and the call that finds the queue done runs finishAllLoading, which binds fields in
 * loadAtlases and then generates fonts in loadFonts. loadMusicAndSounds later blocks to load
 * battle audio, and dispose2 frees managed files plus everything the class built itself.
 */
package com.raldaren.pirates.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.spine.SpineHelper;
import com.raldaren.pirates.assets.spine.WarriorActor;
import com.raldaren.pirates.assets2.TextureCache;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.FontPaths;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Game assets
 */
public class GameAssets
{
    /**
     * Set by the constructor to the most recently constructed GameAssets, so other code can reach
     * the assets without a reference. It stays null until one is constructed, and dispose2 does
     * not clear it, so it still points at a disposed object after that call.
     */
    public static GameAssets instance;
    /** The same object as instance, under the name the popups and HUD read it by. */
    public static GameAssets AssetIds;
    /**
     * Static map of regions by string key. loadAtlases creates a new empty map on every run and
     * replaces any earlier one, so entries put in before that call are lost, including those put
     * in through an earlier instance, since the field is shared by all instances.
     */
    public static HashMap<String, TextureRegion> regionCache;

    /**
     * Region fields like this one stay null until loadAtlases runs, and a field also ends up null
     * when its atlas has no region of the looked-up name, because findRegion returns null rather
     * than throwing.
     */
    public TextureRegion pageDotOff;
    public TextureRegion lvlBar;
    public TextureRegion lvlBarFill;
    public TextureRegion capacityBar;
    public TextureRegion capacityBarFill;
    /**
     * NinePatch fields are built with createPatch in loadAtlases or loadStuffAtlas. They draw with
     * their atlas's page texture, so they stop being drawable once dispose2 has freed the asset
     * manager.
     */
    public NinePatch woodPiecePatch;
    public NinePatch onDeckPatch;
    public TextureRegion lvlBarFillGreen;
    public TextureRegion lvlArrow;
    public TextureRegion lvlArrowGreen;
    public TextureRegion onDeckGlowBold;
    public TextureRegion onElementGlowSmall;
    public TextureRegion onDeckOne;
    public TextureRegion onDeckTwo;
    public TextureRegion achievementSkullEmpty;
    public TextureRegion achievementSkullFull;
    public TextureRegion popupTitleBackground;
    public TextureRegion plankASelected;
    public TextureRegion plankAUnselected;
    public TextureRegion plankBSelected;
    public TextureRegion plankBUnselected;
    public TextureRegion achievementsBarBack;
    public TextureRegion achievementsBarFill;
    public TextureRegion completed;
    public TextureRegion achievementsSelected;
    public TextureRegion achievementsUnselected;
    public NinePatch newGrayBtnPatch;
    public TextureRegion mainSelected;
    public TextureRegion mainUnselected;
    public TextureRegion messagesSelected;
    public TextureRegion messagesUnselected;
    public TextureRegion notificationsSelected;
    public TextureRegion notificationsUnselected;
    public TextureRegion socialSelected;
    public TextureRegion socialUnselected;
    public TextureRegion outerLongBar;
    public TextureRegion greenLongBar;
    public TextureRegion outerCircle;
    public TextureRegion innerCircle;
    public TextureRegion checkSign;
    /**
     * Main menu atlas, owned by assetManager. loadAtlases fetches it and reads the bars, chest
     * slots, currency icons, menu buttons and the blue button patch from it.
     */
    public TextureAtlas piratesMenuAtlas;
    public TextureRegion bar;
    public TextureRegion barFill;
    public TextureRegion tutorialBarFG;
    public TextureRegion tutorialBarStroke;
    public TextureRegion tutorialFights;
    public NinePatch blueBtnPatch;
    public TextureRegion btnArena;
    public TextureRegion btnAttack;
    public TextureRegion btnBuild;
    public TextureRegion btnCards;
    public TextureRegion chestSlotBar;
    public TextureRegion defenseLogSelected;
    public TextureRegion defenseLogUnselected;
    public TextureRegion attackLogSelected;
    public TextureRegion attackLogUnselected;
    public TextureRegion topFriendsSelected;
    public TextureRegion topFriendsUnselected;
    public TextureRegion topPlayersSelected;
    public TextureRegion topPlayersUnselected;
    public TextureRegion legendarySelected;
    public TextureRegion legendaryUnselected;
    public TextureRegion oneSelected;
    public TextureRegion oneUnselected;
    public TextureRegion twoSelected;
    public TextureRegion twoUnselected;
    public TextureRegion threeSelected;
    public TextureRegion threeUnselected;
    public TextureRegion buttonX;
    public TextureRegion closeBtn;
    public NinePatch newBlueBtnPatch;
    public NinePatch newLightBlueBtnPatch;
    public NinePatch newPurpleBtnPatch;
    public NinePatch newDarkBlueBtnPatch;
    public NinePatch newGreenBtnPatch;
    public NinePatch newYellowBtnPatch;
    public NinePatch newAquaBlueBtnPatch;
    public NinePatch newRedBtnPatch;
    public TextureRegion gold1;
    public TextureRegion item6;
    public TextureRegion item5;
    public TextureRegion item4;
    public TextureRegion item3;
    public TextureRegion item2;
    public TextureRegion item1;
    public TextureRegion storeRibbon;
    public TextureRegion specialTag;
    public TextureRegion tube;
    public TextureRegion batWingsDown;
    public TextureRegion batWingsUp;
    public TextureRegion frontBarrels;
    public TextureRegion pot;
    public TextureRegion shelf1;
    public TextureRegion shelf2;
    public TextureRegion spider;
    public TextureRegion table;
    public TextureRegion ticket;
    public TextureRegion wall;
    public TextureRegion checkBoxChecked;
    public TextureRegion checkBoxUnchecked;

    /**
     * Sprite atlas of the buccaneer warrior. bindRegions looks its regions up by attachment name,
     * so this field must be bound by loadAtlases before bindRegions is called, or the lookup runs
     * on null.
     */
    public TextureAtlas buccaneerHAtlas;
    /**
     * Card art atlas. loadAtlases switches every page texture of it to linear filtering before
     * reading the unit, spell and frame regions.
     */
    public TextureAtlas cardsAtlas;

    public TextureRegion bandit;
    public TextureRegion big;

    public TextureRegion chestSlotBarFill;
    public TextureRegion chestSlot;
    public TextureRegion chestSlotTop;
    public TextureRegion emptyChestIcon;
    public TextureRegion gemsIcon;
    public TextureRegion gemsPlus;
    public TextureRegion goldIcon;
    public TextureRegion goldPlus;
    public TextureRegion trophy;
    public TextureRegion xp;
    public TextureRegion inbox;
    public TextureRegion misc;
    public TextureRegion rank;
    public TextureRegion settings;
    public TextureRegion notificationCircle;
    public TextureRegion shop;
    public TextureRegion skull;
    public NinePatch explanationBubblePatch;
    public TextureRegion explanationBubblePoint;
    public TextureRegion btnRefreshDeck;
    /**
     * Store atlas, owned by assetManager; loadAtlases reads the price tags, gold piles, items and
     * shop decoration from it.
     */
    public TextureAtlas storeAtlas;
    public TextureRegion square;
    public TextureRegion specialOfferSquare;
    public TextureRegion priceTag;
    public TextureRegion gold3;
    public TextureRegion gold2;
    public TextureRegion turtle;
    public TextureRegion airBalloon;
    public TextureRegion airDragon;
    public TextureRegion blimp;
    public TextureRegion eagle;
    public TextureRegion earthDragon;
    public TextureRegion engineer;
    public TextureRegion fireDragon;
    public TextureRegion flyingBomb;
    public TextureRegion iceDragon;
    public TextureRegion parrot;
    public TextureRegion flare;
    public TextureRegion blizzard;
    public TextureRegion comingSoon;
    public TextureRegion cardFrameBottom;
    public TextureRegion cardFrame;
    public TextureRegion cardFrameTop;
    public TextureRegion legendaryCardFrameTop;
    public TextureRegion frame;
    /**
     * Atlas read for far more than troop selection: bars, rate-us stars, troop portraits, ranks,
     * the minimap pieces and the battle HP bar all come from it in loadAtlases.
     */
    public TextureAtlas selectTroopsAtlas;
    public NinePatch approvalBoxPatch;
    public NinePatch opacityApprovalBoxPatch;
    public TextureRegion shopIcon;
    public TextureRegion cardSelectedBase;
    public TextureRegion cardSelectedBaseSmall;
    public TextureRegion plus;
    public TextureRegion bomber;
    public TextureRegion captain;
    public TextureRegion crab;
    public TextureRegion female;
    public TextureRegion giant;
    public TextureRegion gunman;
    public TextureRegion hammerHead;
    public TextureRegion harpooner;
    public TextureRegion mediumTank;
    public TextureRegion mermaid;
    public TextureRegion normal;

    public TextureRegion fireball;
    public TextureRegion piratesSpawner;
    public TextureRegion crabSpawner;
    public TextureRegion buccaneerSpawner;
    public TextureRegion skeletonsSpawner;

    public TextureRegion tarJar;
    public TextureRegion hellfire;
    public TextureRegion anvil;
    public TextureRegion iceball;
    public TextureRegion lighting;
    public TextureRegion sharkMan;
    public TextureRegion skeleton;
    public TextureRegion snakeGirl;
    public TextureRegion squid;
    public TextureRegion suicideUnit;

    /**
     * Button atlas, owned by assetManager. Most colour button patches, tab regions, check boxes
     * and the approval boxes are read from it, so loadAtlases binds it before any of those
     * lookups.
     */
    public TextureAtlas buttonsAtlas;
    public TextureRegion minus;
    public TextureRegion powder;
    public TextureRegion brokenWood;
    public TextureRegion attackCapacity;
    public TextureRegion tank1;
    public TextureRegion tank2;
    public TextureRegion tank3;
    public TextureRegion tank4;
    public TextureRegion tank5;
    public TextureRegion tank6;
    public TextureRegion tank7;
    public TextureRegion soldier1;
    public TextureRegion soldier2;
    public TextureRegion soldier3;
    public TextureRegion soldier4;
    public TextureRegion soldier5;
    public TextureRegion soldier6;
    public TextureRegion soldier7;
    public TextureRegion archer1;
    public TextureRegion archer2;
    public TextureRegion archer3;
    public TextureRegion archer4;
    public TextureRegion archer5;
    public TextureRegion archer6;
    public TextureRegion archer7;
    public TextureRegion commanderM2;
    public TextureRegion commanderM3;
    public TextureRegion commanderM4;
    public TextureRegion commanderM5;
    public TextureRegion commanderM6;
    public TextureRegion commanderM7;
    public TextureRegion commanderF1;
    /**
     * Looked up under the same name as commanderF1, commander_f1; findRegion returns the first
     * region of that name, so both fields hold the same region object.
     */
    public TextureRegion commanderF1Copy;
    public TextureRegion commanderF3;
    public TextureRegion commanderF4;
    public TextureRegion commanderF5;
    public TextureRegion commanderF6;
    public TextureRegion commanderF7;
    public TextureRegion sorceress1;
    public TextureRegion sorceress2;
    public TextureRegion sorceress3;
    public TextureRegion sorceress4;
    public TextureRegion sorceress5;
    public TextureRegion sorceress6;
    public TextureRegion sorceress7;
    public TextureRegion horseman1;
    public TextureRegion horseman2;
    public TextureRegion horseman3;
    public TextureRegion horseman4;
    public TextureRegion horseman5;
    public TextureRegion horseman6;
    public TextureRegion commanderM1;
    public NinePatch greenBtnPatch;
    public NinePatch cardsHolderWoodPatch;
    public NinePatch cardsHolderBlackBoardPatch;
    public TextureRegion rank0;
    public TextureRegion rank1;
    public TextureRegion rank2;
    public TextureRegion rank3;
    public TextureRegion rank4;
    public TextureRegion rank5;
    public TextureRegion rank6;
    public TextureRegion rank7;
    public TextureRegion rank8;

    public TextureRegion powderBarBG;
    public TextureRegion powderBarFG;
    public TextureRegion powderBarFill;
    public TextureRegion powderBarWhiteBorder;
    public TextureRegion hourglass;
    public TextureRegion scoreBoard;
    /**
     * The nine rank badges rank0 to rank8 in order, so the list index is the rank number: get(4)
     * returns rank4. loadAtlases builds a new list each run, after the nine fields are set.
     */
    public ArrayList<TextureRegion> rankRegions;
    public NinePatch minimapPatch;
    public TextureRegion blueUnitMinimap;
    public TextureRegion redUnitMinimap;
    public TextureRegion blueTowerMinimap;
    public TextureRegion redTowerMinimap;
    public TextureRegion blueShipMinimap;
    public TextureRegion redShipMinimap;
    public TextureRegion redSkull;
    public TextureRegion horseman7;
    public TextureRegion elephant1;
    public TextureRegion elephant2;
    public TextureRegion elephant3;
    public TextureRegion elephant4;
    public TextureRegion elephant5;
    public TextureRegion elephant6;
    public TextureRegion elephant7;
    public TextureRegion exitButton;
    public TextureRegion returnButton;
    public TextureRegion createOrderArrow;
    public TextureRegion ghost;
    public TextureRegion info;
    public TextureRegion removeTroop;
    public TextureRegion barFillBlue;
    public TextureRegion barFillOrange;
    public TextureRegion barFrame;
    public TextureRegion rateUsStarChecked;
    public TextureRegion rateUsStarUnchecked;
    /** The rate-us stars under the names the rating popup reads. */
    public TextureRegion starRegion;
    public TextureRegion starCheckedRegion;
    public TextureRegion arena;
    public TextureRegion gold;
    public TextureRegion collectible;
    /**
     * Not read from an atlas: loadAtlases copies gemsIcon, taken from the main menu atlas, into
     * it, so both names refer to one region.
     */
    public TextureRegion gemsIconAlias;
    public TextureRegion foodIcon;
    public TextureRegion bigTextBox;
    public TextureRegion itemGlowRed;
    public NinePatch yellowBtnPatch;
    public TextureRegion troopCount;
    public TextureRegion glowBall;
    public TextureRegion watch;
    public TextureRegion arrow;
    public TextureRegion bg;
    public TextureRegion leaf;
    public TextureRegion heart;
    public TextureRegion leafFall;
    public TextureRegion snowFlake;
    public TextureRegion nameInputFrame;
    public TextureRegion nameInputSelection;
    public TextureRegion nameInputCursor;
    public TextureRegion attackBarFill1;
    public TextureRegion attackBarFill2;
    public TextureRegion attackBarFill3;
    public TextureRegion attackBarFrame;
    public TextureRegion emptyAttackBarBg;
    public TextureRegion greenBackground;
    public TextureRegion pageButton;
    public TextureRegion warMedal;
    public TextureRegion warShield;
    /**
     * Five regions cardReleasePlaceholderBlue1 to cardReleasePlaceholderBlue5 from the
     * fighting-screen stuff atlas; index 0 holds number 1 and index 4 number 5.
     */
    public TextureRegion[] cardReleasePlaceholderBlueRegions;
    /**
     * The red counterpart of the blue placeholders, same numbering: index 0 holds
     * cardReleasePlaceholderRed1.
     */
    public TextureRegion[] cardReleasePlaceholderRedRegions;
    /**
     * The texture of WhiteFill.png, owned by the asset manager and freed by assetManager.dispose
     * in dispose2. It is a different object from the 1×1 texture getWhiteTexture creates.
     */
    public Texture whiteFillTexture;
    public TextureRegion notificationBtnBg;
    /**
     * Lens-flare atlas, owned by assetManager; loadAtlases reads sun, rainbow and tex1 to tex9
     * from it.
     */
    public TextureAtlas lensflareAtlas;
    public TextureRegion blueSkull;
    public TextureRegion battleHpBarFrame;
    public TextureRegion battleHpBarBg;
    public TextureRegion blueBattleHpBarFill;
    public TextureRegion redBattleHpBarFill;
    public TextureRegion toggleMapOff;
    public TextureRegion toggleMapOn;
    /**
     * Settings screen atlas; loadAtlases reads the social icons and plusSign from it.
     */
    public TextureAtlas settingsAtlas;
    public TextureRegion facebook;
    public TextureRegion twitter;
    public TextureRegion googlePlus;
    public TextureRegion like;
    public TextureRegion plusSign;
    /**
     * Upgrade screen atlas; besides stat icons it supplies the name-input pieces, attack bars,
     * particles and war medal regions.
     */
    public TextureAtlas upgradeScreenAtlas;
    public TextureRegion platform;
    public TextureRegion trumpet;
    public NinePatch timeFramePatch;
    public TextureRegion attackDamage;
    public TextureRegion attackSpeed;
    public TextureRegion dps;
    public TextureRegion health;
    public TextureRegion movementSpeed;
    public TextureRegion radius;
    public TextureRegion range;
    public TextureRegion utility;
    public TextureRegion targets;

    public TextureRegion sun;
    /**
     * tex1 to tex9 are lens-flare pieces; getLensflareRegion serves them by a 0-based index, tex1
     * at index 0 and tex9 at index 8.
     */
    public TextureRegion tex1;
    public TextureRegion tex2;
    public TextureRegion tex3;
    public TextureRegion tex4;
    public TextureRegion tex5;
    public TextureRegion tex6;
    public TextureRegion tex7;
    public TextureRegion tex8;
    public TextureRegion tex9;
    public TextureRegion rainbow;

    public BitmapFont font24;
    public BitmapFont font22;
    public BitmapFont font26;
    public BitmapFont font28;
    public BitmapFont font30;
    public BitmapFont font32;
    public BitmapFont font38;
    public BitmapFont font42;
    /**
     * Same object as font42, assigned in loadFonts. dispose2 frees only font42, so the font is
     * disposed once.
     */
    public BitmapFont font42Alias;
    /**
     * Generated directly at size 110 without createFont's three-quarter scaling, with shadow
     * offsets of 5.
     */
    public BitmapFont font110;
    /**
     * Same object as font28; like font42Alias it is not disposed on its own in dispose2.
     */
    public BitmapFont font28Alias;
    /** Fonts read under the names of their use; each is one of the sized fonts above. */
    public BitmapFont font;
    public BitmapFont buttonFont;
    public BitmapFont labelFont;
    public BitmapFont titleFont;
    public BitmapFont whiteFont;
    /**
     * Generated separately in loadFonts with a yellow fill and red border; it shares no object
     * with the sized fonts, and dispose2 frees it on its own.
     */
    public BitmapFont yellowBorderFont;

    /**
     * Skin built in loadAtlases from uiskin.json over uiSkinAtlas; uiSkinObject holds the same
     * object. The class creates it itself rather than through the manager, so dispose2 frees it
     * explicitly.
     */
    public Skin uiSkin;

    public TextureRegion spareRegionGz;
    public TextureAtlas spareAtlas;
    public TextureRegion spareRegionGB;
    public TextureRegion spareRegionGC;
    public TextureRegion spareRegionGD;
    public TextureRegion spareRegionGE;
    public TextureRegion spareRegionGF;
    public TextureRegion spareRegionGG;
    public TextureRegion spareRegionGH;
    public TextureRegion spareRegionGI;
    public TextureRegion spareRegionGJ;
    public TextureRegion spareRegionGK;
    public TextureRegion spareRegionGL;
    public TextureRegion spareRegionGM;
    public TextureRegion spareRegionGN;
    public TextureRegion spareRegionGO;
    public TextureRegion spareRegionGP;
    public TextureRegion spareRegionGQ;
    public TextureRegion spareRegionGR;
    public TextureRegion spareRegionGS;
    public TextureRegion spareRegionGT;
    public TextureRegion spareRegionGU;
    public TextureRegion spareRegionGV;
    public TextureRegion spareRegionGW;
    public TextureRegion spareRegionGX;
    public TextureRegion spareRegionGY;
    public TextureRegion spareRegionGZ;
    public TextureRegion pushCircle;
    public TextureRegion tutorialArrowGlow;
    public TextureRegion tutorialHand1;
    public TextureRegion tutorialHand2;
    /**
     * 1280×720 texture filled with Colors.SHADOW, built from a pixmap in loadAtlases. Its texture
     * lies outside the asset manager, so dispose2 disposes it directly.
     */
    public TextureRegion shadowRegion;
    /**
     * 1280×720 texture filled with Colors.DARK_OVERLAY, made the same way as shadowRegion and
     * disposed the same way; blankRegionP holds this same region.
     */
    public TextureRegion darkOverlayRegion;
    /** The dark overlay, under the name the popups and helpers read it by. */
    public TextureRegion blankRegionP;
    /**
     * Fighting-screen atlas, queued by queueExtraAtlases and bound in loadStuffAtlas. loadAtlases
     * also reads convertIcon from it, which works only because loadStuffAtlas runs before that
     * lookup.
     */
    public TextureAtlas stuffAtlas;
    /**
     * Ship atlas, owned by assetManager; the hull pieces, cannons, captain's place and the flag
     * regions come from it.
     */
    public TextureAtlas shipAtlas;
    public NinePatch redFramePatch;
    public TextureRegion redLine;
    public TextureRegion magnifier;
    public TextureRegion searchMap;
    public TextureRegion tower;
    public NinePatch tipBGPatch;
    public TextureRegion rewardsEmerald;
    public TextureRegion rewardsBg;
    public TextureRegion rewardsFrame;
    public TextureRegion matchFound;
    public NinePatch seaPatch;
    public NinePatch selectedFramePatch;
    public TextureRegion tile;
    public TextureRegion smallerTile;
    public TextureRegion smallestTile;
    public TextureRegion beach;
    public NinePatch skyPatch;
    public TextureRegion ship;
    public TextureRegion lootBase;
    public TextureRegion winnerMedal;
    public TextureRegion winnerGlow;
    public TextureRegion skullsFrame;
    public TextureRegion smoke;
    public TextureRegion flag;
    public TextureRegion buildingMoveArrows;
    /**
     * Main screen atlas, queued by queueExtraAtlases; tutorial hands, island regions, clocks and
     * platform icons are read from it.
     */
    public TextureAtlas mainScreenAtlas;
    public NinePatch buildingBubblePatch;
    public TextureRegion buildingBubbleShtuty;
    public TextureRegion iosMenu;
    public TextureRegion iosLeaderboard;
    public TextureRegion iosAchievements;
    public TextureRegion googlePlay;
    public TextureRegion clock;
    public TextureRegion clockHand;
    public TextureRegion healthBar;
    public TextureRegion collectibles;
    public TextureRegion leaderboard;
    public TextureRegion achievement;
    public TextureRegion loader;
    public TextureRegion star;
    public TextureRegion woodbar;
    public TextureRegion islandTreasure;
    public TextureRegion islandMonkey;
    public TextureRegion islandInferno;
    public TextureRegion islandFrozen;
    public TextureRegion islandSkull;
    public TextureRegion tip;
    public TextureRegion spareRegionId;
    public TextureRegion spareRegionIe;
    /**
     * Atlas holding the widget skin's drawables, owned by the manager and handed to the Skin
     * constructor in loadAtlases.
     */
    public TextureAtlas uiSkinAtlas;
    /**
     * Second name for uiSkin; both are assigned in one chained statement, so they always hold the
     * same Skin.
     */
    public Skin uiSkinObject;
    public TextureRegion spareRegionIh;
    public TextureRegion spareRegionIi;
    public TextureRegion spareRegionIj;
    public TextureRegion spareRegionIk;
    public TextureRegion backWall;
    public TextureRegion captainFloor;
    public TextureRegion captainTop;
    public TextureRegion captainRoom;
    public TextureRegion cannonLeft;
    public TextureRegion cannonRight;
    public TextureRegion floor;
    public TextureRegion front;
    public TextureRegion frontEnd;
    public TextureRegion nose1;
    public TextureRegion nose2;
    public TextureRegion nose3;
    public TextureRegion noseTip;
    public TextureRegion railing;
    public TextureRegion captainsPlace;
    public TextureRegion captainsWheel;
    /**
     * One region per flag, flag1 to flag6 from the ship atlas; the array length is slotCount and
     * index 0 holds flag1.
     */
    public TextureRegion[] flagRegions;
    /**
     * fightMusic, preBattleMusic, explosionSound and kiballSound are not in the startup queue;
     * they stay null until loadMusicAndSounds has run.
     */
    public Music fightMusic;
    public Music preBattleMusic;
    /**
     * Queued and fetched as Music, which libGDX streams from the file instead of decoding fully
     * into memory as it does for Sound; wavesShipMusic is handled the same way.
     */
    public Music piratesMainMusic;
    public Sound explosionSound;
    public Sound kiballSound;
    public Sound defeatSound;
    public Sound gemDingSound;
    public Sound goldCollectSound;
    public Sound goldDingSound;
    public Sound victorySound;
    public Sound archerEntranceSound;
    public Sound horseEntranceSound;
    public Music wavesShipMusic;
    public Sound buccaneerShotSound;
    public Sound seaGiantEntrySound;
    public Sound engineerEntrySound;
    public Sound engineerAttackSound;
    public Sound parrotAttackSound;
    public Sound seaGiantHitSound;
    public Sound demolitionistEntrySound;
    public Sound demolitionistAttackSound;
    public Sound bombardierEntrySound;
    public Sound bombardierShotSound;
    public Sound marauderEntrySound;
    public Sound maradeurAttackSound;
    public Sound piratesEntrySound;
    public Sound piratesAttackSound;
    public Sound cannoneerEntrySound;
    public Sound crabsEntrySound;
    public Sound turtleEntrySound;
    public Sound cannoneerShotSound;
    public Sound harpoonerAttackSound;
    public Sound harpoonerEntrySound;
    public Sound skeletonsEntrySound;
    public Sound buccaneerEntrySound;
    public Sound parrotEntrySound;
    public Sound turtleShotSound;
    public Sound commonCardSound;
    public Sound goldFoundSound;
    public Sound buttonBumpSound;
    public Sound cardFlapSound;
    public Sound shipExplosionSound;
    public Sound rareCardSound;
    public Sound epicCardSound;
    public Sound legendaryCardSound;
    public Sound levelUpCelebrateSound;
    public Sound levelUpDingSound;
    public Sound banditsAttackSound;
    public Sound dragonAttackSound;
    public Sound dragonEntrySound;
    public Sound banditsEntrySound;
    public Sound crabAttackSound;
    public Sound hammerheadAttackSound;
    public Sound medusaShotSound;
    public Sound mermaidShotSound;
    public Sound sharkAttackSound;
    public Sound skeletonsShotSound;
    public Sound squidAttackSound;
    public Sound sharpshooterAttackSound;
    public Sound clickSound;
    public Sound openPopupSound;
    public Sound closePopupSound;
    public Sound catapultRockHitSound;
    public Sound fireballSound;
    public Sound collectJuiceStartSound;
    public Sound juiceDingSound;
    public Sound placeBuildingSound;
    public Sound swordASound;
    public Sound ouchSound;
    public Sound buildingHitSound;
    public Sound chestOpenSound;
    public Sound lightingSound;
    public Sound anvilSound;
    public Sound blizzardSound;
    public Sound tarjar1Sound;
    public Sound tarjar2Sound;
    public Sound hellfireSound;
    public Sound buccaneerHmmSound;
    public Sound buccaneerLaughSound;
    public Sound buccaneerSurprisedSound;
    public Sound seagull1Sound;
    public Sound seagull2Sound;
    public Sound emotesAngrySound;
    public Sound emotesClickSound;
    public Sound emotesCrySound;
    public Sound emotesLaughSound;
    public Sound emotesThumbsSound;
    public Sound skullCollectSound;
    /**
     * A new SpineHelper is created on every loadAtlases run, replacing any earlier one.
     */
    public SpineHelper auxHelper;

    /**
     * Length of flagRegions and the number of flag regions loadAtlases looks up: 6 gives flag1
     * through flag6.
     */
    private final int slotCount = 6;


    public TextureRegion emojiAngry;
    public TextureRegion emojiLaugh;
    public TextureRegion emojiCry;
    public TextureRegion emojiThumbs;
    public TextureRegion profileHat;
    public NinePatch emotesBubblePatch;
    public TextureRegion chestClock;
    public TextureRegion convertIcon;
    public TextureRegion popupSkull;
    public TextureRegion xpLarge;
    public TextureRegion woodTopLeft;
    public TextureRegion woodTopRight;
    public TextureRegion redFabric;
    /**
     * Filled on the first getLensflareRegion call from tex1 to tex9 and kept from then on; if that
     * first call comes before loadAtlases, the cached slots are null and are not refilled.
     */
    private TextureRegion[] cachedLensflareRegions;
    public TextureRegion autoScrollOff;
    public TextureRegion pageDotOn;
    public NinePatch redBtnPatch;
    public NinePatch grayBtnPatch;
    public TextureRegion bubbleText;
    public NinePatch ribbonPatch;
    /**
     * 1×1 white texture created lazily by getWhiteTexture and freed in dispose2; null until first
     * requested.
     */
    private Texture whitePixelTexture;
    public TextureRegion islandName;


    /** The game instance the assets are bound to */
    public PiratesGame game;

    /** The assets manager */
    public AssetManager assetManager;

    /**
     * Constructor
     *
     * @param game
     *            - the game instance the assets are bound to
     */
    public GameAssets(PiratesGame game)
    {
        this.game = game;
        // Each GameAssets owns its own manager; nothing loads until files are queued and update is
        // polled through getLoadProgress or loadMusicAndSounds.
        assetManager = new AssetManager();
        // Both statics are overwritten on each construction, so the instance built last is the one
        // reachable through instance and AssetIds.
        instance = this;
        AssetIds = this;
    }

    /**
     * Generates a FreeType font at three quarters of the requested size with a thin near-black
     * border and shadow. It writes size, border, shadow and renderCount into the caller's params
     * and leaves them there, so later generations from the same params inherit these values unless
     * they are set again. Fill colour, gamma, filters and spacing come from params as the caller
     * left them. Example: 30 becomes ceil(22.5) = 23 px with shadow offsets 2; 28 becomes 21 px
     * with offsets 1.
     */
    public BitmapFont createFont(int originalSize, FreeTypeFontParameter params, FreeTypeFontGenerator gen)
    {
        //Start from white
        Color color = new Color(Color.WHITE);

        //Darken the border and shadow color almost to black
        color.lerp(Color.BLACK, 0.93f);

        //Scale the requested size down to three quarters
        Integer adjustedSize = (int) Math.ceil(originalSize * 0.75f);

        //Set up the border appearance
        params.borderColor = color;
        // Border and shadow share one Color object: lerping white toward black by 0.93 leaves each
        // RGB channel at 1 − 0.93 = 0.07, and alpha stays 1 because both colours are opaque.
        params.shadowColor = color;
        params.renderCount = 1;
        // The scaled size stays in params after the call, so a later direct generateFont call must
        // set size itself, as loadFonts does for font110 and yellowBorderFont.
        params.size = adjustedSize;
        // A fixed 0.7 px border replaces whatever border width the caller put in params.
        params.borderWidth = 0.7f;
        // The test uses the requested size, not the scaled one: sizes above 28 get 2 px offsets,
        // so 30 → 2 while 28 → 1.
        params.shadowOffsetY = originalSize > 28 ? 2 : 1;
        params.shadowOffsetX = originalSize > 28 ? 2 : 1;

        //Scale the generator to the adjusted pixel height
        gen.scaleForPixelHeight(adjustedSize);

        // The generator was just scaled to the same adjusted height, e.g. 23 for a request of 30,
        // before generating.
        return (BitmapFont) gen.generateFont(params);
    }

    /**
     * Returns a lens-flare piece by index, building a nine-entry cache from tex1 to tex9 on first
     * use. It must not be called before loadAtlases has set those fields, because the cache is
     * filled only once.
     */
    public TextureRegion getLensflareRegion(int i)
    {
        // The array is rebuilt only while it is null or empty; once created its length is 9, so it
        // is never refreshed.
        if (cachedLensflareRegions == null || cachedLensflareRegions.length == 0)
        {
            cachedLensflareRegions = new TextureRegion[9];

            // Slot i holds tex(i + 1): slot 0 is tex1 and slot 8 is tex9.
            cachedLensflareRegions[0] = tex1;
            cachedLensflareRegions[1] = tex2;
            cachedLensflareRegions[2] = tex3;
            cachedLensflareRegions[3] = tex4;
            cachedLensflareRegions[4] = tex5;
            cachedLensflareRegions[5] = tex6;
            cachedLensflareRegions[6] = tex7;
            cachedLensflareRegions[7] = tex8;
            cachedLensflareRegions[8] = tex9;
        }

        // Indexes 0 to 8 return their piece; 9 or more fall back to tex1, e.g. i = 12 gives tex1.
        // A negative i passes the length test and throws ArrayIndexOutOfBoundsException.
        return cachedLensflareRegions.length > i ? cachedLensflareRegions[i] : tex1;
    }

    /**
     * Queue the core atlases, textures and sounds for loading
     */
    public void queueCoreAssets()
    {

        // Queuing only records path and type; loading happens as update is polled. Each path and
        // type queued here must match what loadAtlases passes to assetManager.get exactly, because
        // get throws for an asset that has not been loaded under that name and type.
        assetManager.load("data/GUI/SettingsScreen.pack", TextureAtlas.class);
        assetManager.load("data/GUI/SelectTroops.pack", TextureAtlas.class);
        assetManager.load("data/GUI/Cards.pack", TextureAtlas.class);
        assetManager.load("data/GUI/upgradeScreen.pack", TextureAtlas.class);
        assetManager.load("data/GUI/StoreSpartania.pack", TextureAtlas.class);
        assetManager.load("data/GUI/PiratesMainMenu.pack", TextureAtlas.class);
        assetManager.load("data/GUI/buttons.pack", TextureAtlas.class);
        // A plain Texture rather than an atlas; loadAtlases binds it to whiteFillTexture.
        assetManager.load("data/FightingScreen/WhiteFill.png", Texture.class);
        assetManager.load("data/FightingScreen/Ship.pack", TextureAtlas.class);
        assetManager.load("data/Lensflare/Lensflare.pack", TextureAtlas.class);
        // Adds the stuff and main screen atlases to the same queue, so they finish in the same
        // pass and loadStuffAtlas and loadAtlases can read them.
        queueExtraAtlases();


        // The skin's atlas; the matching uiskin.json is not queued but read directly by the Skin
        // constructor in loadAtlases.
        assetManager.load("data/GUI/WidgetSkin/uiskin.atlas", TextureAtlas.class);

        //sprite atlas
        assetManager.load("data/warriors/female/H/BuccaneerH.atlas", TextureAtlas.class);

        // Short effects are queued as Sound, which libGDX decodes fully into memory for repeated
        // playback; the two Music entries in this list stream instead.
        assetManager.load("Audio/CatapultRockHit.mp3", Sound.class);
        assetManager.load("Audio/Fireball.mp3", Sound.class);
        assetManager.load("Audio/collectJuiceStart.mp3", Sound.class);
        assetManager.load("Audio/JuiceDing.mp3", Sound.class);
        assetManager.load("Audio/PlaceBuilding.mp3", Sound.class);
        assetManager.load("Audio/BuildingHit.mp3", Sound.class);
        assetManager.load("Audio/ChestOpen.mp3", Sound.class);
        assetManager.load("Audio/lighting.mp3", Sound.class);
        assetManager.load("Audio/anvil.mp3", Sound.class);
        assetManager.load("Audio/blizzard.mp3", Sound.class);
        assetManager.load("Audio/tarjar1.mp3", Sound.class);
        assetManager.load("Audio/tarjar2.mp3", Sound.class);
        assetManager.load("Audio/hellfire.mp3", Sound.class);
        assetManager.load("Audio/ouch.mp3", Sound.class);
        assetManager.load("Audio/ExportedSFXStar/Defeat.mp3", Sound.class);
        assetManager.load("Audio/ExportedSFXStar/GemDIng.mp3", Sound.class);
        assetManager.load("Audio/ExportedSFXStar/GoldCollect.mp3", Sound.class);
        assetManager.load("Audio/ExportedSFXStar/GoldDing.mp3", Sound.class);
        // Queued as Music, so loadAtlases must fetch it with Music.class; asking for it as Sound
        // would not find it.
        assetManager.load("Audio/piratesMain.mp3", Music.class);
        assetManager.load("Audio/ExportedSFXStar/Victory.mp3", Sound.class);
        assetManager.load("Audio/wavesShip.mp3", Music.class);
        assetManager.load("Audio/swordA.mp3", Sound.class);
        // Fetched in loadAtlases under exactly this file name, ArcherEntance, so the two strings
        // must stay identical.
        assetManager.load("Audio/ExportedSFXStar/ArcherEntance.mp3", Sound.class);
        assetManager.load("Audio/ExportedSFXStar/horseEntrance.mp3", Sound.class);

        // Buccaneer voice lines and seagull calls; the numbered file names are fetched under the
        // same numbers in loadAtlases.
        assetManager.load("Audio/buccaneerhmm1.mp3", Sound.class);
        assetManager.load("Audio/buccaneerlaugh3.mp3", Sound.class);
        assetManager.load("Audio/buccaneersurprised2.mp3", Sound.class);
        assetManager.load("Audio/seagull1.mp3", Sound.class);
        assetManager.load("Audio/seagull2.mp3", Sound.class);

        // Emote sounds, each fetched into its own emotes field in loadAtlases.
        assetManager.load("Audio/emotesSounds/emotesAngry.mp3", Sound.class);
        assetManager.load("Audio/emotesSounds/emotesClick.mp3", Sound.class);
        assetManager.load("Audio/emotesSounds/emotesCry.mp3", Sound.class);
        assetManager.load("Audio/emotesSounds/emotesLaugh.mp3", Sound.class);
        assetManager.load("Audio/emotesSounds/emotesThumbs.mp3", Sound.class);

        assetManager.load("Audio/skullCollect.mp3", Sound.class);

        // Warrior entry, attack and shot sounds from the warriorsSounds folder, each bound to one
        // field in loadAtlases.
        assetManager.load("Audio/warriorsSounds/bombardierEntry.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/bombardierShot.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/buccaneerEntry.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/parrotEntry.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/parrotAttack.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/buccaneerShot.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/cannoneerEntry.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/crabsEntry.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/turtleEntry.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/cannoneerShot.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/seaGiantEntry.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/engineerEntry.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/engineerAttack.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/seaGiantHit.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/demolitionistEntry.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/demolitionistAttack.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/harpoonerAttack.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/harpoonerEntry.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/marauderEntry.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/maradeurAttack.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/piratesEntry.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/piratesAttack.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/skeletonsEntry.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/turtleShot.mp3", Sound.class);

        // Card reveal, reward, level-up and interface sounds, plus more warrior sounds;
        // loadAtlases binds each one.
        assetManager.load("Audio/commonCard.mp3", Sound.class);
        assetManager.load("Audio/goldFound.mp3", Sound.class);
        assetManager.load("Audio/buttonBump.mp3", Sound.class);
        assetManager.load("Audio/cardFlap.mp3", Sound.class);
        assetManager.load("Audio/shipExplosion.mp3", Sound.class);
        assetManager.load("Audio/rareCard.mp3", Sound.class);
        assetManager.load("Audio/epicCard.mp3", Sound.class);
        assetManager.load("Audio/legendaryCard.mp3", Sound.class);
        assetManager.load("Audio/levelUpCelebrate.mp3", Sound.class);
        assetManager.load("Audio/levelUpDing.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/banditsAttack.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/banditsEntry.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/dragonEntry.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/dragonAttack.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/crabAttack.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/hammerheadAttack.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/medusaShot.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/mermaidShot.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/sharkAttack.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/skeletonsShot.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/squidAttack.mp3", Sound.class);
        assetManager.load("Audio/warriorsSounds/sharpshooterAttack.mp3", Sound.class);
        assetManager.load("Audio/click.mp3", Sound.class);
        assetManager.load("Audio/openPopup.mp3", Sound.class);
        assetManager.load("Audio/closePopup.mp3", Sound.class);

    }

    /**
     * Point every region attachment of the warrior's skin to the matching region of the buccaneer atlas
     */
    public void bindRegions(WarriorActor warrior)
    {
        // Lookups use buccaneerHAtlas, so loadAtlases must have run first or the atlas field is
        // still null when a region attachment is met.
        Iterator iterator = TextureCache.skinAttachments(warrior).iterator();
        while (iterator.hasNext())
        {
            // The iterator is raw, so each element is cast to Spine's Attachment before its kind
            // is tested.
            com.esotericsoftware.spine.attachments.Attachment attachment = (com.esotericsoftware.spine.attachments.Attachment) iterator.next();
            // Only region attachments are rebound; mesh, bounding-box and other attachment kinds
            // pass through unchanged.
            if (attachment instanceof com.esotericsoftware.spine.attachments.RegionAttachment)
            {
                // The attachment's own name is the atlas key, so attachment names must match
                // region names in BuccaneerH.atlas; findRegion gives null for a name the atlas
                // lacks.
                String name = attachment.getName();
                ((com.esotericsoftware.spine.attachments.RegionAttachment) attachment).setRegion(buccaneerHAtlas.findRegion(name));
            }
        }
    }

    /**
     * Binds the fighting-screen fields. Stuff.pack must already be loaded, which queueExtraAtlases
     * arranges through the startup queue; loadAtlases calls this before it reads convertIcon from
     * stuffAtlas.
     */
    public void loadStuffAtlas()
    {
        // get hands back the manager's instance without transferring ownership and throws if the
        // pack has not finished loading.
        stuffAtlas = assetManager.get("data/FightingScreen/Stuff.pack", TextureAtlas.class);
        // createPatch builds a NinePatch from the split data stored with the atlas region, so
        // these names have to be nine-patch regions in the pack.
        seaPatch = stuffAtlas.createPatch("sea");
        tipBGPatch = stuffAtlas.createPatch("tipBG");
        selectedFramePatch = stuffAtlas.createPatch("selectedframe");
        redFramePatch = stuffAtlas.createPatch("red_frame");
        redLine = stuffAtlas.findRegion("redLine");
        tile = stuffAtlas.findRegion("Tile");
        smallerTile = stuffAtlas.findRegion("smallerTile");
        smallestTile = stuffAtlas.findRegion("smallestTile");
        flag = stuffAtlas.findRegion("flag");
        buildingMoveArrows = stuffAtlas.findRegion ("buildingMoveArrows");
        beach = stuffAtlas.findRegion("beach");
        skyPatch = stuffAtlas.createPatch("sky");
        ship = stuffAtlas.findRegion("ship");
        lootBase = stuffAtlas.findRegion("lootBase");
        winnerMedal = stuffAtlas.findRegion("winnerMedal");
        winnerGlow = stuffAtlas.findRegion("winnerGlow");
        skullsFrame = stuffAtlas.findRegion("skullsFrame");
        smoke = stuffAtlas.findRegion("smoke");
        magnifier = stuffAtlas.findRegion("magnifier");
        searchMap = stuffAtlas.findRegion("searchMap");
        tower = stuffAtlas.findRegion("tower");
        rewardsEmerald = stuffAtlas.findRegion("rewardsEmerald");
        rewardsBg = stuffAtlas.findRegion("rewardsBg");
        rewardsFrame = stuffAtlas.findRegion("rewardsFrame");
        matchFound = stuffAtlas.findRegion("matchFound");
        leaf = stuffAtlas.findRegion("leaf");

        // Numbering starts at 1: i = 0 looks up cardReleasePlaceholderBlue1 and i = 4 looks up
        // cardReleasePlaceholderBlue5.
        cardReleasePlaceholderBlueRegions = new TextureRegion[5];
        for (int i = 0; i < cardReleasePlaceholderBlueRegions.length; i++)
        {
            cardReleasePlaceholderBlueRegions[i] = stuffAtlas.findRegion("cardReleasePlaceholderBlue" + (i + 1));
        }
        // cardReleasePlaceholderRed
        cardReleasePlaceholderRedRegions = new TextureRegion[5];
        // Same numbering for the red set, Red1 to Red5.
        for (int i = 0; i < cardReleasePlaceholderRedRegions.length; i++)
        {
            cardReleasePlaceholderRedRegions[i] = stuffAtlas.findRegion("cardReleasePlaceholderRed" + (i + 1));
        }

    }

    /**
     * Queues the two atlases not listed directly in queueCoreAssets. It only queues, so the files
     * load during the same update polling, and loadAtlases reads both.
     */
    public void queueExtraAtlases()
    {

        assetManager.load("data/FightingScreen/Stuff.pack", TextureAtlas.class);
        assetManager.load("data/GUI/MainScreenSpartania.pack", TextureAtlas.class);

    }

    /**
     * Binds fields from the finished queue in dependency order: atlases first, loadStuffAtlas
     * before convertIcon, buttonsAtlas before its patches and the check and approval regions read
     * much later, gemsIcon before gemsIconAlias. Each get here needs its asset fully loaded, so in
     * this class it runs from finishAllLoading once update reports done. Running it again rebinds
     * every field and builds new pixmap textures, a new skin, helper and cache.
     */
    public void loadAtlases()
    {
        selectTroopsAtlas = assetManager.get("data/GUI/SelectTroops.pack", TextureAtlas.class);
        cardsAtlas = assetManager.get("data/GUI/Cards.pack", TextureAtlas.class);
        // Linear min and mag filtering on every page of the card atlas smooths card art when it is
        // drawn scaled; the other atlases keep the filter they were loaded with.
        for(Texture tex :cardsAtlas.getTextures()){
            tex.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        }
        upgradeScreenAtlas = assetManager.get("data/GUI/upgradeScreen.pack", TextureAtlas.class);

        mainScreenAtlas = assetManager.get("data/GUI/MainScreenSpartania.pack", TextureAtlas.class);
        storeAtlas = assetManager.get("data/GUI/StoreSpartania.pack", TextureAtlas.class);
        piratesMenuAtlas = assetManager.get("data/GUI/PiratesMainMenu.pack", TextureAtlas.class);
        settingsAtlas = assetManager.get("data/GUI/SettingsScreen.pack", TextureAtlas.class);
        shipAtlas = assetManager.get("data/FightingScreen/Ship.pack", TextureAtlas.class);
        // Binding the buccaneer atlas here is what bindRegions depends on.
        buccaneerHAtlas = assetManager.get("data/warriors/female/H/BuccaneerH.atlas", TextureAtlas.class);
        // Runs before the lookups below because convertIcon is read from stuffAtlas further down.
        loadStuffAtlas();

        // findRegion returns null for a missing name, so a renamed region shows up later as a null
        // field rather than failing here.
        bar = piratesMenuAtlas.findRegion("bar");
        barFill = piratesMenuAtlas.findRegion("barFill");
        tutorialBarFG = piratesMenuAtlas.findRegion("tutorialBarFG");
        tutorialBarStroke = piratesMenuAtlas.findRegion("TutorialBarStroke");
        tutorialFights = piratesMenuAtlas.findRegion("TutorialFights");
        blueBtnPatch = piratesMenuAtlas.createPatch("blueBtn");
        btnArena = piratesMenuAtlas.findRegion("btnArena");
        btnAttack = piratesMenuAtlas.findRegion("btnAttack");
        btnBuild = piratesMenuAtlas.findRegion("btnBuild");
        btnCards = piratesMenuAtlas.findRegion("btnCards");
        chestSlotBar = piratesMenuAtlas.findRegion("chestSlotBar");
        chestSlotBarFill = piratesMenuAtlas.findRegion("chestSlotBarFill");
        chestSlot = piratesMenuAtlas.findRegion("chestSlot");
        chestSlotTop = piratesMenuAtlas.findRegion("chestSlotTop");
        emptyChestIcon = piratesMenuAtlas.findRegion("emptyChestIcon");
        gemsIcon = piratesMenuAtlas.findRegion("gemsIcon");
        gemsPlus = piratesMenuAtlas.findRegion("gemsPlus");
        goldIcon = piratesMenuAtlas.findRegion("goldIcon");
        goldPlus = piratesMenuAtlas.findRegion("goldPlus");
        trophy = piratesMenuAtlas.findRegion("trophy");
        xp = piratesMenuAtlas.findRegion("xp");
        // Region names are case-sensitive: Inbox, Misc, Rank and Settings start with capitals in
        // this atlas.
        inbox = piratesMenuAtlas.findRegion("Inbox");
        misc = piratesMenuAtlas.findRegion("Misc");
        rank = piratesMenuAtlas.findRegion("Rank");
        settings = piratesMenuAtlas.findRegion("Settings");
        notificationCircle = piratesMenuAtlas.findRegion("notificationCircle");
        shop = piratesMenuAtlas.findRegion("shop");
        skull = piratesMenuAtlas.findRegion("skull");
        btnRefreshDeck = piratesMenuAtlas.findRegion("btnRefreshDeck");

        explanationBubblePatch = piratesMenuAtlas.createPatch("explanationBubble");

        explanationBubblePoint = piratesMenuAtlas.findRegion("explanationBubblePoint");

        // Bound before any of its patches or regions, including checkSign, the check boxes and the
        // approval boxes read further down in this method.
        buttonsAtlas = assetManager.get("data/GUI/buttons.pack", TextureAtlas.class);
        greenBtnPatch = buttonsAtlas.createPatch("greenBtn");
        yellowBtnPatch = buttonsAtlas.createPatch("yellowBtn");
        redBtnPatch = buttonsAtlas.createPatch("redBtn");
        grayBtnPatch = buttonsAtlas.createPatch("grayBtn");
        bubbleText = buttonsAtlas.findRegion("BubbleText");
        ribbonPatch = buttonsAtlas.createPatch("ribbon");

        emotesBubblePatch = buttonsAtlas.createPatch("emotesBubble");
        islandName = buttonsAtlas.findRegion("islandName");

        emojiAngry = buttonsAtlas.findRegion("emojiAngry");
        emojiLaugh = buttonsAtlas.findRegion("emojiLaugh");
        emojiCry = buttonsAtlas.findRegion("emojiCry");
        emojiThumbs = buttonsAtlas.findRegion("emojiThumbs");
        profileHat = buttonsAtlas.findRegion("profileHat");

        chestClock = buttonsAtlas.findRegion("chestClock");
        // The only stuff-atlas lookup in this block; it relies on the loadStuffAtlas call above.
        convertIcon = stuffAtlas.findRegion("convertIcon");
        popupSkull = buttonsAtlas.findRegion("popupSkull");
        xpLarge = buttonsAtlas.findRegion("xpLarge");
        woodTopLeft = buttonsAtlas.findRegion("woodTopLeft");
        woodTopRight = buttonsAtlas.findRegion("woodTopRight");
        redFabric = buttonsAtlas.findRegion("redFabric");
        autoScrollOff = buttonsAtlas.findRegion("AutoScrollOff");
        pageDotOn = buttonsAtlas.findRegion("PageDotOn");
        pageDotOff = buttonsAtlas.findRegion("PageDotOff");
        
        lvlBar = buttonsAtlas.findRegion("lvlBar");
        lvlBarFill = buttonsAtlas.findRegion("lvlBarFill");
        capacityBar = buttonsAtlas.findRegion("capacityBar");
        capacityBarFill = buttonsAtlas.findRegion("capacityBarFill");
        woodPiecePatch = buttonsAtlas.createPatch("woodPiece");
        onDeckPatch = buttonsAtlas.createPatch("onDeck");
        lvlBarFillGreen = buttonsAtlas.findRegion("lvlBarFillGreen");
        lvlArrow = buttonsAtlas.findRegion("lvlArrow");
        lvlArrowGreen = buttonsAtlas.findRegion("lvlArrowGreen");
        onDeckGlowBold = buttonsAtlas.findRegion("onDeckGlowBold");
        onElementGlowSmall = buttonsAtlas.findRegion("onElementGlowSmall");
        onDeckOne = buttonsAtlas.findRegion("onDeckOne");
        onDeckTwo = buttonsAtlas.findRegion("onDeckTwo");
        achievementSkullEmpty = buttonsAtlas.findRegion("achievementSkullEmpty");
        achievementSkullFull = buttonsAtlas.findRegion("achievementSkullFull");
        popupTitleBackground = buttonsAtlas.findRegion("popupTitleBackground");
        plankASelected = buttonsAtlas.findRegion("plankASelected");
        plankAUnselected = buttonsAtlas.findRegion("plankAUnselected");
        plankBSelected = buttonsAtlas.findRegion("plankBSelected");
        plankBUnselected = buttonsAtlas.findRegion("plankBUnselected");
        achievementsBarBack = buttonsAtlas.findRegion("achievementsBarBack");
        achievementsBarFill = buttonsAtlas.findRegion("achievementsBarFill");
        completed = buttonsAtlas.findRegion("completed");
        achievementsSelected = buttonsAtlas.findRegion("achievementsSelected");
        achievementsUnselected = buttonsAtlas.findRegion("achievementsUnselected");
        defenseLogSelected = buttonsAtlas.findRegion("defenseLogSelected");
        defenseLogUnselected = buttonsAtlas.findRegion("defenseLogUnselected");
        attackLogSelected = buttonsAtlas.findRegion("attackLogSelected");
        attackLogUnselected = buttonsAtlas.findRegion("attackLogUnselected");
        topFriendsSelected = buttonsAtlas.findRegion("topFriendsSelected");
        topFriendsUnselected = buttonsAtlas.findRegion("topFriendsUnselected");
        topPlayersSelected = buttonsAtlas.findRegion("topPlayersSelected");
        topPlayersUnselected = buttonsAtlas.findRegion("topPlayersUnselected");
        legendarySelected = buttonsAtlas.findRegion("legendarySelected");
        legendaryUnselected = buttonsAtlas.findRegion("legendaryUnselected");
        // Names starting with a digit: 1selected to 3unselected map to the one, two and three
        // fields.
        oneSelected = buttonsAtlas.findRegion("1selected");
        oneUnselected = buttonsAtlas.findRegion("1unselected");
        twoSelected = buttonsAtlas.findRegion("2selected");
        twoUnselected = buttonsAtlas.findRegion("2unselected");
        threeSelected = buttonsAtlas.findRegion("3selected");
        threeUnselected = buttonsAtlas.findRegion("3unselected");
        // The new* button patches, each built from the nine-patch region of the same name in
        // buttonsAtlas.
        newBlueBtnPatch = buttonsAtlas.createPatch("newBlueBtn");
        newLightBlueBtnPatch = buttonsAtlas.createPatch("newLightBlueBtn");
        newPurpleBtnPatch = buttonsAtlas.createPatch("newPurpleBtn");
        newDarkBlueBtnPatch = buttonsAtlas.createPatch("newDarkBlueBtn");
        newGreenBtnPatch = buttonsAtlas.createPatch("newGreenBtn");
        newYellowBtnPatch = buttonsAtlas.createPatch("newYellowBtn");
        newAquaBlueBtnPatch = buttonsAtlas.createPatch("newAquaBlueBtn");
        newRedBtnPatch = buttonsAtlas.createPatch("newRedBtn");
        newGrayBtnPatch = buttonsAtlas.createPatch("newGrayBtn");
        buttonX = buttonsAtlas.findRegion("buttonX");
        closeBtn = buttonsAtlas.findRegion("closeBtn");
        mainSelected = buttonsAtlas.findRegion("mainSelected");
        mainUnselected = buttonsAtlas.findRegion("mainUnselected");
        messagesSelected = buttonsAtlas.findRegion("messagesSelected");
        messagesUnselected = buttonsAtlas.findRegion("messagesUnselected");
        notificationsSelected = buttonsAtlas.findRegion("notificationsSelected");
        notificationsUnselected = buttonsAtlas.findRegion("notificationsUnselected");
        socialSelected = buttonsAtlas.findRegion("socialSelected");
        socialUnselected = buttonsAtlas.findRegion("socialUnselected");

        // Tutorial graphics come from the main screen atlas, queued through queueExtraAtlases.
        tutorialArrowGlow = mainScreenAtlas.findRegion("TutorialArrowGlow");
        pushCircle = mainScreenAtlas.findRegion("PushCircle");
        tutorialHand1 = mainScreenAtlas.findRegion("TutorialHand1");
        tutorialHand2 = mainScreenAtlas.findRegion("TutorialHand2");

        // lensflareAtlas and tex1 to tex9 must be set before the first getLensflareRegion call,
        // which caches these fields.
        lensflareAtlas = assetManager.get("data/Lensflare/Lensflare.pack", TextureAtlas.class);
        sun = lensflareAtlas.findRegion("sun");
        tex1 = lensflareAtlas.findRegion("tex1");
        tex2 = lensflareAtlas.findRegion("tex2");
        tex3 = lensflareAtlas.findRegion("tex3");
        tex4 = lensflareAtlas.findRegion("tex4");
        tex5 = lensflareAtlas.findRegion("tex5");
        tex6 = lensflareAtlas.findRegion("tex6");
        tex7 = lensflareAtlas.findRegion("tex7");
        tex8 = lensflareAtlas.findRegion("tex8");
        tex9 = lensflareAtlas.findRegion("tex9");
        rainbow = lensflareAtlas.findRegion("rainbow");

        // A full 1280×720 layer in Colors.SHADOW built from a pixmap; the pixels are uploaded when
        // the Texture is created, so the pixmap is freed right after.
        Pixmap shadowPixmap = PixmapFactory.createPixmap(1280, 720, new Color(Colors.SHADOW), false);
        shadowRegion = new TextureRegion(new Texture(shadowPixmap));
        shadowPixmap.dispose();

        // Built the same way in Colors.DARK_OVERLAY; blankRegionP is set to this same region
        // object a line later.
        Pixmap darkOverlayPixmap = PixmapFactory.createPixmap(1280, 720, new Color(Colors.DARK_OVERLAY), false);
        darkOverlayRegion = new TextureRegion(new Texture(darkOverlayPixmap));
        blankRegionP = darkOverlayRegion;
        darkOverlayPixmap.dispose();

        // The Skin reads its layout from uiskin.json straight from internal files and its
        // drawables from the managed uiskin atlas, which must be loaded by now.
        uiSkinAtlas = assetManager.get("data/GUI/WidgetSkin/uiskin.atlas", TextureAtlas.class);
        // One Skin under two names; dispose2 frees it once through uiSkin.
        uiSkin = uiSkinObject = new Skin(Gdx.files.internal("data/GUI/WidgetSkin/uiskin.json"), uiSkinAtlas);

        whiteFillTexture = assetManager.get("data/FightingScreen/WhiteFill.png", Texture.class);

        // Only audio queued by queueCoreAssets is fetched here; the battle music and two battle
        // sounds come later from loadMusicAndSounds.
        piratesMainMusic = assetManager.get("Audio/piratesMain.mp3", Music.class);
        defeatSound = assetManager.get("Audio/ExportedSFXStar/Defeat.mp3", Sound.class);

        // Battle and spell effect sounds, fetched with the same Sound type they were queued with.
        buildingHitSound = assetManager.get("Audio/BuildingHit.mp3", Sound.class);
        chestOpenSound = assetManager.get("Audio/ChestOpen.mp3", Sound.class);
        lightingSound = assetManager.get("Audio/lighting.mp3", Sound.class);
        anvilSound = assetManager.get("Audio/anvil.mp3", Sound.class);
        blizzardSound = assetManager.get("Audio/blizzard.mp3", Sound.class);
        tarjar1Sound = assetManager.get("Audio/tarjar1.mp3", Sound.class);
        tarjar2Sound = assetManager.get("Audio/tarjar2.mp3", Sound.class);
        hellfireSound = assetManager.get("Audio/hellfire.mp3", Sound.class);

        // Voice lines, seagull calls and emotes, fetched under the same file names queued earlier.
        buccaneerHmmSound = assetManager.get("Audio/buccaneerhmm1.mp3", Sound.class);
        buccaneerLaughSound = assetManager.get("Audio/buccaneerlaugh3.mp3", Sound.class);
        buccaneerSurprisedSound = assetManager.get("Audio/buccaneersurprised2.mp3", Sound.class);
        seagull1Sound = assetManager.get("Audio/seagull1.mp3", Sound.class);
        seagull2Sound = assetManager.get("Audio/seagull2.mp3", Sound.class);

        emotesAngrySound = assetManager.get("Audio/emotesSounds/emotesAngry.mp3", Sound.class);
        emotesClickSound = assetManager.get("Audio/emotesSounds/emotesClick.mp3", Sound.class);
        emotesCrySound = assetManager.get("Audio/emotesSounds/emotesCry.mp3", Sound.class);
        emotesLaughSound = assetManager.get("Audio/emotesSounds/emotesLaugh.mp3", Sound.class);
        emotesThumbsSound = assetManager.get("Audio/emotesSounds/emotesThumbs.mp3", Sound.class);

        skullCollectSound = assetManager.get("Audio/skullCollect.mp3", Sound.class);
        ouchSound = assetManager.get("Audio/ouch.mp3", Sound.class);
        catapultRockHitSound = assetManager.get("Audio/CatapultRockHit.mp3", Sound.class);
        fireballSound = assetManager.get("Audio/Fireball.mp3", Sound.class);
        collectJuiceStartSound = assetManager.get("Audio/collectJuiceStart.mp3", Sound.class);
        juiceDingSound = assetManager.get("Audio/JuiceDing.mp3", Sound.class);
        placeBuildingSound = assetManager.get("Audio/PlaceBuilding.mp3", Sound.class);
        gemDingSound = assetManager.get("Audio/ExportedSFXStar/GemDIng.mp3", Sound.class);
        goldCollectSound = assetManager.get("Audio/ExportedSFXStar/GoldCollect.mp3", Sound.class);
        goldDingSound = assetManager.get("Audio/ExportedSFXStar/GoldDing.mp3", Sound.class);
        victorySound = assetManager.get("Audio/ExportedSFXStar/Victory.mp3", Sound.class);
        archerEntranceSound = assetManager.get("Audio/ExportedSFXStar/ArcherEntance.mp3", Sound.class);
        horseEntranceSound = assetManager.get("Audio/ExportedSFXStar/horseEntrance.mp3", Sound.class);

        // Fetched as Music to match how it was queued.
        wavesShipMusic = assetManager.get("Audio/wavesShip.mp3", Music.class);
        // Warrior sounds; each path repeats its queued path character for character.
        buccaneerEntrySound = assetManager.get("Audio/warriorsSounds/buccaneerEntry.mp3", Sound.class);
        parrotEntrySound = assetManager.get("Audio/warriorsSounds/parrotEntry.mp3", Sound.class);
        parrotAttackSound = assetManager.get("Audio/warriorsSounds/parrotAttack.mp3", Sound.class);
        buccaneerShotSound = assetManager.get("Audio/warriorsSounds/buccaneerShot.mp3", Sound.class);
        seaGiantEntrySound = assetManager.get("Audio/warriorsSounds/seaGiantEntry.mp3", Sound.class);
        engineerEntrySound = assetManager.get("Audio/warriorsSounds/engineerEntry.mp3", Sound.class);
        engineerAttackSound = assetManager.get("Audio/warriorsSounds/engineerAttack.mp3", Sound.class);
        seaGiantHitSound = assetManager.get("Audio/warriorsSounds/seaGiantHit.mp3", Sound.class);
        demolitionistEntrySound = assetManager.get("Audio/warriorsSounds/demolitionistEntry.mp3", Sound.class);
        demolitionistAttackSound = assetManager.get("Audio/warriorsSounds/demolitionistAttack.mp3", Sound.class);
        bombardierEntrySound = assetManager.get("Audio/warriorsSounds/bombardierEntry.mp3", Sound.class);
        bombardierShotSound = assetManager.get("Audio/warriorsSounds/bombardierShot.mp3", Sound.class);
        marauderEntrySound = assetManager.get("Audio/warriorsSounds/marauderEntry.mp3", Sound.class);
        maradeurAttackSound = assetManager.get("Audio/warriorsSounds/maradeurAttack.mp3", Sound.class);
        piratesEntrySound = assetManager.get("Audio/warriorsSounds/piratesEntry.mp3", Sound.class);
        piratesAttackSound = assetManager.get("Audio/warriorsSounds/piratesAttack.mp3", Sound.class);
        cannoneerEntrySound = assetManager.get("Audio/warriorsSounds/cannoneerEntry.mp3", Sound.class);
        crabsEntrySound = assetManager.get("Audio/warriorsSounds/crabsEntry.mp3", Sound.class);
        turtleEntrySound = assetManager.get("Audio/warriorsSounds/turtleEntry.mp3", Sound.class);
        cannoneerShotSound = assetManager.get("Audio/warriorsSounds/cannoneerShot.mp3", Sound.class);
        harpoonerAttackSound = assetManager.get("Audio/warriorsSounds/harpoonerAttack.mp3", Sound.class);
        harpoonerEntrySound = assetManager.get("Audio/warriorsSounds/harpoonerEntry.mp3", Sound.class);
        skeletonsEntrySound = assetManager.get("Audio/warriorsSounds/skeletonsEntry.mp3", Sound.class);
        turtleShotSound = assetManager.get("Audio/warriorsSounds/turtleShot.mp3", Sound.class);

        // Card, reward and interface sounds, closing the audio bindings of this method.
        commonCardSound = assetManager.get("Audio/commonCard.mp3", Sound.class);
        goldFoundSound = assetManager.get("Audio/goldFound.mp3", Sound.class);
        buttonBumpSound = assetManager.get("Audio/buttonBump.mp3", Sound.class);
        cardFlapSound = assetManager.get("Audio/cardFlap.mp3", Sound.class);
        shipExplosionSound = assetManager.get("Audio/shipExplosion.mp3", Sound.class);
        rareCardSound = assetManager.get("Audio/rareCard.mp3", Sound.class);
        epicCardSound = assetManager.get("Audio/epicCard.mp3", Sound.class);
        legendaryCardSound = assetManager.get("Audio/legendaryCard.mp3", Sound.class);
        levelUpCelebrateSound = assetManager.get("Audio/levelUpCelebrate.mp3", Sound.class);
        levelUpDingSound = assetManager.get("Audio/levelUpDing.mp3", Sound.class);
        banditsAttackSound = assetManager.get("Audio/warriorsSounds/banditsAttack.mp3", Sound.class);
        banditsEntrySound = assetManager.get("Audio/warriorsSounds/banditsEntry.mp3", Sound.class);
        dragonAttackSound = assetManager.get("Audio/warriorsSounds/dragonAttack.mp3", Sound.class);
        dragonEntrySound = assetManager.get("Audio/warriorsSounds/dragonEntry.mp3", Sound.class);
        crabAttackSound = assetManager.get("Audio/warriorsSounds/crabAttack.mp3", Sound.class);
        hammerheadAttackSound = assetManager.get("Audio/warriorsSounds/hammerheadAttack.mp3", Sound.class);
        medusaShotSound = assetManager.get("Audio/warriorsSounds/medusaShot.mp3", Sound.class);
        mermaidShotSound = assetManager.get("Audio/warriorsSounds/mermaidShot.mp3", Sound.class);
        sharkAttackSound = assetManager.get("Audio/warriorsSounds/sharkAttack.mp3", Sound.class);
        skeletonsShotSound = assetManager.get("Audio/warriorsSounds/skeletonsShot.mp3", Sound.class);
        squidAttackSound = assetManager.get("Audio/warriorsSounds/squidAttack.mp3", Sound.class);
        sharpshooterAttackSound = assetManager.get("Audio/warriorsSounds/sharpshooterAttack.mp3", Sound.class);
        clickSound = assetManager.get("Audio/click.mp3", Sound.class);
        openPopupSound = assetManager.get("Audio/openPopup.mp3", Sound.class);
        closePopupSound = assetManager.get("Audio/closePopup.mp3", Sound.class);
        swordASound = assetManager.get("Audio/swordA.mp3", Sound.class);

        facebook = settingsAtlas.findRegion("facebook");
        twitter = settingsAtlas.findRegion("twitter");
        googlePlus = settingsAtlas.findRegion("googlePlus");
        like = settingsAtlas.findRegion("like");

        // plusSign comes from the settings atlas, while the check sign and check boxes just after
        // come from buttonsAtlas.
        plusSign = settingsAtlas.findRegion("plusSign");
        checkSign = buttonsAtlas.findRegion("CheckSign");
        checkBoxChecked = buttonsAtlas.findRegion("CheckBoxChecked");
        checkBoxUnchecked = buttonsAtlas.findRegion("CheckBoxUnChecked");

        outerLongBar = buttonsAtlas.findRegion("OuterLongBar");
        greenLongBar = buttonsAtlas.findRegion("GreenLongBar");
        outerCircle = buttonsAtlas.findRegion("OuterCircle");
        innerCircle = buttonsAtlas.findRegion("InnerCircle");
        notificationBtnBg = buttonsAtlas.findRegion("notificationBtnBg");

        // A new helper on every run, replacing any earlier one.
        auxHelper = new SpineHelper();

        // Replaces the static cache with a new empty map, dropping whatever it held.
        regionCache = new HashMap<String, TextureRegion>();

        square = storeAtlas.findRegion("Square");
        specialOfferSquare = storeAtlas.findRegion("specialOfferSquare");
        priceTag = storeAtlas.findRegion("PriceTag");
        gold3 = storeAtlas.findRegion("gold3");
        gold2 = storeAtlas.findRegion("gold2");
        gold1 = storeAtlas.findRegion("gold1");
        item6 = storeAtlas.findRegion("item6");
        item5 = storeAtlas.findRegion("item5");
        item4 = storeAtlas.findRegion("item4");
        item3 = storeAtlas.findRegion("item3");
        item2 = storeAtlas.findRegion("item2");
        item1 = storeAtlas.findRegion("item1");
        // The store atlas's ribbon region; ribbonPatch is a separate asset, the ribbon patch of
        // buttonsAtlas.
        storeRibbon = storeAtlas.findRegion("ribbon");
        specialTag = storeAtlas.findRegion("specialTag");
        tube = storeAtlas.findRegion("Tube");
        batWingsDown = storeAtlas.findRegion("BatWingsDown");
        batWingsUp = storeAtlas.findRegion("BatWingsUp");
        frontBarrels = storeAtlas.findRegion("FrontBarrels");
        pot = storeAtlas.findRegion("Pot");
        shelf1 = storeAtlas.findRegion("Shelf1");
        shelf2 = storeAtlas.findRegion("Shelf2");
        spider = storeAtlas.findRegion("Spider");
        table = storeAtlas.findRegion("Table");
        ticket = storeAtlas.findRegion("Ticket");
        wall = storeAtlas.findRegion("Wall");

        barFillBlue = selectTroopsAtlas.findRegion("bar_fillBlue");
        barFillOrange = selectTroopsAtlas.findRegion("bar_fillOrange");
        barFrame = selectTroopsAtlas.findRegion("bar_frame");
        rateUsStarChecked = selectTroopsAtlas.findRegion("RateUsStarChecked");
        rateUsStarUnchecked = selectTroopsAtlas.findRegion("RateUsStarUnChecked");
        // The rating popup reads these aliases: the unchecked star goes to starRegion and the
        // checked one to starCheckedRegion.
        starRegion = rateUsStarUnchecked;
        starCheckedRegion = rateUsStarChecked;

        // The approval boxes come from buttonsAtlas, unlike the selectTroopsAtlas lookups around
        // them.
        approvalBoxPatch = buttonsAtlas.createPatch("approvalBox");
        opacityApprovalBoxPatch = buttonsAtlas.createPatch("opacityApprovalBox");
        shopIcon = selectTroopsAtlas.findRegion("shopIcon");
        cardSelectedBase = selectTroopsAtlas.findRegion("cardSelectedBase");
        cardSelectedBaseSmall = selectTroopsAtlas.findRegion("cardSelectedBaseSmall");
        plus = selectTroopsAtlas.findRegion("plus");

        minus = selectTroopsAtlas.findRegion("minus");
        powder = selectTroopsAtlas.findRegion("powder");
        brokenWood = selectTroopsAtlas.findRegion("brokenWood");
        attackCapacity = selectTroopsAtlas.findRegion("attackCapacity");
        tank1 = selectTroopsAtlas.findRegion("tank1");
        tank2 = selectTroopsAtlas.findRegion("tank2");
        tank3 = selectTroopsAtlas.findRegion("tank3");
        tank4 = selectTroopsAtlas.findRegion("tank4");
        tank5 = selectTroopsAtlas.findRegion("tank5");
        tank6 = selectTroopsAtlas.findRegion("tank6");
        tank7 = selectTroopsAtlas.findRegion("tank7");
        soldier1 = selectTroopsAtlas.findRegion("soldier1");
        soldier2 = selectTroopsAtlas.findRegion("soldier2");
        soldier3 = selectTroopsAtlas.findRegion("soldier3");
        soldier4 = selectTroopsAtlas.findRegion("soldier4");
        soldier5 = selectTroopsAtlas.findRegion("soldier5");
        soldier6 = selectTroopsAtlas.findRegion("soldier6");
        soldier7 = selectTroopsAtlas.findRegion("soldier7");
        archer1 = selectTroopsAtlas.findRegion("archer1");
        archer2 = selectTroopsAtlas.findRegion("archer2");
        archer3 = selectTroopsAtlas.findRegion("archer3");
        archer4 = selectTroopsAtlas.findRegion("archer4");
        archer5 = selectTroopsAtlas.findRegion("archer5");
        archer6 = selectTroopsAtlas.findRegion("archer6");
        archer7 = selectTroopsAtlas.findRegion("archer7");
        commanderM1 = selectTroopsAtlas.findRegion("commander_m1");
        commanderM2 = selectTroopsAtlas.findRegion("commander_m2");
        commanderM3 = selectTroopsAtlas.findRegion("commander_m3");
        commanderM4 = selectTroopsAtlas.findRegion("commander_m4");
        commanderM5 = selectTroopsAtlas.findRegion("commander_m5");
        commanderM6 = selectTroopsAtlas.findRegion("commander_m6");
        commanderM7 = selectTroopsAtlas.findRegion("commander_m7");
        commanderF1 = selectTroopsAtlas.findRegion("commander_f1");
        // Second lookup of commander_f1; it yields the same region object as commanderF1.
        commanderF1Copy = selectTroopsAtlas.findRegion("commander_f1");
        commanderF3 = selectTroopsAtlas.findRegion("commander_f3");
        commanderF4 = selectTroopsAtlas.findRegion("commander_f4");
        commanderF5 = selectTroopsAtlas.findRegion("commander_f5");
        commanderF6 = selectTroopsAtlas.findRegion("commander_f6");
        commanderF7 = selectTroopsAtlas.findRegion("commander_f7");
        sorceress1 = selectTroopsAtlas.findRegion("sorceress1");
        sorceress2 = selectTroopsAtlas.findRegion("sorceress2");
        sorceress3 = selectTroopsAtlas.findRegion("sorceress3");
        sorceress4 = selectTroopsAtlas.findRegion("sorceress4");
        sorceress5 = selectTroopsAtlas.findRegion("sorceress5");
        sorceress6 = selectTroopsAtlas.findRegion("sorceress6");
        sorceress7 = selectTroopsAtlas.findRegion("sorceress7");
        horseman1 = selectTroopsAtlas.findRegion("horseman1");
        horseman2 = selectTroopsAtlas.findRegion("horseman2");
        horseman3 = selectTroopsAtlas.findRegion("horseman3");
        horseman4 = selectTroopsAtlas.findRegion("horseman4");
        horseman5 = selectTroopsAtlas.findRegion("horseman5");
        horseman6 = selectTroopsAtlas.findRegion("horseman6");
        horseman7 = selectTroopsAtlas.findRegion("horseman7");
        elephant1 = selectTroopsAtlas.findRegion("elephant1");
        elephant2 = selectTroopsAtlas.findRegion("elephant2");
        elephant3 = selectTroopsAtlas.findRegion("elephant3");
        elephant4 = selectTroopsAtlas.findRegion("elephant4");
        elephant5 = selectTroopsAtlas.findRegion("elephant5");
        elephant6 = selectTroopsAtlas.findRegion("elephant6");
        elephant7 = selectTroopsAtlas.findRegion("elephant7");

        exitButton = selectTroopsAtlas.findRegion("exitButton");
        returnButton = selectTroopsAtlas.findRegion("returnButton");
        createOrderArrow = selectTroopsAtlas.findRegion("createOrderArrow");
        ghost = selectTroopsAtlas.findRegion("ghost");
        info = selectTroopsAtlas.findRegion("info");
        removeTroop = selectTroopsAtlas.findRegion("removeTroop");
        arena = selectTroopsAtlas.findRegion("arena");
        gold = selectTroopsAtlas.findRegion("gold");
        collectible = selectTroopsAtlas.findRegion("collectible");
        // Copies gemsIcon bound earlier in this method; the copy has to stay after that assignment
        // or it would copy null on a first run.
        gemsIconAlias = gemsIcon;
        foodIcon = selectTroopsAtlas.findRegion("foodIcon");
        bigTextBox = selectTroopsAtlas.findRegion("bigTextBox");
        itemGlowRed = selectTroopsAtlas.findRegion("ItemGlowRed");

        cardsHolderWoodPatch = selectTroopsAtlas.createPatch("cardsHolderWood");
        cardsHolderBlackBoardPatch = selectTroopsAtlas.createPatch("cardsHolderBlackBoard");

        rank0 = selectTroopsAtlas.findRegion("rank0");
        rank1 = selectTroopsAtlas.findRegion("rank1");
        rank2 = selectTroopsAtlas.findRegion("rank2");
        rank3 = selectTroopsAtlas.findRegion("rank3");
        rank4 = selectTroopsAtlas.findRegion("rank4");
        rank5 = selectTroopsAtlas.findRegion("rank5");
        rank6 = selectTroopsAtlas.findRegion("rank6");
        rank7 = selectTroopsAtlas.findRegion("rank7");
        rank8 = selectTroopsAtlas.findRegion("rank8");

        // Built after the nine lookups so the list holds their regions; index n is rankN, nine
        // entries from 0 to 8.
        rankRegions = new ArrayList<>(Arrays.asList(rank0, rank1, rank2, rank3, rank4, rank5, rank6, rank7, rank8));

        powderBarBG = selectTroopsAtlas.findRegion("powderBarBG");
        powderBarFG = selectTroopsAtlas.findRegion("powderBarFG");
        powderBarFill = selectTroopsAtlas.findRegion("powderBarFill");
        powderBarWhiteBorder = selectTroopsAtlas.findRegion("powderBarWhiteBorder");

        hourglass = selectTroopsAtlas.findRegion("hourglass");
        scoreBoard = selectTroopsAtlas.findRegion("scoreBoard");
        // The minimap background is a nine-patch named minimapbg, unlike the single regions around
        // it.
        minimapPatch = selectTroopsAtlas.createPatch("minimapbg");
        blueUnitMinimap = selectTroopsAtlas.findRegion("blueUnitMinimap");
        redUnitMinimap = selectTroopsAtlas.findRegion("redUnitMinimap");
        blueTowerMinimap = selectTroopsAtlas.findRegion("blueTowerMinimap");
        redTowerMinimap = selectTroopsAtlas.findRegion("redTowerMinimap");
        blueShipMinimap = selectTroopsAtlas.findRegion("blueShipMinimap");
        redShipMinimap = selectTroopsAtlas.findRegion("redShipMinimap");
        redSkull = selectTroopsAtlas.findRegion("redSkull");
        blueSkull = selectTroopsAtlas.findRegion("blueSkull");

        battleHpBarFrame = selectTroopsAtlas.findRegion("battleHpBarFrame");
        battleHpBarBg = selectTroopsAtlas.findRegion("battleHpBarBg");

        blueBattleHpBarFill = selectTroopsAtlas.findRegion("blueBattleHpBarFill");
        redBattleHpBarFill = selectTroopsAtlas.findRegion("redBattleHpBarFill");

        toggleMapOff = selectTroopsAtlas.findRegion("toggleMapOff");
        toggleMapOn = selectTroopsAtlas.findRegion("toggleMapOn");

        // Main screen regions for platform menus, loader, building bubble, clocks and islands.
        collectibles = mainScreenAtlas.findRegion("Collectibles");
        googlePlay = mainScreenAtlas.findRegion("googlePlay");
        leaderboard = mainScreenAtlas.findRegion("Leaderboard");
        achievement = mainScreenAtlas.findRegion("Achievement");

        iosMenu = mainScreenAtlas.findRegion("iosMenu");
        iosLeaderboard = mainScreenAtlas.findRegion("iosLeaderboard");
        iosAchievements = mainScreenAtlas.findRegion("iosAchievements");
        loader = mainScreenAtlas.findRegion("Loader");

        buildingBubblePatch = mainScreenAtlas.createPatch("buildingBubble");
        buildingBubbleShtuty = mainScreenAtlas.findRegion("buildingBubbleShtuty");
        clock = mainScreenAtlas.findRegion("clock");
        clockHand = mainScreenAtlas.findRegion("clockHand");
        healthBar = mainScreenAtlas.findRegion("healthBar");
        star = mainScreenAtlas.findRegion("star");
        woodbar = mainScreenAtlas.findRegion("Woodbar");
        islandTreasure = mainScreenAtlas.findRegion("IslandTreasure");
        islandMonkey = mainScreenAtlas.findRegion("IslandMonkey");
        islandInferno = mainScreenAtlas.findRegion("IslandInferno");
        islandFrozen = mainScreenAtlas.findRegion("IslandFrozen");
        islandSkull = mainScreenAtlas.findRegion("IslandSkull");
        tip = mainScreenAtlas.findRegion("tip");

        // Upgrade screen regions: the platform, a time frame patch and the stat icons.
        platform = upgradeScreenAtlas.findRegion("platform");
        timeFramePatch = upgradeScreenAtlas.createPatch("timeFrame");

        attackDamage = upgradeScreenAtlas.findRegion("AttackDamage");
        attackSpeed = upgradeScreenAtlas.findRegion("AttackSpeed");
        dps = upgradeScreenAtlas.findRegion("DPS");
        health = upgradeScreenAtlas.findRegion("Health");
        movementSpeed = upgradeScreenAtlas.findRegion("MovementSpeed");
        radius = upgradeScreenAtlas.findRegion("Radius");
        range = upgradeScreenAtlas.findRegion("Range");
        utility = upgradeScreenAtlas.findRegion("Utility");
        targets = upgradeScreenAtlas.findRegion("Targets");
        troopCount = upgradeScreenAtlas.findRegion("TroopCount");
        glowBall = upgradeScreenAtlas.findRegion("glowBall");
        watch = upgradeScreenAtlas.findRegion("watch");
        arrow = upgradeScreenAtlas.findRegion("arrow");
        trumpet = upgradeScreenAtlas.findRegion("Trumpet");
        bg = upgradeScreenAtlas.findRegion("BG");
        heart = upgradeScreenAtlas.findRegion("heart");
        leafFall = upgradeScreenAtlas.findRegion("leafFall");
        snowFlake = upgradeScreenAtlas.findRegion("snowFlake");
        nameInputFrame = upgradeScreenAtlas.findRegion("nameInputFrame");
        nameInputSelection = upgradeScreenAtlas.findRegion("nameInputSelection");
        nameInputCursor = upgradeScreenAtlas.findRegion("nameInputCursor");
        attackBarFill1 = upgradeScreenAtlas.findRegion("attackBarFill1");
        attackBarFill2 = upgradeScreenAtlas.findRegion("attackBarFill2");
        attackBarFill3 = upgradeScreenAtlas.findRegion("attackBarFill3");
        attackBarFrame = upgradeScreenAtlas.findRegion("attackBarFrame");
        emptyAttackBarBg = upgradeScreenAtlas.findRegion("emptyAttackBarBG");
        greenBackground = upgradeScreenAtlas.findRegion("greenBackground");
        pageButton = upgradeScreenAtlas.findRegion("pageButton");
        warMedal = upgradeScreenAtlas.findRegion("warMedal");
        warShield = upgradeScreenAtlas.findRegion("warShield");

        // Unit and spell card art; names are looked up exactly as written, including capitals.
        bandit = cardsAtlas.findRegion("Bandit");
        big = cardsAtlas.findRegion("Big");
        bomber = cardsAtlas.findRegion("Bomber");
        captain = cardsAtlas.findRegion("Captain");
        crab = cardsAtlas.findRegion("Crab");
        female = cardsAtlas.findRegion("Female");
        giant = cardsAtlas.findRegion("Giant");
        gunman = cardsAtlas.findRegion("Gunman");
        hammerHead = cardsAtlas.findRegion("HammerHead");
        harpooner = cardsAtlas.findRegion("Harpooner");
        mediumTank = cardsAtlas.findRegion("MediumTank");
        mermaid = cardsAtlas.findRegion("Mermaid");
        normal = cardsAtlas.findRegion("Normal");

        fireball = cardsAtlas.findRegion("Fireball");
        piratesSpawner = cardsAtlas.findRegion("piratesSpawner");
        crabSpawner = cardsAtlas.findRegion("crabSpawner");
        buccaneerSpawner = cardsAtlas.findRegion("buccaneerSpawner");
        skeletonsSpawner = cardsAtlas.findRegion("skeletonsSpawner");

        tarJar = cardsAtlas.findRegion("TarJar");
        hellfire = cardsAtlas.findRegion("Hellfire");
        anvil = cardsAtlas.findRegion("Anvil");
        iceball = cardsAtlas.findRegion("Iceball");
        lighting = cardsAtlas.findRegion("Lighting");
        sharkMan = cardsAtlas.findRegion("SharkMan");
        skeleton = cardsAtlas.findRegion("Skeleton");
        snakeGirl = cardsAtlas.findRegion("SnakeGirl");
        squid = cardsAtlas.findRegion("Squid");
        suicideUnit = cardsAtlas.findRegion("SuicideUnit");

        turtle = cardsAtlas.findRegion("Turtle");
        airBalloon = cardsAtlas.findRegion("AirBaloon");
        airDragon = cardsAtlas.findRegion("AirDragon");
        blimp = cardsAtlas.findRegion("Blimp");
        eagle = cardsAtlas.findRegion("Eagle");
        earthDragon = cardsAtlas.findRegion("EarthDragon");
        engineer = cardsAtlas.findRegion("Engineer");
        fireDragon = cardsAtlas.findRegion("FireDragon");
        flyingBomb = cardsAtlas.findRegion("FlyingBomb");
        iceDragon = cardsAtlas.findRegion("IceDragon");
        parrot = cardsAtlas.findRegion("Parrot");
        flare = cardsAtlas.findRegion("Flare");
        blizzard = cardsAtlas.findRegion("blizzard");

        comingSoon = cardsAtlas.findRegion("ComingSoon");
        cardFrameBottom = cardsAtlas.findRegion("cardFrameBottom");
        cardFrame = cardsAtlas.findRegion("cardFrame");
        cardFrameTop = cardsAtlas.findRegion("cardFrameTop");
        legendaryCardFrameTop = cardsAtlas.findRegion("legendaryCardFrameTop");
        frame = cardsAtlas.findRegion("frame");

        // Ship pieces, read from the ship atlas queued in queueCoreAssets.
        backWall = shipAtlas.findRegion("backWall");
        captainFloor = shipAtlas.findRegion("captainFloor");
        captainTop = shipAtlas.findRegion("captainTop");
        captainRoom = shipAtlas.findRegion("captainRoom");
        cannonLeft = shipAtlas.findRegion("cannonLeft");
        cannonRight = shipAtlas.findRegion("cannonRight");
        floor = shipAtlas.findRegion("floor");
        front = shipAtlas.findRegion("front");
        frontEnd = shipAtlas.findRegion("frontEnd");
        nose1 = shipAtlas.findRegion("nose1");
        nose2 = shipAtlas.findRegion("nose2");
        nose3 = shipAtlas.findRegion("nose3");
        noseTip = shipAtlas.findRegion("noseTip");
        railing = shipAtlas.findRegion("railing");
        captainsPlace = shipAtlas.findRegion("captainsPlace");
        captainsWheel = shipAtlas.findRegion("captainsWheel");
        // slotCount sizes the array and bounds the loop: i = 0 looks up flag1 and i = 5 looks up
        // flag6.
        flagRegions = new TextureRegion[slotCount];
        for (int i = 0; i < slotCount; i++)
        {
            flagRegions[i] = shipAtlas.findRegion("flag" + (i + 1));
        }
    }

    /**
     * Load music and sounds. This method will block until everything is loaded
     */
    public void loadMusicAndSounds()
    {
        // Queues four battle assets on the shared manager; anything else still queued at this
        // point also finishes inside the loop below.
        assetManager.load("Audio/fightMusic.mp3", Music.class);
        assetManager.load("Audio/ExportedSFXStar/PreBattle.mp3", Music.class);
        assetManager.load("Audio/explosion.mp3", Sound.class);
        assetManager.load("Audio/kiball.mp3", Sound.class);

        // Each pass calls update twice, once in the condition and once in the body, so loading
        // advances two steps per iteration and the calling thread does nothing else until the
        // queue is empty.
        while (assetManager.update() != true)
            assetManager.update();

        // After the loop the four assets are loaded, so these gets find them.
        fightMusic = assetManager.get("Audio/fightMusic.mp3", Music.class);
        preBattleMusic = assetManager.get("Audio/ExportedSFXStar/PreBattle.mp3", Music.class);
        explosionSound = assetManager.get("Audio/explosion.mp3", Sound.class);
        kiballSound = assetManager.get("Audio/kiball.mp3", Sound.class);

        // Goes through PiratesGame.instance rather than this.game, so the static game instance
        // must be set; it runs only after the four fields above are assigned.
        PiratesGame.instance.screenCycle.loadFightSounds();
    }

    /**
     * True once everything queued has loaded.
     */
    public boolean isLoaded()
    {
        // isFinished only inspects the queue; it neither advances loading nor runs
        // finishAllLoading, so true here does not mean the fields are bound.
        return assetManager.isFinished();
    }

    /**
     * Tell the assets manager to progress asset loading.
     * 
     * @return loading progress 0.0 - 1.0 (0% to 100%)
     */
    public float getLoadProgress()
    {
        // Each call runs one update step. On the call where update reports the queue empty,
        // finishAllLoading binds fields and builds fonts before 1.0 is returned; update keeps
        // reporting done afterwards, so a caller that keeps polling runs finishAllLoading again
        // each time.
        if (assetManager.update() == true)
        {
            finishAllLoading();
            return 1.0f;
        }

        // The manager's loaded share of the queue, between 0 and 1; with 30 of 120 assets done it
        // is about 0.25.
        return assetManager.getProgress();
    }

    /**
     * Runs three steps in fixed order: field binding from atlases and audio, the onLoadComplete
     * hook, then font generation. Because fonts come last, every font field is still null during
     * onLoadComplete on a first load.
     */
    public void finishAllLoading()
    {
        loadAtlases();
        onLoadComplete();
        loadFonts();
    }

    /**
     * Empty hook between atlas binding and font generation; an override sees atlas and sound
     * fields set but no fonts yet.
     */
    public void onLoadComplete()
    {

    }

    /**
     * Generates every font from one FreeType generator and one shared parameter object, then frees
     * the generator. createFont sets size, border, shadow and renderCount on params and leaves
     * them there, so values set between calls last only until the next createFont. Sizes through
     * createFont come out at three quarters: 22 → 17, 24 → 18, 26 → 20, 28 → 21, 30 → 23, 32 → 24,
     * 38 → 29, 42 → 32.
     */
    public void loadFonts()
    {
        // The font file depends on the stored preference read under the key sp_lng; FontPaths
        // turns that value into the internal path opened here.
        FreeTypeFontGenerator gen = new FreeTypeFontGenerator(Gdx.files.internal(FontPaths.getFontPath(EncryptedPrefs.getString2("sp_lng"))));
        FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // Linear filtering for minification and magnification; no later line changes it, so every
        // font below uses it.
        params.minFilter = TextureFilter.Linear;
        params.magFilter = TextureFilter.Linear;
        params.gamma = 1;
        params.borderGamma = 1f;

        // Made before the spacing and shadow lines below, so it gets only the filters and gamma
        // plus what createFont sets.
        font24 = createFont(24, params, gen);

        // spaceX and spaceY of 0 carry over to every later font; renderCount, borderWidth,
        // shadowColor and the shadow offsets set just after are written again by createFont on
        // each of its calls.
        params.spaceX = 0;
        params.spaceY = 0;
        params.renderCount = 1;
        params.borderWidth = 1;
        params.shadowColor = Color.BLACK;
        params.shadowOffsetX = 2;
        params.shadowOffsetY = 2;

        // 30 → 23 px with 2 px shadows because 30 is above 28; 22, 26 and 28 → 17, 20 and 21 px
        // with 1 px shadows.
        font30 = createFont(30, params, gen);
        font22 = createFont(22, params, gen);
        font26 = createFont(26, params, gen);
        font28 = createFont(28, params, gen);

        // 32, 38 and 42 → 24, 29 and 32 px, all with 2 px shadows.
        font32 = createFont(32, params, gen);
        font38 = createFont(38, params, gen);
        font42 = createFont(42, params, gen);
        font42Alias = font42;

        // font110 skips createFont: size 110 is used as is, the shadow offsets become 5, and the
        // 0.7 border width and near-black border and shadow colours are the ones left by the
        // createFont(42) call.
        params.size = 110;
        params.shadowOffsetX = 5;
        params.shadowOffsetY = 5;
        // The generator's pixel height is not set again here; createFont(42) last scaled it to 32.
        font110 = (BitmapFont) gen.generateFont(params);       
        params.size = 26;
        params.color = Color.GREEN;
       
        // Role names point at sized fonts: font and buttonFont use font32, labelFont and whiteFont
        // font28, titleFont font42. They are the same objects, so changing the scale or colour of
        // one changes every name that shares it.
        font28Alias = font28;
        font = font32;
        buttonFont = font32;
        labelFont = font28;
        titleFont = font42;
        whiteFont = font28;

     // font with yellow text and red border
        params.size = (int) Math.ceil(26 * 0.75f);
        // Border width 2 instead of createFont's 0.7 and an explicit red border colour; the shadow
        // colour is still the near-black left by createFont.
        params.borderWidth = 2;
        params.borderColor = new Color(0.77254902f, 0.07058824f, 0.07058824f, 1);
        // The only fill colour set before a generation; the fonts above were generated with
        // params.color untouched.
        params.color = new Color(0.98823529f, 1f, 0.12941176f, 1);
        // Generated directly so the red border is kept. The pixel size matches what createFont
        // derives from 26: ceil(26 × 0.75) = 20, with shadow offsets of 1 because 26 is not above 28.
        params.shadowOffsetX = 1;
        params.shadowOffsetY = 1;
        // Scales the generator to the 20 px size set above, as createFont does for its own
        // adjusted size.
        gen.scaleForPixelHeight(params.size);
        yellowBorderFont = (BitmapFont) gen.generateFont(params);
             
        // Freed once the last font is generated; the generated fonts stay in use after this, and
        // dispose2 frees them separately.
        gen.dispose();
    }

    /**
     * Returns a 1×1 white texture, creating it on the first call and returning the same object
     * afterwards. It is separate from the managed whiteFillTexture and freed in dispose2. Like any
     * Texture creation, the first call needs the GL context.
     */
    public Texture getWhiteTexture()
    {
        if (whitePixelTexture == null)
        {
            // RGBA8888 with its single pixel filled white at full alpha.
            Pixmap pixmap = new Pixmap(1, 1, Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fillRectangle(0, 0, 1, 1);
            whitePixelTexture = new Texture(pixmap);
            // The pixel is uploaded when the Texture is built, so the pixmap is released at once.
            pixmap.dispose();
        }

        return whitePixelTexture;
    }

    /**
     * Frees what the manager owns first, then what the class built itself. Fields keep their
     * references and the static instance still points here, so nothing may draw with these assets
     * after the call.
     */
    public void dispose2()
    {
        // Disposes every asset the manager loaded: the atlases, and with them the page textures
        // all regions and patches draw from, the WhiteFill texture, sounds and music.
        assetManager.dispose();

        // The shadow and overlay textures were built from pixmaps outside the manager;
        // blankRegionP shares the overlay region, so it needs no separate disposal.
        if (shadowRegion != null && shadowRegion.getTexture() != null)
        {
            shadowRegion.getTexture().dispose();
        }

        if (darkOverlayRegion != null && darkOverlayRegion.getTexture() != null)
        {
            darkOverlayRegion.getTexture().dispose();
        }

        // Null when getWhiteTexture was never called.
        if (whitePixelTexture != null)
        {
            whitePixelTexture.dispose();
        }

        // Generated fonts and the skin are not owned by the manager either.
        if (uiSkin != null)
        {
            uiSkin.dispose();
        }
        // Only the sized fields are disposed; font42Alias, font28Alias and the role names share
        // these objects, so disposing them too would free one font twice.
        disposeFont(font24);
        disposeFont(font22);
        disposeFont(font26);
        disposeFont(font28);
        disposeFont(font30);
        disposeFont(font32);
        disposeFont(font38);
        disposeFont(font42);
        disposeFont(font110);
        // yellowBorderFont is its own object, so it is freed separately.
        disposeFont(yellowBorderFont);
    }

    /**
     * The null check covers dispose2 running before loadFonts, when the font fields have not been
     * generated.
     */
    private void disposeFont(BitmapFont f)
    {
        if (f != null)
        {
            f.dispose();
        }
    }
}
