package com.raldaren.pirates.strings;

import com.raldaren.pirates.perets.Models.ConstsData;

/**
 * Holds the game consts (the ConstsData the consts loading step fetches) and the client-side
 * settings. Until the server's consts arrive, the ConstsData defaults apply.
 */
public class GameConfig
{
    static ConstsData config = new ConstsData();

    //----------------------------------------------------------------    Client     -----------------------------------------------------------------

    /**
     * The server's required version is compared against this; a higher one asks for an update.
     */
    public static double clientVersion = 1;
    public static String version = String.valueOf(clientVersion);
    public static String gameVersion = version;
    public static int buildNumber = 1;

    /**
     * Hex AES key (16 bytes) and IV (16 bytes) for EncryptedPrefs.
     */
    public static String PREFS_KEY = "5069726174657350726566734b657931";
    public static String PREFS_IV = "50697261746573507265667349563031";

    public static int MAX_WARRIOR_LEVEL = 7;
    public static int levelCap = 30;
    public static boolean useMaxUserLevel = false;
    /**
     * Set when a finished battle earns a rank up.
     */
    public static boolean shouldShowRankUp = false;

    //----------------------------------------------------------------    Layout     -----------------------------------------------------------------

    public static float popupWidthRatio = 0.9f;
    public static float popupHeightRatio = 0.9f;
    public static float popupMainWidthRatio = 0.7f;
    /**
     * PopupScrollElement size factors: width is stage width * x * z, height is stage height * y.
     */
    public static float x = 0.9f;
    public static float y = 0.9f;
    public static float z = 0.7f;

    //----------------------------------------------------------------    Battle     -----------------------------------------------------------------

    /**
     * A tower stands more than the fortress's radius (200) and its own (40) from the point units
     * aim at on the fortress (about 300 in from the field's edge), so that a crew at the tower finds
     * the tower nearer than the fortress and attacks it.
     */
    public static float towerOffsetX = 600f;
    /**
     * Each tower stands by a line crews walk along (TargetingAiController: -0.2 and 1.2 times the
     * ground's height, 560). A lower tower stands below the fortress's aim point (y -58), so a crew at
     * a fallen upper tower finds the fortress nearer.
     */
    public static float towerLowerY = -60f;
    public static float towerUpperY = 600f;
    /**
     * A battle's camera zoom of 2 shows twice the viewport each way: a width factor of 4 and a
     * height factor of 2 make the culling area the whole view.
     */
    public static float cullingWidthFactor = 4f;
    public static float cullingHeightFactor = 2f;
    public static boolean isBrawling = false;

    //----------------------------------------------------------------    Debug      -----------------------------------------------------------------

    public static boolean testMode = false;
    public static boolean debugMode = false;
    public static boolean debugLabels = false;
    public static boolean debugCullingArea = false;
    public static boolean showDebugMarkers = false;
    public static boolean hideLevelContainer = false;
    public static boolean hideHpBars = false;

    //----------------------------------------------------------------    Consts     -----------------------------------------------------------------

    /**
     * Replaces the defaults with the consts the server sent.
     */
    public static void setConfig(ConstsData constsData)
    {
        config = constsData;
    }

    public static ConstsData getConfig()
    {
        return config;
    }

    public static ConstsData get()
    {
        return config;
    }

    public static ConstsData getInstance()
    {
        return config;
    }

    public static ConstsData instance()
    {
        return config;
    }

    public static ConstsData getSettings()
    {
        return config;
    }

    public static ConstsData getCurrent()
    {
        return config;
    }
}
