/*
 * Shows a closed chest image for a chest slot, with a three-quarter-size bar centered on its
 * bottom edge.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ChestState;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars.OpenChestBar;
import com.raldaren.pirates.perets.Models.User.Profile.ChestSlotData;
import com.raldaren.pirates.assets2.TextureCache;

public class SmallChestIcon extends Group {

	private ChestSlotData data;

	public SmallChestIcon(ChestSlotData data) {
		this.data = data;

		// The image must come first because it sets this group's size, which addBar reads to
		// center the bar; before that, getWidth() is still 0.
		addImage();
		addBar();
	}

	private void addBar() {
		OpenChestBar bar = new OpenChestBar(data);
		bar.setOrigin(Align.center);
		bar.setScale(0.75f);

		bar.setPosition(getWidth() / 2, 0, Align.center);
		addActor(bar);
	}

	private void addImage() {
		Image img = new Image(TextureCache.chestRegion(data.getChestLevel(), ChestState.CLOSED));

		setSize(img.getWidth(), img.getHeight());

		addActor(img);
	}

}
