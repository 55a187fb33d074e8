/*
 * Empty Image subclass that adds no behaviour of its own.
 */
package com.raldaren.pirates.NewGUI.Controls.Minimap;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class CaptainOnMinimap extends Image
{
}
