package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.colors.Colors;

/**
 * One arena in the arenas list: the arena's ArenaInfoContainer on a full-width strip. Strips
 * alternate in shade, and the player's current arena is highlighted. The owner frees the strip's
 * texture with disposeBackground.
 */
public class ArenaInfoRow extends Group
{
	private Texture background;

	public ArenaInfoRow(float width, int arenaId, boolean odd, boolean current)
	{
		ArenaInfoContainer info = new ArenaInfoContainer(arenaId);
		setSize(width, info.getHeight() + 20);

		Pixmap pixmap = PixmapFactory.createPixmap((int) width, (int) getHeight(), current ? Colors.TRANSLUCENT_YELLOW : odd ? Colors.SLATE_GRAY : Colors.TRANSLUCENT_CHARCOAL, false);
		background = new Texture(pixmap);
		pixmap.dispose();
		addActor(new Image(background));

		info.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		addActor(info);
		setName("arenaInfoRow");
	}

	public void disposeBackground()
	{
		background.dispose();
	}
}
