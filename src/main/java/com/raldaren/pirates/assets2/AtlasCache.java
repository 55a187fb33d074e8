/*
 * Packs UI images and a FreeType font from internal storage into one texture atlas and serves
 * regions by file name. rebuildAtlas clears the record of loaded names, packs each listed image
 * and each chest level's closed and opened image that exists, adds the font's glyphs through the
 * same packer, then generates the atlas. The getters resolve names through findRegion, which
 * answers only for names recorded in the last build, so every getter returns null before
 * rebuildAtlas and after disposeAtlas. All state is static and shared.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.Enums.ChestState;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.FontPaths;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.strings.GameConfig;

import java.util.HashMap;
import java.util.Locale;

/**
 * Responsible for packing images from internal storage into an {@link TextureRegion} atlas.
 */
public class AtlasCache {

    /**
     * Prefix for both the internal file path and the atlas region name; packFileFromDir and
     * findRegion must use the same value or lookups miss.
     */
    private static String              basePath    = "data/main/";
    /**
     * Bare file names found and packed in the current build; the Boolean value is never read, only
     * key presence matters.
     */
    private static HashMap<String, Boolean> loadedFiles = new HashMap<String, Boolean>();

    /**
     * Set by generateAtlas; findRegion reads it only after a name is found in loadedFiles.
     */
    private static TextureAtlas        atlas;
    /**
     * Created by loadFont during rebuildAtlas, null before the first build.
     */
    private static BitmapFont             font;

    /**
     * Each getter returns null if its image was missing when the atlas was last built, so callers
     * must check.
     */
    public static TextureRegion getBar()                            {  return findRegion("bar.png");                        }
    public static TextureRegion getBarFill()                        {  return findRegion("barFill.png");                    }
    public static TextureRegion getBlueBtn()                        {  return findRegion("blueBtn.png");                    }
    public static TextureRegion getBtnArena()                       {  return findRegion("btnArena.png");                   }
    public static TextureRegion getBtnAttack()                      {  return findRegion("btnAttack.png");                  }
    public static TextureRegion getBtnCards()                       {  return findRegion("btnCards.png");                   }
    public static TextureRegion getChestSlot()                      {  return findRegion("chestSlot.png");                  }
    public static TextureRegion getChestSlotBar()                   {  return findRegion("chestSlotBar.png");               }
    public static TextureRegion getChestSlotBarFill()               {  return findRegion("chestSlotBarFill.png");           }
    public static TextureRegion getChestSlotTop()                   {  return findRegion("chestSlotTop.png");               }
    public static TextureRegion getEmptyChestIcon()                 {  return findRegion("emptyChestIcon.png");             }
    public static TextureRegion getGemsIcon()                       {  return findRegion("gemsIcon.png");                   }
    public static TextureRegion getGemsPlus()                       {  return findRegion("gemsPlus.png");                   }
    public static TextureRegion getGoldIcon()                       {  return findRegion("goldIcon.png");                   }
    public static TextureRegion getGoldPlus()                       {  return findRegion("goldPlus.png");                   }
    public static TextureRegion getInbox()                          {  return findRegion("Inbox.png");                      }
    public static TextureRegion getMisc()                           {  return findRegion("Misc.png");                       }
    public static TextureRegion getNotificationCircle()             {  return findRegion("notificationCircle.png");         }
    public static TextureRegion getRank()                           {  return findRegion("Rank.png");                       }
    public static TextureRegion getSettings()                       {  return findRegion("Settings.png");                   }
    public static TextureRegion getShop()                           {  return findRegion("shop.png");                       }
    public static TextureRegion getSkull()                          {  return findRegion("skull.png");                      }
    public static TextureRegion getTrophy()                         {  return findRegion("trophy.png");                     }
    public static TextureRegion getXp()                             {  return findRegion("xp.png");                         }
    public static TextureRegion getClock()                          {  return findRegion("clock.png");                      }
    public static TextureRegion getClockHand()                      {  return findRegion("clockHand.png");                  }
    public static TextureRegion getStar()                           {  return findRegion("star.png");                       }
    public static TextureRegion getOnElementGlowSmall()             {  return findRegion("onElementGlowSmall.png");         }
    public static TextureRegion getChatBtn()                        {  return findRegion("chatBtn.png");                    }
    public static TextureRegion getChatMuteBtn()                    {  return findRegion("chatMuteBtn.png");                }
    public static TextureRegion getChatOn()                         {  return findRegion("chatOn.png");                     }
    public static TextureRegion getChatOff()                        {  return findRegion("chatOff.png");                    }
    public static TextureRegion getEmojiBtn()                       {  return findRegion("emojiBtn.png");                   }
    public static TextureRegion getEmotesMsgBtn()                   {  return findRegion("emotesMsgBtn.png");               }
    public static TextureRegion getEmotesBackground()               {  return findRegion("emotesBackground.png");           }
    
    public static BitmapFont getFont(){
        return font;
    }

    /**
     * Order matters: the images are packed first, then the font's glyphs go onto the same packer
     * pages, and only then is the atlas generated from all pages. The packer is disposed last,
     * after its pages have become atlas textures.
     */
    public static void rebuildAtlas() {
        // Clearing first keeps names from an earlier build from claiming regions the new atlas may
        // lack.
        loadedFiles.clear();
        // Page size comes from the game config; 2 is the padding in pixels between packed images,
        // and false turns off border duplication.
        PixmapPacker packer = new PixmapPacker(GameConfig.getConfig().PIXMAP_MAX_SIZE_WIDTH, GameConfig.getConfig().PIXMAP_MAX_SIZE_HEIGHT, Pixmap.Format.RGBA8888, 2, false);
        packAllImages(packer);
        loadFont(packer);
        generateAtlas(packer);
        packer.dispose();
    }

    /**
     * Frees the atlas, the font and the name record, and does nothing if no atlas was ever built.
     * The atlas field is kept, but with loadedFiles empty every getter returns null until the next
     * rebuild.
     */
    public static void disposeAtlas() {
        if (atlas != null) {
            atlas.dispose();
            loadedFiles.clear();
            font.dispose();
        }
    }

    // Returns null for images that were not found while packing
    private static TextureRegion findRegion(String name) {
    	// Atlas region names carry the base path while loadedFiles holds bare names, so the prefix
    	// is added only for the atlas lookup.
    	if(loadedFiles.containsKey(name)){
    		return atlas.findRegion(basePath + name);
    	}else{
    		return null;
    	}
    }

    /**
     * Builds the chest image name from serial number and lowercased state, e.g. serial 3 with a
     * state whose toString is "CLOSED" gives "3closed.png". Only CLOSED and OPENED images are
     * packed, so any other state returns null.
     */
    public static TextureRegion getChestRegion(ChestLevel chestLevel, ChestState chestState) {

        // TUTORIAL is looked up under the FREE level's serial number, so it shows the same images.
        int level = chestLevel.equals(ChestLevel.TUTORIAL) ? ChestLevel.FREE.getSerialNumber() : chestLevel.getSerialNumber();

        // Locale.ENGLISH keeps lowercasing independent of the device locale, so the names match
        // those built in packAllImages.
        return findRegion(level + chestState.toString().toLowerCase(Locale.ENGLISH) + ".png");
    }

    /**
     * The value stored under sp_lng selects the font file through FontPaths, so a change there
     * takes effect only on the next rebuildAtlas.
     */
    private static void loadFont(PixmapPacker packer) {

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(FontPaths.getFontPath(EncryptedPrefs.getString2("sp_lng"))));
        
        FreeTypeFontParameter parameters = new FreeTypeFontParameter();
        parameters.minFilter = TextureFilter.Linear;
        parameters.magFilter = TextureFilter.Linear;
        parameters.gamma = 1f;
        parameters.borderGamma = 1f;
        parameters.size = 26;
        // With the packer set, the glyphs land on the same pages as the images instead of separate
        // textures.
        parameters.packer = packer;
        font = GameAssets.instance.createFont(24, parameters, generator);

        // The generator is only needed to render glyphs, so it is disposed once the font exists.
        generator.dispose();
    }

    private static void generateAtlas(PixmapPacker packer) {
        atlas = packer.generateTextureAtlas(TextureFilter.Linear, TextureFilter.Linear, false);
    }

    /**
     * Tries every listed image; any file missing from internal storage is skipped without a
     * message, and its getter later returns null.
     */
    private static void packAllImages(PixmapPacker packer) {

        packImage(packer, "bar.png");
        packImage(packer, "barFill.png");
        packImage(packer, "blueBtn.png");
        packImage(packer, "btnArena.png");
        packImage(packer, "btnFleets.png");
        packImage(packer, "btnAttack.png");
        packImage(packer, "btnBuild.png");
        packImage(packer, "btnCards.png");
        packImage(packer, "chestSlot.png");
        packImage(packer, "chestSlotBar.png");
        packImage(packer, "chestSlotBarFill.png");
        packImage(packer, "chestSlotTop.png");
        packImage(packer, "emptyChestIcon.png");
        packImage(packer, "gemsIcon.png");
        packImage(packer, "gemsPlus.png");
        packImage(packer, "goldIcon.png");
        packImage(packer, "goldPlus.png");
        packImage(packer, "Inbox.png");
        packImage(packer, "Misc.png");
        packImage(packer, "notificationCircle.png");
        packImage(packer, "Rank.png");
        packImage(packer, "Settings.png");
        packImage(packer, "shop.png");
        packImage(packer, "skull.png");
        packImage(packer, "trophy.png");
        packImage(packer, "xp.png");
        packImage(packer, "clock.png");
        packImage(packer, "clockHand.png");
        packImage(packer, "star.png");
        packImage(packer, "onElementGlowSmall.png");
        packImage(packer, "chatBtn.png");
        packImage(packer, "chatMuteBtn.png");
        packImage(packer, "chatOff.png");
        packImage(packer, "chatOn.png");
        packImage(packer, "emojiBtn.png");
        packImage(packer, "emotesBackground.png");
        packImage(packer, "emotesMsgBtn.png");

        // Every level, TUTORIAL included, gets closed and opened images tried; missing files are
        // skipped.
        for (ChestLevel chestLevel : ChestLevel.values()) {
            packImage(packer, chestLevel.getSerialNumber() + ChestState.CLOSED.toString().toLowerCase(Locale.ENGLISH) + ".png");
            packImage(packer, chestLevel.getSerialNumber() + ChestState.OPENED.toString().toLowerCase(Locale.ENGLISH) + ".png");
        }
    }

    private static void packImage(PixmapPacker packer, String fileName) {
        packFileFromDir(packer, fileName, basePath);
    }

    /**
     * Only existing files are packed and recorded, so loadedFiles follows what the atlas holds.
     */
    private static void packFileFromDir(PixmapPacker packer, String fileName, String path) {

        String fullPath = path + fileName;

        FileHandle file = Gdx.files.internal(fullPath);
        if (file.exists()) {
            packPixmap(packer, fullPath, new Pixmap(file));
            loadedFiles.put(fileName, true);
        }
    }

    /**
     * Packs under the full path as region name; a null from getRect means the name is not yet on
     * any page.
     */
    private static void packPixmap(PixmapPacker packer, String fullPath, Pixmap packed) {
        if (packer.getRect(fullPath) == null) {
            packer.pack(fullPath, packed);
            // pack copies the pixels onto a page, so the source pixmap can be freed right away.
            packed.dispose();
        } else {
            // A duplicate name is logged and the new pixmap is not packed; the earlier region
            // stays.
            Log2.logErrorMessage("packer", "ERROR pixmap " + fullPath + " already registered");

        }
    }

}
