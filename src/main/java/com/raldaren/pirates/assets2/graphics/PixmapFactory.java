/*
 * Builds an RGBA8888 libGDX Pixmap of the given size, fills it with one color and traces a
 * one-pixel rectangle along its edge.
 */
package com.raldaren.pirates.assets2.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

public class PixmapFactory
{
    /**
     * Create a pixmap filled with the given color, optionally outlined in black.
     */
    public static Pixmap createPixmap(int width, int height, Color color, boolean withBorder)
    {
        return buildPixmap(width, height, color, withBorder);
    }

    private static Pixmap buildPixmap(int width, int height, Color color, boolean withBorder)
    {
        Pixmap pixmap = new Pixmap( width, height, Pixmap.Format.RGBA8888 );
        pixmap.setColor( color );
        pixmap.fillRectangle(0, 0, width, height);

        if(withBorder)
        {
            pixmap.setColor( Color.BLACK );
        }

        // When withBorder is false the drawing color is still the fill color, so this outline
        // blends into the fill.
        pixmap.drawRectangle(0, 0, width, height);

        return pixmap;
    }
}
