/*
 * A single star drawn at half its texture size that swaps between the checked and unchecked images
 * and tracks which one it shows; every star starts full.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;

public class RankUsStar extends Group {

	private Image img;

	private boolean isFull = true;

	public boolean isFull() {
		return isFull;
	}

	public RankUsStar() {

		img = new Image(GameAssets.instance.rateUsStarChecked);
		img.setOrigin(Align.center);
		img.setScale(0.5f);

		// The group takes the scaled image size, so a 100×100 texture gives a 50×50 star and a
		// parent row lays stars out by their visible size.
		setSize(this.img.getWidth() * this.img.getScaleX(), this.img.getHeight() * this.img.getScaleY());

		img.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

		this.addActor(this.img);
	}

	public void setAsEmpty() {
		img.setDrawable(new TextureRegionDrawable(GameAssets.instance.rateUsStarUnchecked));
		isFull = false;
	}

	public void setAsFull() {
		img.setDrawable(new TextureRegionDrawable(GameAssets.instance.rateUsStarChecked));
		isFull = true;
	}
}
