/*
 * Static cache that packs one surface's textures into a single runtime atlas and hands out regions
 * by asset path. loadSurface stores the surface id and clears the packed-path set. It then packs
 * the static sea and ship textures, then the surface's island, cloud, bird, extra and ground
 * textures, builds the atlas and disposes the packer. Each getter rebuilds a path string and
 * returns null for a path that was not packed, so a missing file gives null instead of an
 * exception. Getters need a prior loadSurface, and loadSurface or dispose changes what every
 * getter returns.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.strings.GameConfig;

import java.util.HashMap;

public class SurfaceTextureCache {
    /**
     * Names the folder that the per-surface pack methods and the argument-free getters read.
     */
    private static int surfaceId;

    /**
     * Created by each loadSurface and disposed as soon as the atlas exists.
     */
    private static PixmapPacker packer;
    /**
     * Region names in this atlas are the full asset paths.
     */
    private static TextureAtlas atlas;

    /**
     * Holds the paths packed by the current load; only the keys matter, as every value stored is
     * true.
     */
    private static HashMap<String, Boolean> loadedPaths = new HashMap<>();

    /********************Getters**********************/
    public static TextureRegion getBackground() {
        // Uses the stored surface id; for example, surfaceId 3 gives
        // data/surface/3/ground/Gui_bg.png.
        String rPath = "data/surface/" + surfaceId + "/ground/Gui_bg.png";
        return findLoadedRegion(rPath);
    }

    public static TextureRegion getSmallBeach() {
        String rPath = "data/surface/" + surfaceId + "/ground/" + "smallBeach.png";
        return findLoadedRegion(rPath);
    }

    /**
     * Serials 1 to 4 match the ground files packed for the surface; any other serial returns null.
     */
    public static TextureRegion getGroundRegion(int serial) {
        String rPath = "data/surface/" + surfaceId + "/ground/" + "ground" + serial + ".png";
        return findLoadedRegion(rPath);
    }

    /**
     * Only the last loaded surface's islands were packed, so any other surface number returns
     * null.
     */
    public static TextureRegion getIslandRegion(int surfaceSerialNumber, EIsland island) {
        String rPath = "data/surface/" + surfaceSerialNumber + "/islands/" + "island" + island.getSerialNumber() + ".png";
        return findLoadedRegion(rPath);
    }

    /**
     * Only extra1 can be looked up, and only for the loaded surface number.
     */
    public static TextureRegion getExtraRegion(int surfaceSerialNumber) {
        String rPath = "data/surface/" + surfaceSerialNumber + "/extras/" + "extra1.png";
        return findLoadedRegion(rPath);
    }

    /**
     * Clouds always come from folder 0, so the surface argument does not affect the path; island
     * serials 1 to 3 match the packed clouds.
     */
    public static TextureRegion getCloudRegion(int surfaceSerialNumber, EIsland island) {
        String rPath = "data/surface/" + "0" + "/clouds/" + "cloud" + island.getSerialNumber() + ".png";
        return findLoadedRegion(rPath);
    }

    /**
     * Reads folder 0 like the large clouds, with the smallCloud file prefix.
     */
    public static TextureRegion getSmallCloudRegion(int surfaceSerialNumber, EIsland island) {
        String rPath = "data/surface/" + "0" + "/clouds/" + "smallCloud" + island.getSerialNumber() + ".png";
        return findLoadedRegion(rPath);
    }

    /**
     * Returns null unless the number equals the loaded surface and that surface has a birds
     * folder.
     */
    public static TextureRegion getBird1Region(int surfaceSerialNumber) {
        String rPath = "data/surface/" + surfaceSerialNumber + "/birds/" + "bird1.png";
        return findLoadedRegion(rPath);
    }

    /**
     * Returns the shared sea nine-patch whatever surface number is passed.
     */
    public static NinePatch getNinePatch(int surfaceSerialNumber) {
        return GameAssets.instance.seaPatch;
    }

    public static TextureRegion getBird2Region(int surfaceSerialNumber) {
        String rPath = "data/surface/" + surfaceSerialNumber + "/birds/" + "bird2.png";
        return findLoadedRegion(rPath);
    }

    /**
     * Static textures are packed on every load, so these paths do not depend on the surface id.
     */
    public static TextureRegion getForegroundTree() {
        String rPath = "data/surface/staticTextures/" + "foregroundTree.png";
        return findLoadedRegion(rPath);
    }

    public static TextureRegion getWaterSplash() {
        String rPath = "data/surface/staticTextures/" + "watterSplash.png";
        return findLoadedRegion(rPath);
    }

    public static TextureRegion getSmallFish() {
        String rPath = "data/surface/staticTextures/" + "smallFish.png";
        return findLoadedRegion(rPath);
    }

    public static TextureRegion getMediumFish() {
        String rPath = "data/surface/staticTextures/" + "mediumFish.png";
        return findLoadedRegion(rPath);
    }

    public static TextureRegion getSeaPattern() {
        String rPath = "data/surface/staticTextures/" + "seaPattern.png";
        return findLoadedRegion(rPath);
    }

    public static TextureRegion getLegendaryFish() {
        String rPath = "data/surface/staticTextures/" + "legendaryFish.png";
        return findLoadedRegion(rPath);
    }

    public static TextureRegion getSeaRegion(int serial) {
        // Serials 1 to 3 match the packed sea files; any other serial returns null.
        String rPath = "data/surface/staticTextures/" + "sea" + serial + ".png";
        return findLoadedRegion(rPath);
    }

    /**
     * Layers 0 to 2 select the bottom, middle and top ship textures; any other value throws
     * IndexOutOfBoundsException instead of returning null.
     */
    public static TextureRegion getShipLayer(int layer) {
        String rPath = "data/surface/ship/";
        switch (layer) {
            case 0:                                  // bottom layer
                rPath = rPath + "botLayer";
                break;
            case 1:                                  // mid layer
                rPath = rPath + "midLayer";
                break;
            case 2:                                 // top layer
                rPath = rPath + "topLayer";
                break;
            default:
                throw new IndexOutOfBoundsException();
        }

        rPath = rPath + ".png";
        return findLoadedRegion(rPath);
    }

    public static TextureRegion getHorizon() {
        String rPath = "data/surface/staticTextures/horizon.png";
        return findLoadedRegion(rPath);
    }

    public static TextureRegion getWaterSplashRegion(int serial) {
        String rPath = "data/surface/staticTextures/";
        switch (serial) {
            case 1:
                rPath += "watterSplash1.png";
                break;
            case 2:
                rPath += "watterSplash2.png";
                break;

            // Any serial other than 2 falls back to the first splash; for example, 0 and 5 both
            // give watterSplash1.png.
            default:
                rPath += "watterSplash1.png";
        }
        return findLoadedRegion(rPath);
    }

    /**
     * Checks the packed-path set first, so a path never packed returns null without touching the
     * atlas.
     */
    private static TextureRegion findLoadedRegion(String regionPath) {
        if (loadedPaths.containsKey(regionPath)) {
            return atlas.findRegion(regionPath);
        }
        else {
            return null;
        }
    }


    /*********************Loaders***********************/

    public static void loadSurface(int surfaceSerialNumber) {

        // Must be set before packing, since every per-surface pack method builds its folder from
        // it.
        surfaceId = surfaceSerialNumber;
        // Drops the previous surface's paths, so getters stop reporting them.
        resetPacker();

        packAllTextures(packer);
        // The atlas must be generated after all packing and before the packer is disposed.
        generateAtlas(packer);
        packer.dispose();
    }

    /**
     * Page size comes from GameConfig, with 2 pixels of padding between images and no border
     * duplication.
     */
    private static void resetPacker() {
        loadedPaths.clear();
        packer = new PixmapPacker(
                GameConfig.getConfig().PIXMAP_MAX_SIZE_WIDTH,
                GameConfig.getConfig().PIXMAP_MAX_SIZE_HEIGHT,
                Pixmap.Format.RGBA8888, 2, false);
    }

    private static void packAllTextures(PixmapPacker packer) {
        packStaticSeaTextures(packer);
        // Static textures are packed first; the order does not change the lookup keys.
        packSurfaceTextures(packer);

    }

    private static void packSurfaceTextures(PixmapPacker packer) {
        packIslandTextures(packer);

        packCloudTextures(packer);

        packBirdTextures(packer);

        packExtraTextures(packer);

        packGroundTextures(packer);
    }

    private static void packIslandTextures(PixmapPacker packer) {
        String iPath = "data/surface/" + surfaceId + "/islands/";
        FileHandle dir = Gdx.files.internal(iPath);
        // Each folder is checked before its files, so a surface without islands just has no island
        // regions.
        if (dir.exists()) {
            packFile(packer,      "island1.png",       iPath);
            packFile(packer,      "island2.png",       iPath);
            packFile(packer,      "island3.png",       iPath);
        }
    }

    private static void packCloudTextures(PixmapPacker packer) {
        // Folder 0 is used for every surface, matching the cloud getters.
        String cPath = "data/surface/" + "0" + "/clouds/";
        FileHandle dir = Gdx.files.internal(cPath);
        if (dir.exists()) {
            packFile(packer,      "cloud1.png",       cPath);
            packFile(packer,      "cloud2.png",       cPath);
            packFile(packer,      "cloud3.png",       cPath);
            packFile(packer,      "smallCloud1.png",       cPath);                    // SMALL
            packFile(packer,      "smallCloud2.png",       cPath);                    // SMALL
            packFile(packer,      "smallCloud3.png",       cPath);                    // SMALL
        }
    }

    private static void packBirdTextures(PixmapPacker packer) {
        String bPath = "data/surface/" + surfaceId + "/birds/";
        FileHandle dir = Gdx.files.internal(bPath);
        if (dir.exists()) {
            packFile(packer, "bird1.png",     bPath);
            packFile(packer, "bird2.png",     bPath);
        }
    }

    private static void packExtraTextures(PixmapPacker packer) {
        String ePath = "data/surface/" + surfaceId + "/extras/";
        FileHandle dir = Gdx.files.internal(ePath);
        if (dir.exists()) {
            packFile(packer,      "extra1.png",       ePath);
            packFile(packer,      "extra2.png",       ePath);
            packFile(packer,      "extra3.png",       ePath);
        }
    }

    private static void packGroundTextures(PixmapPacker packer) {
        String gPath = "data/surface/" + surfaceId + "/ground/";
        FileHandle dir = Gdx.files.internal(gPath);
        if (dir.exists()) {
            int counter = 1;
            // Packs ground1.png through ground4.png.
            while (counter < 5) {

                String name = "ground" + counter + ".png";
                packFile(packer, name, gPath);

                counter++;
            }
        }

        // These run outside the folder check, but packFile skips missing files, so a missing
        // ground folder raises no error.
        packFile(packer,  "smallBeach.png",       gPath);
        packFile(packer,      "Gui_bg.png",       gPath);
    }


    private static void packStaticSeaTextures(PixmapPacker packer) {  // load all static sea textures

        String path = "data/surface/staticTextures/";
        packFile(packer,      "sea1.png",       path);
        packFile(packer,      "sea2.png",       path);
        packFile(packer,      "sea3.png",       path);
        packFile(packer,     "seaPattern.png",       path);
        packFile(packer,        "smallFish.png",       path);
        packFile(packer,        "mediumFish.png",       path);
        packFile(packer,        "legendaryFish.png",       path);
        packFile(packer,        "watterSplash1.png", path);
        packFile(packer,        "watterSplash2.png", path);
        packFile(packer,        "horizon.png", path);
        packFile(packer,        "foregroundTree.png", path);

        // Ship layer textures live in one folder shared by all surfaces.
        path = "data/surface/ship/";
        packFile(packer,        "botLayer.png", path);
        packFile(packer,        "midLayer.png", path);
        packFile(packer,        "topLayer.png", path);
    }

    private static void packFile(PixmapPacker packer, String textureName, String path) { // convert to raw pixel img and load it with pixmap packer
        // The full path is both the packer name and the atlas region name that the getters look
        // up.
        String pixmapName = path + textureName;
        FileHandle texHandle = Gdx.files.internal(path + textureName);
        // A missing file is skipped and never enters the packed-path set.
        if (texHandle.exists()) {
            Pixmap pMap = new Pixmap(texHandle);
            packPixmap(packer, pixmapName, pMap);
            // Also recorded when the name was a duplicate, because an image under that name is
            // already packed.
            loadedPaths.put(pixmapName, true);
        }
    }

    private static void packPixmap(PixmapPacker packer, String name, Pixmap map) {
        // getRect returns null for an unused name; a second image under the same name is logged
        // and not packed.
        if (packer.getRect(name) == null) {
            packer.pack(name, map);
            map.dispose();

        }
        else {
            Log2.logErrorMessage("packer", "ERROR pixmap " + name + " already registered");
        }
    }

    private static void generateAtlas(PixmapPacker packer) {
        // The final true builds mipmaps, which the MipMapLinearNearest minification filter uses;
        // magnification stays nearest.
        atlas = packer.generateTextureAtlas(
                Texture.TextureFilter.MipMapLinearNearest,
                Texture.TextureFilter.Nearest, true);
    }

    /**
     * Acts only once an atlas exists; clearing the paths makes every getter return null
     * afterwards.
     */
    public static void dispose() {
        if (atlas != null) {
            atlas.dispose();
            loadedPaths.clear();
        }
    }
}
