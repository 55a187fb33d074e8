/*
 * Turns arena and island numbers into scene actors and texture regions for the island map.
 * createIsland first picks an arena-specific helper from the arena index. That helper then picks
 * one of three concrete island actors from the EIsland value. The treasure methods go from an
 * island's relative index to a TreasureKind, and from the kind to its icon in GameAssets. The
 * remaining static getters hold no logic of their own: each forwards unchanged to
 * SurfaceTextureCache, and the getter names do not match the cache method they call.
 */
package com.raldaren.pirates.assets;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.EIsland;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FifthArenaIslands.FifthArenaIsland;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FifthArenaIslands.FifthArenaIslandOne;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FifthArenaIslands.FifthArenaIslandThree;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FifthArenaIslands.FifthArenaIslandTwo;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FirstArenaIslands.FirstArenaIsland;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FirstArenaIslands.FirstArenaIslandOne;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FirstArenaIslands.FirstArenaIslandThree;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FirstArenaIslands.FirstArenaIslandTwo;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FourthArenaIslands.FourthArenaIsland;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FourthArenaIslands.FourthArenaIslandOne;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FourthArenaIslands.FourthArenaIslandThree;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.FourthArenaIslands.FourthArenaIslandTwo;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.IslandActor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.SecondArenaIslands.SecondArenaIsland;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.SecondArenaIslands.SecondArenaIslandOne;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.SecondArenaIslands.SecondArenaIslandThree;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.SecondArenaIslands.SecondArenaIslandTwo;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.ThirdArenaIslands.ThirdArenaIsland;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.ThirdArenaIslands.ThirdArenaIslandOne;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.ThirdArenaIslands.ThirdArenaIslandThree;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands.ThirdArenaIslands.ThirdArenaIslandTwo;
import com.raldaren.pirates.assets2.SurfaceTextureCache;

public class IslandFactory
{
    /**
     * Arena indices 0 to 4 select the first to fifth arena. Any other value, for example -1 or 7,
     * builds a first-arena island instead of failing, so callers get an actor for every int. A
     * null island still throws a NullPointerException inside the helper's enum switch.
     */
    public static IslandActor createIsland(int arenaIndex, EIsland island)
    {
        IslandActor islandActor;
        switch (arenaIndex)
        {
            case 0:
                islandActor = createFirstArenaIsland(island);
                break;
            case 1:
                islandActor = createSecondArenaIsland(island);
                break;
            case 2:
                islandActor = createThirdArenaIsland(island);
                break;
            case 3:
                islandActor = createFourthArenaIsland(island);
                break;
            case 4:
                islandActor = createFifthArenaIsland(island);
                break;
            default:
                islandActor = createFirstArenaIsland(island);
                break;
        }

        return islandActor;

    }

    /**
     * first, second and third map to islands One, Two and Three. Any other EIsland constant gets
     * island One. The other four arena helpers below follow the same pattern.
     */
    private static IslandActor createFifthArenaIsland(EIsland island)
    {
        FifthArenaIsland islandActor;
        switch (island)
        {
            case first:
                islandActor = new FifthArenaIslandOne();
                break;
            case second:
                islandActor = new FifthArenaIslandTwo();
                break;
            case third:
                islandActor = new FifthArenaIslandThree();
                break;
            default:
                islandActor = new FifthArenaIslandOne();
                break;
        }
        return islandActor;
    }

    /**
     * Fourth-arena counterpart of the mapping above, with the same fallback to island One.
     */
    private static IslandActor createFourthArenaIsland(EIsland island)
    {
        FourthArenaIsland islandActor;
        switch (island)
        {
            case first:
                islandActor = new FourthArenaIslandOne();
                break;
            case second:
                islandActor = new FourthArenaIslandTwo();
                break;
            case third:
                islandActor = new FourthArenaIslandThree();
                break;
            default:
                islandActor = new FourthArenaIslandOne();
                break;
        }
        return islandActor;
    }

    /**
     * Third-arena counterpart, with the same fallback to island One.
     */
    private static IslandActor createThirdArenaIsland(EIsland island)
    {
        ThirdArenaIsland islandActor;
        switch (island)
        {
            case first:
                islandActor = new ThirdArenaIslandOne();
                break;
            case second:
                islandActor = new ThirdArenaIslandTwo();
                break;
            case third:
                islandActor = new ThirdArenaIslandThree();
                break;
            default:
                islandActor = new ThirdArenaIslandOne();
                break;
        }
        return islandActor;
    }

    /**
     * Second-arena counterpart, with the same fallback to island One.
     */
    private static IslandActor createSecondArenaIsland(EIsland island)
    {
        SecondArenaIsland islandActor;
        switch (island)
        {
            case first:
                islandActor = new SecondArenaIslandOne();
                break;
            case second:
                islandActor = new SecondArenaIslandTwo();
                break;
            case third:
                islandActor = new SecondArenaIslandThree();
                break;
            default:
                islandActor = new SecondArenaIslandOne();
                break;
        }
        return islandActor;
    }

    /**
     * First-arena mapping. It also serves any out-of-range arena index passed to createIsland.
     */
    private static IslandActor createFirstArenaIsland(EIsland island)
    {
        FirstArenaIsland islandActor;
        switch (island)
        {
            case first:
                islandActor = new FirstArenaIslandOne();
                break;
            case second:
                islandActor = new FirstArenaIslandTwo();
                break;
            case third:
                islandActor = new FirstArenaIslandThree();
                break;
            default:
                islandActor = new FirstArenaIslandOne();
                break;
        }
        return islandActor;
    }


    /**
     * Each of the five TreasureKind constants has a case here, so a non-null kind always yields
     * its GameAssets island icon. Passing null throws a NullPointerException at the switch.
     */
    public static TextureRegion getTreasureRegion(TreasureKind treasureKind)
    {
        TextureRegion resourceIcon = null;
        switch (treasureKind) {
            case TREASURE:
                resourceIcon = GameAssets.instance.islandTreasure;
                break;
            case MONKEY:
                resourceIcon = GameAssets.instance.islandMonkey;
                break;
            case INFERNO:
                resourceIcon = GameAssets.instance.islandInferno;
                break;
            case FROZEN:
                resourceIcon = GameAssets.instance.islandFrozen;
                break;
            case SKULL:
                resourceIcon = GameAssets.instance.islandSkull;
                break;
        }

        return resourceIcon;
    }

    /**
     * Relative indices 0 to 4 follow the declaration order of TreasureKind, so index 2 gives
     * INFERNO. Any other index, such as 5 or -1, returns null. Callers must handle null before
     * passing the result to getTreasureRegion, which would throw on it.
     */
    public static TreasureKind getTreasureKind(int islandRelativeIndex)
    {

        TreasureKind kind = null;
        switch (islandRelativeIndex)
        {
            case 0:
                kind = TreasureKind.TREASURE;
                break;
            case 1:
                kind = TreasureKind.MONKEY;
                break;
            case 2:
                kind = TreasureKind.INFERNO;
                break;
            case 3:
                kind = TreasureKind.FROZEN;
                break;
            case 4:
                kind = TreasureKind.SKULL;
            default:
                break;
        }
        return kind;
    }

    /**
     * The layer number is passed to the cache as-is. This class adds no range check.
     */
    public static NinePatch getNinePatch(int layer)
    {
        return SurfaceTextureCache.getNinePatch( layer );
    }

    /**
     * The sea-region getters use fixed indices: this one passes 1, and the next two pass 2 and 3.
     */
    public static TextureRegion getRegionOne()
    {
        return SurfaceTextureCache.getSeaRegion( 1 );
    }

    public static TextureRegion getRegionTwo()
    {
        return SurfaceTextureCache.getSeaRegion( 2 );
    }

    public static TextureRegion getRegionThree()
    {
        return SurfaceTextureCache.getSeaRegion( 3 );
    }

    /**
     * Uses the same cache lookup as getIslandBorder. Island and border numbers therefore index one
     * shared set of regions for the given EIsland.
     */
    public static TextureRegion getIslandTexture(int island, EIsland arenaIsland)
    {
        return SurfaceTextureCache.getIslandRegion( island, arenaIsland );
    }

    /**
     * Identical call to getIslandTexture, so a border number returns the same region as an island
     * number of equal value.
     */
    public static TextureRegion getIslandBorder(int border, EIsland arenaIsland)
    {
        return SurfaceTextureCache.getIslandRegion( border, arenaIsland );
    }

    /**
     * Returns the cache's getMediumFish region unchanged.
     */
    public static TextureRegion getFrameRegion()
    {
        return SurfaceTextureCache.getMediumFish();
    }

    /**
     * Returns the cache's getWaterSplash region unchanged.
     */
    public static TextureRegion getGlowRegion()
    {
        return SurfaceTextureCache.getWaterSplash();
    }

    /**
     * Returns the cache's getLegendaryFish region unchanged.
     */
    public static TextureRegion getHighlightRegion()
    {
        return SurfaceTextureCache.getLegendaryFish();
    }

    /**
     * Returns the cache's getHorizon region unchanged.
     */
    public static TextureRegion getDefaultRegion()
    {
        return SurfaceTextureCache.getHorizon();
    }

    /**
     * The land index goes straight into getWaterSplashRegion.
     */
    public static TextureRegion getRegionByIndex(int landIndex) {
        return SurfaceTextureCache.getWaterSplashRegion(landIndex);
    }

    public static TextureRegion getRegionFour() {
        return SurfaceTextureCache.getSmallFish();
    }

    /**
     * The layer index and island are passed through to getSmallCloudRegion.
     */
    public static TextureRegion getIslandOverlay(int layerIndex, EIsland arenaIsland) {
        return SurfaceTextureCache.getSmallCloudRegion( layerIndex, arenaIsland );
    }
}
