/*
 * Callback for image loads: a loaded region, or a failure notice.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface ImageLoadListener 
{
	public void imageLoaded(TextureRegion tge);
	public void loadFailed();
}
