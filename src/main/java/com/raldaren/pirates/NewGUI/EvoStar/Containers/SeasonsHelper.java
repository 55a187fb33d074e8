/*
 * Static lookups that choose the count range, random scale and texture of falling seasonal
 * particles from a Seasons value. Each method first checks the game config's IS_VALENTINE flag,
 * which replaces the seasonal choice with a fixed valentine setting, and otherwise switches on the
 * season.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.Enums.Seasons;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.strings.GameConfig;

/**
 * Get all the seasonal effects requirements (falling snow for winter, leaves for fall and so on...)
 */
public class SeasonsHelper {

    /**
     * Get the minimum items count which can be display
     */
    public static int getMinFalling(Seasons season) {

        // Ten is returned unchanged when IS_VALENTINE is set; summer and any season without its
        // own case get 0.
        int minFalling = 10;

        if (GameConfig.getConfig().IS_VALENTINE == false) {
            switch (season) {
                case FALL:
                    minFalling = 15;
                    break;
                case WINTER:
                    minFalling = 25;
                    break;
                case SUMMER:
                    minFalling = 0;
                    break;
                case SPRING:
                    minFalling = 10;
                    break;
                default:
                    minFalling = 0;
                    break;

            }
        }
        return minFalling;
    }

    /**
     * Get the maximum items count which can be display
     */
    public static int getMaxFalling(Seasons season) {

        // Stays 0 for summer and other unlisted seasons, which, with their minimum of 0, gives
        // them a range of 0 to 0.
        int maxFalling = 0;

        if (GameConfig.getConfig().IS_VALENTINE == true) {
            maxFalling = 15;
        }
        else {
            switch (season) {
                case FALL:
                    maxFalling = 25;
                    break;
                case WINTER:
                    maxFalling = 50;
                    break;
                case SPRING:
                    maxFalling = 20;
                    break;
                default:
                    break;

            }
        }
        return maxFalling;
    }

    /**
     * Get the random scale between two values
     */
    public static float getScale(Seasons season) {

        // Values come from CombatMath.randomBetween, so repeated calls can differ: winter ranges
        // from 1.5 to 3, valentine, fall and spring from 0.4 to 0.6, and unlisted seasons such as
        // summer return 0.
        float scale = 0.0f;

        if (GameConfig.getConfig().IS_VALENTINE == true) {
            scale = CombatMath.randomBetween(0.4f, 0.6f);
        }
        else {
            switch (season) {
                case FALL:
                    scale = CombatMath.randomBetween(0.4f, 0.6f);
                    break;
                case WINTER:
                    scale = CombatMath.randomBetween(1.5f, 3f);
                    break;
                case SPRING:
                    scale = CombatMath.randomBetween(0.4f, 0.6f);
                    break;
                default:
                    break;
            }
        }
        return scale;
    }

    /**
     * Get the texture region of the effect need to based on the current
     * season (leaf, snow and what ever)
     */
    public static TextureRegion getFalling(Seasons season) {

        // Leaf is the fallback, so spring and summer both use it; valentine mode replaces every
        // season with the heart.
        TextureRegion falling = GameAssets.instance.leaf;

        if (GameConfig.getConfig().IS_VALENTINE == true) {
            falling = GameAssets.instance.heart;
        }
        else {
            switch (season) {
                case WINTER:
                    falling = GameAssets.instance.snowFlake;
                    break;
                case FALL:
                    falling = GameAssets.instance.leafFall;
                    break;
                default:
                    break;
            }
        }
        return falling;
    }

}
