/*
 * Holds a shared palette of libGDX Color constants. Some are written as literal RGBA channels, and
 * the rest are derived during class initialization from libGDX built-in colors or from constants
 * declared earlier here. The derivations replace alpha, scale channels, average two colors, chain
 * lerp calls or blend a base two parts toward white. The fields are final, but Color objects are
 * mutable, so changing one in place changes it for every user; copy it with cpy() first.
 */
package com.raldaren.pirates.colors;

import com.badlogic.gdx.graphics.Color;

public class Colors
{
    public static final Color GOLD = new Color(0.98f, 0.784f, 0.176f, 1f);
    public static final Color TEAL = new Color(0.25f, 0.6f, 0.7f, 1f);
    public static final Color SKY_BLUE = new Color(0.4f, 0.69803923f, 1f, 1f);
    public static final Color BRIGHT_RED = new Color(Color.RED.r * 1.4f, Color.RED.g * 1.4f, Color.RED.b * 1.4f, 1f);
    public static final Color INDIGO = new Color(0.25f, 0.2f, 1f, 1f);
    public static final Color ORANGE = new Color(1f, 0.74f, 0.28f, 1f);
    /**
     * Alpha 0 keeps white's RGB but makes it invisible, so interpolating between white and this
     * color changes only opacity.
     */
    public static final Color CLEAR_WHITE = new Color(1f, 1f, 1f, 0f);

    /**
     * Translucent and faint variants keep a built-in color's RGB and only set alpha: 0.5 or 0.7
     * for translucent, 0.2 for faint.
     */
    public static final Color TRANSLUCENT_PURPLE = new Color(Color.PURPLE.r, Color.PURPLE.g, Color.PURPLE.b, 0.7f);
    public static final Color TRANSLUCENT_YELLOW = new Color(Color.YELLOW.r, Color.YELLOW.g, Color.YELLOW.b, 0.5f);
    public static final Color TRANSLUCENT_GREEN = new Color(Color.GREEN.r, Color.GREEN.g, Color.GREEN.b, 0.5f);
    public static final Color FAINT_GREEN = new Color(Color.GREEN.r, Color.GREEN.g, Color.GREEN.b, 0.2f);
    public static final Color TRANSLUCENT_CYAN = new Color(Color.CYAN.r, Color.CYAN.g, Color.CYAN.b, 0.5f);
    public static final Color FAINT_CYAN = new Color(Color.CYAN.r, Color.CYAN.g, Color.CYAN.b, 0.2f);
    public static final Color TRANSLUCENT_RED = new Color(Color.RED.r, Color.RED.g, Color.RED.b, 0.5f);
    public static final Color FAINT_RED = new Color(Color.RED.r, Color.RED.g, Color.RED.b, 0.2f);

    /**
     * Black at four opacities: the overlays at 0.8 and 0.6 darken the most, and the shadows at
     * 0.35 and 0.25 darken less.
     */
    public static final Color SHADOW = new Color(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, 0.35f);
    public static final Color LIGHT_SHADOW = new Color(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, 0.25f);
    public static final Color DARK_OVERLAY = new Color(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, 0.8f);
    public static final Color OVERLAY = new Color(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, 0.6f);

    public static final Color MAGENTA = new Color(0.8f, 0f, 0.8f, 1f);
    public static final Color CHARCOAL = new Color(0.24705882f, 0.24705882f, 0.23137255f, 1f);
    /**
     * Same RGB as CHARCOAL at alpha 0.7; the literals are repeated, so editing CHARCOAL does not
     * update this one.
     */
    public static final Color TRANSLUCENT_CHARCOAL = new Color(0.24705882f, 0.24705882f, 0.23137255f, 0.7f);

    /**
     * An alias, not a copy: DEFAULT_DARK and CHARCOAL are the same object.
     */
    public static final Color DEFAULT_DARK = CHARCOAL;
    public static final Color SLATE_DARK = new Color(0.23529412f, 0.23529412f, 0.28235295f, 1f);
    public static final Color CREAM = new Color(0.94509804f, 0.9372549f, 0.81960785f, 1f);
    /**
     * Copies built-in gold, moves it halfway to white, then 15% toward brown; lerp changes and
     * returns the copy, which leaves the built-ins untouched.
     */
    public static final Color PALE_GOLD = new Color(Color.GOLD).lerp(Color.WHITE, 0.5f).lerp(Color.BROWN, 0.15f);

    public static final Color SILVER = new Color(0.74509805f, 0.74509805f, 0.74509805f, 0.8f);
    public static final Color STEEL_BLUE_TRANSLUCENT = new Color(0.43529412f, 0.49803922f, 0.56078434f, 0.8f);
    public static final Color SLATE_GRAY = new Color(0.3254902f, 0.37254903f, 0.41960785f, 0.8f);
    public static final Color IRON = new Color(0.19607843f, 0.19607843f, 0.18431373f, 1f);
    public static final Color FOREST_GREEN = new Color(0.18431373f, 0.37254903f, 0.22745098f, 1f);
    /**
     * Black lerped 22% toward white gives 0.22 on each channel, which is then pulled 20% toward
     * built-in royal.
     */
    public static final Color DEEP_ROYAL = new Color(Color.BLACK).lerp(Color.WHITE, 0.22f).lerp(Color.ROYAL, 0.2f);

    /**
     * Channels are written as 8-bit values over 255, e.g. 245/255 ≈ 0.961.
     */
    public static final Color PARCHMENT = new Color(245f / 255f, 218f / 255f, 167f / 255f, 1f);
    public static final Color LIGHT_PARCHMENT = new Color(0.96f, 0.855f, 0.655f, 1f);

    public static final Color DARK_GREY = new Color(0.2f, 0.2f, 0.2f, 1f);
    public static final Color TRANSLUCENT_DARK_GRAY = new Color(Color.DARK_GRAY.r, Color.DARK_GRAY.g, Color.DARK_GRAY.b, 0.6f);
    public static final Color CRIMSON = new Color(0.8980392f, 0.16078432f, 0.16078432f, 1f);
    public static final Color AZURE = new Color(0.21176471f, 0.5921569f, 0.94509804f, 1f);

    public static final Color EMERALD = new Color(0.13333334f, 0.8627451f, 0.19607843f, 1f);
    public static final Color ICE_BLUE = new Color(0.5019608f, 0.90588236f, 1f, 1f);
    public static final Color STEEL = new Color(0.32156864f, 0.60784316f, 0.7490196f, 1f);
    /**
     * Per-channel mean of built-in purple and pink, fully opaque.
     */
    public static final Color ORCHID = new Color(((Color.PURPLE.r + Color.PINK.r) / 2f), ((Color.PURPLE.g + Color.PINK.g) / 2f), ((Color.PURPLE.b + Color.PINK.b) / 2f), 1f);
    public static final Color PALE_GREY = new Color(0.827451f, 0.8666667f, 0.8235294f, 1f);
    public static final Color COBALT = new Color(0.10980392f, 0.45490196f, 0.8156863f, 1f);
    public static final Color AMETHYST = new Color(0.6862745f, 0.2901961f, 0.7529412f, 1f);
    public static final Color AMBER = new Color(1f, 0.77254903f, 0.08235294f, 1f);

    /**
     * Each LIGHT_ color weights its base once and white twice, i.e. base + (1 - base) * 2/3; e.g.
     * COBALT red 0.1098 gives (0.1098 + 2) / 3 ≈ 0.703. The bases are read here, so they must stay
     * declared above.
     */
    public static final Color LIGHT_PALE_GREY = new Color((PALE_GREY.r + Color.WHITE.r * 2) / 3, (PALE_GREY.g + Color.WHITE.g * 2) / 3, (PALE_GREY.b + Color.WHITE.b * 2) / 3, 1f);
    public static final Color LIGHT_COBALT = new Color((COBALT.r + Color.WHITE.r * 2) / 3, (COBALT.g + Color.WHITE.g * 2) / 3, (COBALT.b + Color.WHITE.b * 2) / 3, 1f);
    public static final Color LIGHT_AMETHYST = new Color((AMETHYST.r + Color.WHITE.r * 2) / 3, (AMETHYST.g + Color.WHITE.g * 2) / 3, (AMETHYST.b + Color.WHITE.b * 2) / 3, 1f);
    public static final Color LIGHT_AMBER = new Color((AMBER.r + Color.WHITE.r * 2) / 3, (AMBER.g + Color.WHITE.g * 2) / 3, (AMBER.b + Color.WHITE.b * 2) / 3, 1f);

    public static final Color TRANSLUCENT_LIGHT_GRAY = new Color(Color.LIGHT_GRAY.r, Color.LIGHT_GRAY.g, Color.LIGHT_GRAY.b, 0.7f);
    public static final Color TRANSLUCENT_SLATE = new Color(Color.SLATE.r, Color.SLATE.g, Color.SLATE.b, 0.7f);
    /**
     * Copies white and lowers only alpha by 0.25, to 0.75; working on the copy keeps the shared
     * built-in white unchanged.
     */
    public static final Color WHITE_FADED = Color.WHITE.cpy().add(0f, 0f, 0f, -0.25f);

    public static final Color DEEP_TEAL = new Color(0.10980392f, 0.21568628f, 0.23137255f, 1f);
}
