/*
 * Maps tiers 0 to 3 to a base color and a lighter accent color, and builds a collectible image
 * tinted with a tier's base color.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.colors.Colors;

/**
 * Helper for rank colors
 */
public class RankColors {

    /**
     * Any tier outside 0..3, negatives included, gets Color.WHITE. The values returned are shared
     * static colors, so changing one changes it for every caller.
     */
    public static Color getTierColor(int tier) {
        switch (tier) {
            case 0:
                return Colors.PALE_GREY;
            case 1:
                return Colors.COBALT;
            case 2:
                return Colors.AMETHYST;
            case 3:
                return Colors.AMBER;
        }

        return Color.WHITE;
    }

    /**
     * Covers the same tier range as getTierColor and returns the lighter variant.
     */
    public static Color getAccentColor(int tier) {
        switch (tier) {
            case 0:
                return Colors.LIGHT_PALE_GREY;
            case 1:
                return Colors.LIGHT_COBALT;
            case 2:
                return Colors.LIGHT_AMETHYST;
            case 3:
                return Colors.LIGHT_AMBER;
        }

        return Color.WHITE;
    }

    /**
     * Builds a new Image on each call.
     */
    public static Image createTierImage(int tier) {
        Image image = new Image(GameAssets.instance.collectible);
        image.setColor(getTierColor(tier));
        return image;
    }
}
