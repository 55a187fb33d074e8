/*
 * Wraps a CollectiblesShelf that always carries its own background panel inside a group of the
 * caller's width, over a full-size translucent light-gray texture. init sets this group's size
 * before addBackground, because the texture is cut to those dimensions. The backdrop is added
 * before the shelf so it draws underneath. The owner must call clearDisposables to release the
 * texture.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.SelectCardActor;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;

public class CollectiblesShelfWithBackground extends Group
{
	private boolean shouldAddLabel, isOnDeck;
	private float width;
	private Texture background;
	
	public CollectiblesShelfWithBackground(float width, boolean shouldAddLabel, boolean isOnDeck, SelectCardActor... collectibleActors)
	{
		this.shouldAddLabel = shouldAddLabel;
		this.isOnDeck = isOnDeck;
		this.width = width;
		init(collectibleActors);
		this.setTransform(false);
	}

	private void addBackground()
	{
		// The pixmap is disposed as soon as the texture is built from it; the texture is kept in a
		// field until clearDisposables runs.
		Pixmap pixmap = PixmapFactory.createPixmap((int) this.getWidth(), (int) this.getHeight(), Colors.TRANSLUCENT_LIGHT_GRAY, false);
		background = new Texture(pixmap);
		pixmap.dispose();

		Image img = new Image(background);
		img.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
		this.addActor(img);
	}

	private void init(SelectCardActor... collectibleActors)
	{
		CollectiblesShelf slotShelf = new CollectiblesShelf(shouldAddLabel,true,isOnDeck,collectibleActors);
		// Height is 1.5 times the shelf's height, so a 225-high shelf gives 337.5 and leaves about
		// 56 pixels of margin above and below.
		this.setSize(this.width, slotShelf.getHeight() * 1.5f);
		slotShelf.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);

		addBackground();
		addActor(slotShelf);
	}
	
	public void clearDisposables()
	{
		if(background != null)
		{
			background.dispose();
		}
	}
}
