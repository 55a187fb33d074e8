/*
 * Resolves a color index through one shared ColorIndexMap and falls back to white for any unmapped
 * index, such as 7.
 */
package com.raldaren.pirates.colors;

import com.badlogic.gdx.graphics.Color;

import java.util.HashMap;

public class ColorRegistry
{
    private static HashMap<Integer, Color> colorMap = new ColorIndexMap();

    public static Color getColor(int index)
    {
        Color color = colorMap.get(index);

        return color != null ? color : Color.WHITE;
    }
}
