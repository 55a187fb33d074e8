package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Models.User.DailyChestPrizeModel;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

import java.util.ArrayList;

/**
 * Strut-like class to hold the game consts data
 */

public class ConstsData extends VersionedData
{
	//
	// *********************************************************************  [ACAN] !!! (application constants) !!! ****************************************
	//

	//----------------------------------------------------------------    Battle     -----------------------------------------------------------------

	public Long CAN_USE_FRIEND_COMMANDER_TIME = 24 * 60 * 60 * 1000L;
	/**
	 * 60 * 1000L = 60,000 ms, one minute. The L makes the product a long.
	 */
	public Long ADRENALINE_RUSH_START_TIME = 60 * 1000L;
	/**
	 * 30,000 ms, 30 seconds.
	 */
	public Long TIME_FOR_STRESS = 30000L;
	/**
	 * 10,000 ms, 10 seconds.
	 */
	public Long BIG_COUNT_DOWN_TIME = 10000L;
	public Float ADRENALINE_RUSH_ELIXIR_MULTIPLIER = 2.0f;
	/**
	 * Elixir accrues at 0.3571 per second. Filling from START_BATTLE_ELIXIR (5) to MAX_ELIXIR (10)
	 * takes about 14 s, or about 7 s with the x2 multiplier.
	 */
	public Float ELIXIR_PER_SECOND = 0.3571f;
	/**
	 * Given in seconds, while the Long times above are in milliseconds.
	 */
	public Float OVER_TIME_AMOUNT_SECONDS = 60.0f;
	/**
	 * Factors below 1 shrink outpost HP. The first three battles use 0.6 and the fourth uses 0.8.
	 */
	public Float FIRST_THREE_BATTLES_OUTPOST_HP_FACTOR = 0.6f;
	public Float FOURTH_BATTLE_OUTPOST_HP_FACTOR = 0.8f;
	public Integer BATTLE_TO_FIRST_SEE_REFRESH_DECK_BTN = 3;
	/**
	 * A primitive float, unlike the boxed neighbours, so it always has a value and cannot be null.
	 */
	public float MAX_ELIXIR = 10.0f;
	public Boolean IS_VALENTINE = false;

	//-----------------------------------------------------------------    Server    -----------------------------------------------------------------

	public Boolean REPORT_ERRORS_TO_SERVER = false;
	public Boolean IS_GLOBAL_CHAT_AVAILABLE = false;
	public boolean IS_SOCKET_IO_ENABLED_V1 = true;
	public boolean USE_CLANS = false;

	//-----------------------------------------------------------------       AI           -----------------------------------------------------------------
	public float AI_TIME_FOR_DECISION = 0.002f;
	public double ENEMIES_VERSION = 0.6;
	/**
	 * Real and bot enemies together give 6.
	 */
	public int REAL_ENEMIES_AMOUNT = 3;
	public int BOT_ENEMIES_AMOUNT  = 3;
	public float SECONDS_BEFORE_BARBARIANS_ATTACK_STARTS = 6;
	public float SEC_TO_START_REPLAY = 4;
	public long REVENGE_TROPHY_PRIZE = 7;
	public long TUTORIAL_BARBARIANS_TROPHIES = 13;
	public long WAR_CLAN_TROPHIES = 0;
	public long WAR_ATTACK_SHIELD_TIME = 3;		// in seconds

	//----------------------------------------------------------------    Debug      -----------------------------------------------------------------

	public boolean DEBUG_SYNC_RESOURCES_BESIDES_BATTLE = false;

	//------------------------------------------------------------   Configuration      -----------------------------------------------------------------

	/**
	 * % of gold from each available store, that user pays per war+arena battles
	 */
	public float ARENA_BATTLE_COST_GOLD_PERCENT = 0.01f;
	
	 /**
     * Pixmap max size
     */
    public int PIXMAP_MAX_SIZE_WIDTH = 2048;
    public int PIXMAP_MAX_SIZE_HEIGHT = 2048;
    
	//------------------------------------------------------------   Scheduled Events      -----------------------------------------------------------------
    
	/**
     * The time to wait in pause to restart game entirely
     */
    public float TIME_TO_RESTART_GAME_AFTER_PAUSE_MINUTES = 3.0f;
    
    
    /**
     * The time between clan updates
     */
    public float TIME_BETWEEN_CLAN_UPDATE_MINUTES = 1.0f;
    
    /**
     * The time the user has to survive before the barbarians start attacking
     */
    public float MINUTES_BEFORE_BARBARIANS_CAN_ATTACK = 2.0f;
    
    /**
     * The time to wait in between barbarians attacks 
     */
    public float MINUTES_BETWEEN_BARBARIAN_ATTACKS = 30.0f;
    
    /**
     * The change of the barbarians not to attack each minute 
     */
    public float CHANCE_THE_BARBARIANS_WONT_ATTACK_THIS_MINUTE = 0.5f;
	
	//-----------------------------------------------------------------     General     -----------------------------------------------------------------
    
    /*
     * The dead buildings multiply factor (this multiplies the buildings level + 1)
     */
    public  int DEAD_BUILDINGS_DEFENED_REWARD_FACTOR = 1;
    
    /*
     * The dead buildings minimum defend reward
     */
    public int DEAD_BUILDINGS_DEFENED_MIN_REWARD = 2;

    public int ASK_FOR_RANKUS_LEVEL_DELTA = 2;

    public int ASK_FOR_LIKEUS_LEVEL_DELTA = 4;

	/**
     * The trophies limit
     */
    public  int MAX_TROPHIES_AMOUNT = 3000 ;
    
    /**
     * How much upper/lower trophies a new trophies opponent will be chosen
     */
    public int NEW_TROPHIES_OPPONENTS_DIFF = 200;
    
    /**
     * The number of trophies left to fix to get to the next level
     */
    public int MAX_TROPHIES = 39;

    public int MIN_TROPHIES = 3;

    /**
     * The GEM to food amount ratio when it comes to buying resources
     */
    public int GEM_TO_FOOD = 100;
    
    /**
     * The GEM to gold amount ratio when it comes to buying resources
     */
    public int GEM_TO_GOLD = 80;

    public int GEM_TO_LUCKY_COINS = 200;
    
    /**
     * The minimum level for a character
     */
    public Integer MIN_CHARACTER_LEVEL = 1;
    
    /**
     * The number of troops that will be added to a team right at the start of a battle
     */
    public float START_BATTLE_ELIXIR = 5;
    
    /**
     * The number of MS remaining in battle with which the battle time starts to tick 
     */
    public Long BATTLE_TIME_START_MILLIS = 45 * 1000L;
    
    /**
     * Set the amount of old trophies needed to get 1 ambrosia.
     */
    public Float OLD_TROPHIES_TO_AMBROSIA = 15f;
    
    /**
     * Set the amount of old trophies needed to get 1 Legendary item.
     */
    public Float OLD_TROPHIES_TO_LEGENDARY = 75f;
    
    /**
     * Max user level
     */
    public  int MAX_USER_LEVEL = 78;

    /**
     * Max building level
     */
    public  int BUILDING_MAX_LEVEL = 20;
    
    /**
     * Max warriors level
     */
    public Integer MAX_CHARACTER_LEVEL = 30;

    /***
     * The amount of time in seconds to put user in peace from being attacked after a battle.
     */
    public long USER_SHIELD_TIMEOUT_SECONDS = 60;
    
    
    /***
     * How much time to take from enemy's shield time after attacking it
     */
    public long SHIELD_TIME_REDUCTION_FOR_ATTACK = 3;
    
    
    /***
     * The amount of time in hours to put user in peace from being attacked.
     */
    public long SHIELD_DURATION_HOURS = 9;
    
    /**
     * How much levels should the user reach till an ad will be shown. 0 for disabling the ads
     */
    public int SHOW_ADS_EACH_X_LEVELS = 3;
    
    public  String GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=APP_ID" ;
    public  String ITUNES_URL = "https://itunes.apple.com/us/app/example-app/idAPP_ID?ls=1&mt=8"  ;
    
    //------------------------------------------------------------------  Optimization  --------------------------------------------------------------
    
    public float NEXT_ENEMY_PRICE_BY_GOLD_CAP_FACTOR = 0.018f;
    public double BUILDING_UPGRADE_CANCEL_COMPENSATION_FACTOR = 0.5;
    /**
     * 60 minutes, one hour.
     */
    public int TIME_FOR_NEW_BOT_MINUTES = 60;
    public int TIME_FOR_NEW_ENEMY_MINUTES = 60;
    /**
     * 720 minutes, 12 hours.
     */
    public int TIME_FOR_NEW_REAL_ENEMY_MINUTES = 720;
    
    public float KI_BALL_EXTRA_BUILDING_DMG_FACTOR = 3;
    public float CHANCE_TO_GET_GEM_FROM_BARBARIAN_UNIT = 1;
	
	//------------------------------------------------------------------  Follow Us  --------------------------------------------------------------
    
	public String TWITTER_LINK = "https://twitter.com/example_account";
	public String FACEBOOK_LINK = "https://www.facebook.com/example-page/";
    
  //--------------------------------------------------------------------  UX/UI  ----------------------------------------------------------------
    
    public float MILLIS_TO_RELEASE_SOLDIERS = 250f;
    /**
     * Percent fields here are fractions, so 0.5 means half.
     */
    public float DEF_SOLDIER_ARROW_DMG_PERCENT = 0.5f;
    public float HORSEMAN_RANGED_DMG_PERCENT = 0.65f;
    public float ELEPHANT_DELAY_FACTOR = 1.5f;
    public float WEIRD_RATIO = 1.51f;
    public float DISTANCE_FOR_SCROLL_ON_DRAG = 100f;
    public float FREEZE_TIME_SLOW_FACTOR = 5f;
    public Long BUILDER_PRICE = 1300L;
    public Long WHEEL_ROLL_LUCKY_COINS_PRICE = 1L;
    
  //-----------------------------------------------------------------  New Feature  ----------------------------------------------------------------
    
    public boolean MERGE_BUILDERS = false;
    
    /**
     * Show the commander's "random" messages
     */
    public boolean SHOW_COMMANDER_MESSAGES = false;
  
    /**
     * Show or not to show the "Commander" messages that appears in battles
     */
    public boolean SHOW_COMMANDER_MESSAGES_V1 = false;
    
    /**
     * 48 hours, two days.
     */
    public long TIME_BETWEEN_SPECIAL_OFFER_HOURS = 48;
    public int TIME_SPECIAL_OFFER_MINUTES = 15;
    public int CONVERTING_TIME =  5;
    
    public float CHAT_UPDATE_TIME = 0.5f;
    
    //-----------------------------------------------------------------  BUILDINGS  ----------------------------------------------------------------
    
    
    public float SPECIAL_DAMAGE_PERCENTAGE_ON_FORTRESS = 0.3f;
    public float REPLAY_PENALTY_FACTOR = 0.45f;
    public float LOSE_PENALTY_FACTOR = 0.5f;
    public float STEAL_RESOURCE_FROM_USER_GOLD_FACTOR = 0.5f;
    public float STEAL_RESOURCE_FROM_USER_FOOD_FACTOR = 0.5f;
    
    
    //------------------------------------------------------------  TILES AND SHIP ----------------------------------------------------------------
    public int LEVELS_PER_PLANET = 30;
    
    
    /**
     * 6 planets of LEVELS_PER_PLANET (30) each gives 180 levels per dimension.
     */
    public int PLANETS_PER_DIMENSION = 6;
    
    public float GRAVITY_POW = 6f;
    
    
	//------------------------------------------------------------  RESOURCE MINERS ----------------------------------------------------------------
    
    public int FOOD_OR_GOLD_MINER_TO_MAX_BY_HOURS = 12;
    
    /**
     * The worth in seconds of gems
     */
    public int CHEST_GEM_TO_SECONDS = 800;
    /**
     * One gem is worth 150 s of building time, so 3600 s maps to 24 gems. CHEST_GEM_TO_SECONDS
     * gives 800 s per gem.
     */
    public int BUILDING_GEM_TO_SECONDS = 150;
    /**
     * One gem is worth 60 s of warrior time, so 3600 s maps to 60 gems.
     */
    public int WARRIORS_GEM_TO_SECONDS = 60;
    
    public int POWER_JUICE_MINER_MAX_CAPACITY = 60;
    
    public int GEMS_MINER_TO_MAX_BY_HOURS = 12;
    
    //------------------------------------------------------------  DAILY OFFER AND DONATIONS ------------------------------------------------------
    
    /**
     * The amount of gems we give for following us on twitter
     **/
    public  Integer TWITTER_FOLLOW_REWARD = 20;

    /**
     * Copied from TWITTER_FOLLOW_REWARD when the object is built, so that field must stay declared
     * above this one. A later change to TWITTER_FOLLOW_REWARD does not carry over to this field.
     */
    public  Integer FACEBOOK_LIKE_REWARD = TWITTER_FOLLOW_REWARD;

    public Integer FACEBOOK_INVITES_REWARD = 45;

    /**
     * 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, two days. The lowercase l is the long suffix, not
     * a digit.
     */
    public Long FACEBOOK_INVITES_PRIZE_FREQUENCY = 2 * 24 * 60 * 60 * 1000l;

    /**
     * 86,400,000 ms, one day.
     */
    public Long CARD_IN_STORE_REPLACEMENT_FREQUENCY = 1 * 24 * 60 * 60 * 1000l;
    /**
     * The per-day caps fall as rarity rises: 100, 50, 10, 3.
     */
    public Integer CARDS_IN_SHOP_CYCLE_LENGTH = 2;
    public Integer MAX_COMMON_CARDS_IN_SHOP_PER_DAY = 100;
    public Integer MAX_RARE_CARDS_IN_SHOP_PER_DAY = 50;
    public Integer MAX_EPIC_CARDS_IN_SHOP_PER_DAY = 10;
    public Integer MAX_LEGENDARY_CARDS_IN_SHOP_PER_DAY = 3;

    /**
     * Each rarity costs more than the one below it: 2, 20, 1000, 40000, which is x10, x50 and x40
     * in turn.
     */
    public Integer COMMON_BASE_PRICE = 2;
    public Integer RARE_BASE_PRICE = 20;
    public Integer EPIC_BASE_PRICE = 1000;
    public Integer LEGENDARY_BASE_PRICE = 40000;

    /**
     * The number of hours to wait before showing again the special offer, if it was used.
     */
    public int SPECIAL_OFFER_DONT_SHOW_HOURS = 24;



    //------------------------------------------------------------  CLAN AND QUESTS ----------------------------------------------------------------
    public Long CREATE_CLAN_PRICE = 100L;
    /**
     * Twice the level required to join a clan (MIN_LEVEL_TO_JOIN_CLAN, 5).
     */
    public Long MIN_LEVEL_TO_CREATE_CLAN = 10L;
    public Integer DAILY_QUEST_MAX_WINS = 10;
    /**
     * 86,400,000 ms, one day.
     */
    public Long DAILY_QUEST_PRIZE_FREQUENCY = 1 * 24 * 60 * 60 * 1000l;
    /**
     * The time to wait before a new free chest will be available
     */
    public Long FREE_CHEST_TIME = 10000L;
    public Long MIN_LEVEL_TO_JOIN_CLAN = 5L;
    public Long MIN_MEMBERS_TO_START_CLAN_WAR = 10L;
    public Boolean ENABLE_WAR_PARTICIPATION_TOGGLE = false;

  //------------------------------------------------------------  TUTORIAL ----------------------------------------------------------------
    public String GUIDE_NAME = LocalizationHolder.getCurrentLocalization().JADE;
    public Integer TIMES_CAN_CHANGE_NAME = 2;
    /**
     * Total tutorial battles. The 2 without a timer and the 3 with x2 powder also add up to 5.
     */
    public Integer AMOUNT_OF_TUTORIAL_BATTLES = 5;
    public Integer AMOUNT_OF_TUTORIAL_BATTLES_WITHOUT_TIMER = 2;
    public Integer AMOUNT_OF_TUTORIAL_BATTLES_WITH_X2_POWDER = 3;
    
    //------------------------------------------------------------  CARDS AND IN GAME ELEMENTS ----------------------------------------------------------------
    /**
     * The 'MovementSpeed' stat that means the 'Speed' stat of 0
     */
    public float MIN_MOVEMENT_SPEED = 2.0f;
    public float EXPECTED_SPEED_IN_ANIMATION = 175f;
    public float MIN_RANGE_MOVEMENT_SPEED = 50f;
    /**
     * The upper bound of the range that starts at MIN_RANGE_MOVEMENT_SPEED (50).
     */
    public float MAX_RANGE_MOVEMENT_SPEED = 400f;

    //------------------------------------------------------------  POWER UPS AND SPELLS ----------------------------------------------------------------

    public float POWER_UP_DURATION = 3f;
    /**
     * Twice POWER_UP_DURATION.
     */
    public float POWER_UP_DELAY_DURATION = 6f;

    //------------------------------------------------------------  GEMS DEFAULTS ----------------------------------------------------------------

    public int GEMS_FOR_FRIEND = 65;
    public int GEMS_FOR_LOGIN = 20;
    
    // Tutorial friend numbers
    public int FRIEND_FOR_SUIT1 = 2;
    /**
     * Friend counts rise across suits: 2, 5, 10.
     */
    public int FRIEND_FOR_SUIT2 = 5;
    public int FRIEND_FOR_SUIT3 = 10;
    
	//------------------------------------------------------------  STORE Prices ----------------------------------------------------------------
    public String STORE_ITEMS_PREFIX_APPLE = "";
    public String STORE_ITEMS_PREFIX_GOOGLE = "";
    public Double PRICES_SMALL = 7d;
    public Double PRICES_MEDIUM = 19d;
    public Double PRICES_BIG = 50d;
    
    
    //------------------------------------------------------------  Socket io update listeners  ----------------------------------------------------------------

    public float SECONDS_TO_SYNC_DATA = 4;
    /**
     * 0.2 s between polls, five per second.
     */
    public float SECONDS_BETWEEN_POLLS_INTENSIVE = 0.2f;
    /**
     * One poll every 5 s.
     */
    public float SECONDS_BETWEEN_POLLS_NOT_INTENSIVE = 5;
    public int RETRY_POLICY = 1;

    /**
     * Double-brace initialisation creates an anonymous ArrayList subclass that holds a reference
     * to this ConstsData. Each instance gets its own list, starting with one entry.
     */
    public ArrayList<String> TRIGGERS_WHITE_LIST = new ArrayList<String>(){{
       add("mainScreenOpened");
    }};

    //------------------------------------------------------------  Battle Tweets Names ----------------------------------------------------------------
    public ArrayList<String> BATTLE_WON_SENTENCES = new ArrayList<String>();
    /**
     * Starts empty, like BATTLE_WON_SENTENCES.
     */
    public ArrayList<String> BATTLE_LOST_SENTENCES = new ArrayList<String>();
    public float EXP_CALC_MULT_N = 5f;
    public float EXP_CALC_ADD_M = 5f;
    /**
     * 1/7 is about 0.142857, computed in float.
     */
    public float CALC_EXP_TO_LEVEL_MULT_N = 1f/7f;
    public float CALC_EXP_TO_LEVEL_ADD_M = 1;

    public Boolean SHOULD_SHOW_REPLAY_BUTTON = true;
    /**
     * Read from the current localization when ConstsData is constructed. Switching language later
     * leaves this text in the old language.
     */
    public String MAINTENANCE_ERROR_MASSAGE = LocalizationHolder.getCurrentLocalization().MAINTENANCE;
    public String MAINTENANCE_BUTTON = LocalizationHolder.getCurrentLocalization().CLOSE;

    public Boolean SHOULD_SHOW_MAINTENANCE_ERROR = false;
    public Boolean SHOW_LANG_BUTTON = false;
    public Boolean SHOW_PIRATE_LANG = false;
    public Boolean TOGGLE_CLAN_WAR = true;
    public Boolean USE_SHIP = false;
    public Integer MIN_SCREEN_HEIGHT = 720;

    public Boolean SHOW_INSTANT_MESSAGE_ALWAYS = false;
    public Boolean SHOW_INSTANT_MESSAGE_IF_ENOUGH_GEMS = true;

    public Integer GRID_COLS_COUNT = 5;
    public Integer NARROW_GRID_COLS_COUNT = 2;
    public Integer NUM_OF_CHESTS_SLOTS = 4;
    public Integer NUM_OF_COLECTIBLES_AVAILABLE = 30;

    /**
     * The list order is the day order. There are five entries.
     */
    public ArrayList<PrizeModel> DAILY_PRIZE_LIST_BY_DAY = new ArrayList<PrizeModel>(){{
        add(new PrizeModel(0,100));
        add(new PrizeModel(1,120));
        add(new PrizeModel(0,140));
        add(new PrizeModel(1,160));
        add(new PrizeModel(2,20));
    }};

    /**
     * There are five days, each holding three PrizeModel entries whose first arguments are 0, 1
     * and 2 in that order.
     */
    public ArrayList<DailyChestPrizeModel> CHEST_DAILY_PRIZE_LIST_BY_DAY = new ArrayList<DailyChestPrizeModel>(){{
        add(new DailyChestPrizeModel(0, new PrizeModel(0,100), new PrizeModel(1,50), new PrizeModel(2,0)));
        add(new DailyChestPrizeModel(1, new PrizeModel(0,80), new PrizeModel(1,120), new PrizeModel(2,1)));
        add(new DailyChestPrizeModel(0, new PrizeModel(0,140), new PrizeModel(1,100), new PrizeModel(2,2)));
        add(new DailyChestPrizeModel(1, new PrizeModel(0,110), new PrizeModel(1,160), new PrizeModel(2,4)));
        add(new DailyChestPrizeModel(2, new PrizeModel(0,150), new PrizeModel(1,200), new PrizeModel(2,10)));
    }};

    /**
     * Despite the name, this is a list. It starts empty.
     */
    public ArrayList<RankModel> ranksInfoMap = new ArrayList<RankModel>();

    // Rnadom full chest values
    public Float CHEST_LOOT_LOW_PERCENT = 0.75f;
    /**
     * Together with the low bound of 0.75, this gives a range of 1 ± 0.25.
     */
    public Float CHEST_LOOT_HIGH_PERCENT = 1.25f;
    /**
     * The four level chances add up to exactly 1.0 (0.85 + 0.10 + 0.04 + 0.01). Changing one
     * without the others changes that total.
     */
    public Float CHEST_LEVEL1_CHANCE = 0.85f;
    public Float CHEST_LEVEL2_CHANCE = 0.10f;
    public Float CHEST_LEVEL3_CHANCE = 0.04f;
    public Float CHEST_LEVEL4_CHANCE = 0.01f;

    public Integer CLAN_WAR_DRAW_CHEST_INDEX = 2;
    public Integer CLAN_WAR_LOSE_CHEST_INDEX = 1;

    public Integer UPGRADE_COLLECTIBLE_BASIC_PRICE = 500;
    public Integer COLLECTIBLE_MAX_LEVEL = 15;

    /* CLIENT SIDE AREA */
    public Boolean showNewShop = true;
    public Boolean showSpecialOffer = true;
    public Boolean showSkipTutorial = true;
    public int FREE_STARTER_ATTACKS = 0;
    public Boolean SHOW_TRAIN_SOLDIERS_POPUP = true;
    public int MAX_BUILDERS = 2;
    public int MAX_WAR_POINTS = 2000;

    public boolean USE_BAD_CLAN_TROPHIES_CALC = true;
    public boolean USE_LIGHT_THEME = false;
    public Boolean SHOW_SPECIAL_OFFERS = false;

    /* TILES AREA */
    public Integer TILES_MANAGER_ROWS = 15;
    /**
     * 15 rows by 14 columns gives 210 tiles.
     */
    public Integer TILES_MANAGER_COLUMNS = 14;
    public Integer TILES_PER_SHIP_DYNAMIC_PART = 7;
    /**
     * The one, two and three skull shares rise in order: 0.25, 0.50, 1.
     */
    public Float ONE_SKULL_PERCENT = 0.25f;
    public Float TWO_SKULL_PERCENT = 0.50f;
    public Float THREE_SKULL_PERCENT = 1f;
    public Float COOL_DOWN_TIME_RENEW_DECK = 5f;
    /**
     * 0.33 is about one third.
     */
    public Float CAPTAIN_TO_TOWER_HP_RATIO = 0.33f;
    /**
     * A renew started by the user costs 3. An automatic renew costs 0.
     */
    public Integer POWDER_COST_TO_RENEW_DECK_USER_INIT = 3 ;
    public Integer POWDER_COST_TO_RENEW_DECK_AUTO =  0;


    public float FUTURE_DAMAGE_FORGIVENESS_TIME = 0.25f;
    /* END OF TILES AREA */

    public Integer CHEST_1_FOR_STORE = 5;
    public Integer CHEST_2_FOR_STORE = 4;
    public Integer CHEST_3_FOR_STORE = 6;

    public float GRACE_TIME_FOR_FIGHTING_FIRST_LOAD_SEC = 60f;
    /**
     * A double field set from a float literal.
     */
    public double MAXIMUM_SYNCED_RENDERS_IN_GRACE_TIME = 1f;
    /**
     * 0.017 s is about one frame at 60 frames per second.
     */
    public float RENDER_TIME_SEC = 0.017f;

    // ARCADE AREA
    public boolean ALLOW_GENERIC_SKELETON_DRAW = true;

    public float FLARE_TOUCH_DISTANCE = 20f;
    public float MAX_Y_TO_IGNORE_TARGET = 200f;
    /**
     * Towers get a larger ignore distance than the 200 used for other targets.
     */
    public float MAX_Y_TO_IGNORE_TARGET_FOR_TOWER = 350f;
    /**
     * The same padding as the Y padding below.
     */
    public int HIT_AREA_RADIUS_PADDING = 80;
    public int Y_HIT_AREA_RADIUS_PADDING = 80;
}
