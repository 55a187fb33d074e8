/*
 * Builds one runtime TextureAtlas per battle and serves its regions through static getters.
 * buildAtlas creates a PixmapPacker and packs into it, in order: the offense deck's warrior frames
 * and projectile icons, the common effect textures, two generated pixmaps and the battle font. It
 * then turns the packer into the atlas and disposes the packer. Regions are looked up by the key
 * used when packing, which is mostly texturePath plus the file name. All state is static, so
 * buildAtlas must run before any getter, and dispose releases the atlas and font and clears both
 * dedupe maps.
 */
package com.raldaren.pirates.assets2;

import com.esotericsoftware.spine.attachments.Attachment;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets.spine.SpineHelper;
import com.raldaren.pirates.assets.spine.WarriorActor;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.FontPaths;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.Models.User.Profile.AttackDeck;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.NewStartLevelData;

import java.util.HashMap;
import java.util.Iterator;

public class BattleTextureAtlas {
    /**
     * Null until buildAtlas runs; every region getter dereferences it.
     */
    private static TextureAtlas atlas ;
    /**
     * Prefix for both the internal file paths and most atlas keys; for example,
     * "data/buildings/rock.png" is both the file that is read and the key that getRockRegion looks
     * up.
     */
    private static String texturePath = "data/buildings/";
    private static String pngExtension = ".png";
    /**
     * Marks warrior type and skin pairs whose frames were packed, keyed by the concatenation such
     * as buccaneer + "Blue"; cleared at the start of every buildAtlas.
     */
    private static HashMap<String, Boolean> renderedKeys = new HashMap<String, Boolean>();
    /**
     * File names of projectile icons already packed, so packWarriorTypeIcon skips repeats; it is
     * cleared in dispose, not in buildAtlas.
     */
    private static HashMap<String, Boolean> packedFiles = new HashMap<String, Boolean>();
    /**
     * generateFont creates this font with the shared packer, so its glyphs end up in the same
     * atlas pages.
     */
    public static BitmapFont font;

    /**
     * Get the arrow region from the atlas
     *
     * @return TextureRegion The arrow region
     */
    public static TextureRegion getArrowRegion(boolean isBroken) {

        // Both keys carry texturePath because packCommonAssets packs these files through
        // packTexture.
        if (isBroken)
            return atlas.findRegion(texturePath + "brokenArrow" + pngExtension);
        else
            return atlas.findRegion(texturePath + "arrow" + pngExtension);
    }

    public static TextureRegion getSpikeRegion() {
        return atlas.findRegion(texturePath + "spike" + pngExtension);
    }

    public static TextureRegion getRockRegion() {
        return atlas.findRegion(texturePath + "rock" + pngExtension);
    }

    public static TextureRegion getRuinsRegion() {
        return atlas.findRegion(texturePath + "ruins" + pngExtension);
    }

    public static TextureRegion getHealthBarRegion() {
        return atlas.findRegion(texturePath + "healthBar" + pngExtension);
    }

    public static TextureRegion getBlackFillRegion() {
        // The bare key matches the one packPixmap uses for the generated black fill in
        // packCommonAssets.
        return atlas.findRegion("blackFill");
    }

    public static TextureRegion getCharacterLevelBackgroundRegion(){
        return atlas.findRegion("characterLevelBackGround");
    }

    public static TextureRegion getPlacementRegion() {
        return atlas.findRegion(texturePath + "placement_red_1" + pngExtension);
    }

    public static TextureRegion getAttackRegion(WarriorType warriorType) {

        // Several types share one texture; for example, buccaneer, sharpshooter, captain and
        // lieutenant all use mediumBullet. Any type not listed returns null, so callers must
        // handle a missing projectile.
        switch (warriorType) {
            case skeletons:
                return atlas.findRegion(texturePath + "Knife" + pngExtension);
            case buccaneer:
                return atlas.findRegion(texturePath + "mediumBullet" + pngExtension);
            case sharpshooter:
                return atlas.findRegion(texturePath + "mediumBullet"  + pngExtension);
            case bombardiers:
                return atlas.findRegion(texturePath + "Bomb" + pngExtension);
            case harpooner:
                return atlas.findRegion(texturePath + "Harpoon" + pngExtension);
            case cannoneer:
                return atlas.findRegion(texturePath + "bigBullet" + pngExtension);
            case turtle:
                return atlas.findRegion(texturePath + "bigBullet" + pngExtension);
            case captain:
                return atlas.findRegion(texturePath + "mediumBullet" + pngExtension);
            case lieutenant:
                return atlas.findRegion(texturePath + "mediumBullet" + pngExtension);
            default:
                return null;
        }
    }

    /**
     * Adds the texture to the pixmap if it hasnt been added already
     * @param textureHandle the texture file
     * @param packer the texture packer
     */
    private static void packFileIfMissing(FileHandle textureHandle, PixmapPacker packer) {
        // The file path itself is the packer key, so a frame shared by several skins or types is
        // packed once. Missing files are skipped without a log, and the temporary pixmap is
        // disposed once the packer has copied it.
        String key = textureHandle.path();
        if(textureHandle.exists() && packer.getRect(key) == null) {
            Pixmap pixmap = new Pixmap(textureHandle);
            packer.pack(key, pixmap);
            pixmap.dispose();
        }
    }


    private static void generateFont(PixmapPacker packer){

        //set font
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(FontPaths.getFontPath(EncryptedPrefs.getString2("sp_lng"))));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.minFilter = TextureFilter.Linear;
        parameter.magFilter = TextureFilter.Linear;
        parameter.gamma = 1;
        parameter.borderGamma = 1;
        parameter.packer = packer;
        BattleTextureAtlas.font = GameAssets.instance.createFont(26,parameter, generator);
    }


    private static void packTexture(PixmapPacker packer, String fileName) {
        // Keys packed through here are texturePath plus fileName, which is the form the region
        // getters search for.
        packTextureFromDirectory(packer, fileName, texturePath);
    }

    private static void packPixmap(PixmapPacker packer, String key, Pixmap pixmap) {
        // The pixmap is disposed only when it was packed; a duplicate key is logged instead and
        // this method leaves that pixmap alone.
        if (packer.getRect(key) == null) {
            packer.pack(key, pixmap);
            pixmap.dispose();
        } else {
            Log2.logErrorMessage("packer", "ERROR pixmap " + key + " already registered");

        }
    }

    private static void packTextureFromDirectory(PixmapPacker packer, String fileName, String path) {
        // Shadows the static field and holds the full path, which becomes the atlas key. A file
        // that does not exist is skipped silently and is not recorded in packedFiles.
        String texturePath = path + fileName;
        Pixmap mainPixMap;
        FileHandle textureFile = null;
        if (Gdx.files.internal(texturePath).exists()) {
            textureFile = Gdx.files.internal(texturePath);
            mainPixMap = new Pixmap(textureFile);
            packPixmap(packer, texturePath, mainPixMap);
            packedFiles.put(fileName,true);
        }
    }

    private static void packDeckAssets(AttackDeck deck, boolean isMyCamp, PixmapPacker packer) {

        // For each card, packs its animation frames (which depend on its level) and then its
        // projectile icons.
        for (CardInDeck cardInDeck : deck.cards) {
            packCardLevelAssets(cardInDeck, isMyCamp, packer);
            packCardAssets(cardInDeck, packer);
        }
    }

    private static void packCardAssets(CardInDeck cardInDeck, PixmapPacker packer){
        //pack icon
        packWarriorTypeIcon(cardInDeck.getWarriorType(), packer);

        //pack icon for the spawned type
        WarriorType cardWayPointType = cardInDeck.getWarriorType().getTypeSpawnee();
        if (cardWayPointType != null)
            packWarriorTypeIcon(cardWayPointType, packer);
    }

    private static void packCardLevelAssets(CardInDeck cardInDeck, boolean isMyCamp, PixmapPacker packer){

        // Integer division maps card levels to a warrior level: 0 and 1 give 1, 2 and 3 give 2,
        // and 4 gives 3.
        int cardTypeMaxLevel = ( cardInDeck.getCardLevel() + 2 ) / 2;
        // clamp the level between 1 and the configured maximum
        cardTypeMaxLevel = Math.min(cardTypeMaxLevel, GameConfig.MAX_WARRIOR_LEVEL);
        cardTypeMaxLevel = Math.max(cardTypeMaxLevel, 1);

        WarriorType warriorType = cardInDeck.getWarriorType();
        // Special types and cards without a type get no animation frames.
        if(warriorType != null && !warriorType.isSpecial()){
            packWarriorAssets(warriorType, cardTypeMaxLevel, isMyCamp, packer);
        }

    }

    private static void packWarriorAssets(WarriorType warriorType, int level, boolean isMyCamp, PixmapPacker packer){

        // Frames come from a preview actor, and only for types that SpineHelper supports; the
        // default skin is always packed, plus one team skin.
        if (SpineHelper.hasHelper(warriorType)) {
            WarriorActor defaultActor = SpineHelper.createPreview(warriorType, false);


            packAnimationFrames(warriorType, defaultActor, "default", packer);

            // buildAtlas reaches this only with isMyCamp false, so through that path the Blue skin
            // is the one packed.
            String enemySkinName = isMyCamp ? "Red" : "Blue";

            packAnimationFrames(warriorType, defaultActor, enemySkinName, packer);
        }

        // get the spawned warrior type
        WarriorType warriorAsWayPoint = warriorType.getTypeSpawnee();
        if(warriorAsWayPoint != null) {

            // Recurses into the spawned type at a level converted between the two types; the
            // recursion stops at a type with no spawnee.
            int wayPointLevel = Perets.cardProgressionData.convertRarityLevelBetweenTypes(warriorType, level, warriorAsWayPoint);
            packWarriorAssets(warriorAsWayPoint, wayPointLevel, isMyCamp , packer);
        }
    }

    private static void packWarriorTypeIcon(WarriorType warriorType, PixmapPacker packer) {
        // Types missing from the switch leave this empty.
        String fileName = "";
        switch (warriorType) {
            case skeletons:
                fileName = "Knife" + pngExtension;
                break;
            case buccaneer:
                fileName = "mediumBullet" + pngExtension;
                break;
            case sharpshooter:
                fileName = "mediumBullet"  + pngExtension;
                break;
            case bombardiers:
                fileName = "Bomb" + pngExtension;
                break;
            case harpooner:
                fileName = "Harpoon" + pngExtension;
                break;
            case cannoneer:
                fileName = "bigBullet" + pngExtension;
                break;
            case turtle:
                fileName = "bigBullet" + pngExtension;
                break;
            case captain:
                fileName = "mediumBullet" + pngExtension;
                break;
            case lieutenant:
                fileName = "mediumBullet" + pngExtension;
                break;
        }

        //only pack it if we have a texture name for this type
        if(!fileName.isEmpty() && !packedFiles.containsKey(fileName))
            packTexture(packer, fileName);
    }

    private static void packAnimationFrames(WarriorType warriorType, WarriorActor defaultActor, String name, PixmapPacker packer){

        // Packs each warrior and skin pair at most once per build. The pair is marked before its
        // frames are packed, so it is not visited again within the same build.
        if(renderedKeys.get(warriorType + name) == null) {
            renderedKeys.put(warriorType + name, true);

            // set current skin
            defaultActor.setSkin(name);

            // go through all entries of the skin
            Iterator<Attachment> actionTypes = TextureCache.skinAttachments(defaultActor).iterator();
            while (actionTypes.hasNext()) {

                // Each attachment of the active skin names one frame, and TextureCache turns that
                // name into a file path.
                String action = actionTypes.next().getName();
                // get the path for the frame
                String framePath = TextureCache.warriorFramePath(warriorType, true, action);
                FileHandle textureHandle = Gdx.files.internal(framePath);

                packFileIfMissing(textureHandle, packer);

            }
        }
    }

    public static TextureRegion getCord1Region(){
        return atlas.findRegion(texturePath + "Cord1" + pngExtension);
    }

    public static TextureRegion getCord2Region(){
        return atlas.findRegion(texturePath + "Cord2" + pngExtension);
    }

    /**
     * Clears the warrior and skin marks, then creates a packer using the configured maximum page
     * size, RGBA8888 and 2 pixels of padding without duplicated borders. It then packs, builds the
     * atlas and disposes the packer.
     */
    public static void buildAtlas(NewStartLevelData battleData) {

        // clear current items
        renderedKeys.clear();

        // create packer map
        PixmapPacker packer = new PixmapPacker(GameConfig.getConfig().PIXMAP_MAX_SIZE_WIDTH, GameConfig.getConfig().PIXMAP_MAX_SIZE_HEIGHT, Pixmap.Format.RGBA8888, 2, false);

        packLevelAssets(battleData, packer);

        // generate atlas
        createAtlas(packer);

        // generateTextureAtlas has already created textures from the pages, so the packer's
        // pixmaps are released here.
        packer.dispose();
    }

    private static void packLevelAssets(NewStartLevelData battleData, PixmapPacker packer){

        // Deck assets are packed only for a real attack on another camp; visits and own-camp
        // battles get just the common assets and the font.
        if(!battleData.isVisitOnly && !battleData.isMyCamp){
            packDeckAssets(battleData.getOffenseDeck(), battleData.isMyCamp,packer);
        }
        packCommonAssets(packer);
        generateFont(packer);
    }

    private static void packCommonAssets(PixmapPacker packer){
        // Always pack these, no matter what
        packTexture(packer, "arrow" + pngExtension);
        packTexture(packer, "brokenArrow" + pngExtension);
        packTexture(packer, "fireball" + pngExtension);
        packTexture(packer, "rock" + pngExtension);
        packTexture(packer, "ruins" + pngExtension);
        packTexture(packer, "healthBar" + pngExtension);
        packTexture(packer, "Cord1" + pngExtension);
        packTexture(packer, "Cord2" + pngExtension);
        packTexture(packer, "spike" + pngExtension);
        packTexture(packer, "placement_red_1" + pngExtension);
        // Packing the lieutenant icon here means the mediumBullet texture is present whatever the
        // deck contains.
        packWarriorTypeIcon(WarriorType.lieutenant, packer);

        // Any of these files that is missing is skipped without logging.
        packOptionalTexture(packer, "brokenWood1" + pngExtension);
        packOptionalTexture(packer, "particle" + pngExtension);
        packOptionalTexture(packer, "rock1" + pngExtension);
        packOptionalTexture(packer, "rock2" + pngExtension);
        packOptionalTexture(packer, "smoke1" + pngExtension);
        packOptionalTexture(packer, "smoke2" + pngExtension);
        packOptionalTexture(packer, "texture" + pngExtension);
        packOptionalTexture(packer, "FALMESMALL2" + pngExtension);

        // The black fill is sized to the health bar region in GameAssets and uses the dark overlay
        // color; the level background is a 15 by 15 white pixmap.
        packPixmap(packer, "blackFill", PixmapFactory.createPixmap(GameAssets.instance.healthBar.getRegionWidth(), GameAssets.instance.healthBar.getRegionHeight(), Colors.DARK_OVERLAY, false));
        packPixmap(packer, "characterLevelBackGround", PixmapFactory.createPixmap(15, 15, Color.WHITE, true));

    }

    private static void createAtlas(PixmapPacker packer) {
        // (re-)create atlas
        atlas = packer.generateTextureAtlas(TextureFilter.Linear, TextureFilter.Linear, false);
    }

    private static void packOptionalTexture(PixmapPacker packer, String textureName) {
        // create path to new texture
        String fullPath = texturePath + textureName;
        // Optional textures are keyed by the bare name without path or extension; for example,
        // "smoke1.png" becomes "smoke1".
        String key = textureName.replace(".png", "");
        FileHandle textureHandle = null;
        if (Gdx.files.internal(fullPath).exists()) {

            textureHandle = Gdx.files.internal(fullPath);

            Pixmap pixmap = new Pixmap(textureHandle);
            packPixmap(packer, key, pixmap);
        }
    }

    public static TextureAtlas getAtlas(){
        return atlas;
    }

    public static void dispose(){
        // Does nothing if no atlas was built. Otherwise it releases the atlas and font and empties
        // both dedupe maps, so the next build repacks everything.
        if(atlas != null) {
            atlas.dispose();
            font.dispose();
            renderedKeys.clear();
            packedFiles.clear();
        }
    }
}
