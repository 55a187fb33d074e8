/*
 * Pre-filled lookup from small integer indices to colors: 0 white, 1 green, 2 red.
 */
package com.raldaren.pirates.colors;

import com.badlogic.gdx.graphics.Color;

import java.util.HashMap;

final class ColorIndexMap extends HashMap<Integer, Color>
{
    ColorIndexMap()
    {
        put(0, Color.WHITE);
        put(1, Color.GREEN);
        put(2, Color.RED);
    }
}
