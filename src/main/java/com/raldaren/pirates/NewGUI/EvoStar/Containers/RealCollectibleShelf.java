/*
 * Shows the given actors in a bottom-aligned row 20 px apart, with the shelf sized to that row
 * plus 35 px, and the row centered and sunk 10 px below the shelf's bottom edge.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.utils.Align;

public class RealCollectibleShelf extends Group {
	private float					PAD	= 35;

	HorizontalGroup					items;

	public RealCollectibleShelf(Actor... items) {
		super();
		this.items = new HorizontalGroup();
		// The row must be filled and packed first, because the shelf's size is read from it.
		fillItems(items);
		this.setSize(this.items.getWidth(), this.items.getHeight() + PAD);
		this.addContent();
	}

	private void addContent() {
		this.items.setPosition(this.getWidth() / 2, -10, Align.bottom);

		this.addActor(items);
	}

	private void fillItems(Actor... items) {
		this.items.bottom();
		for (Actor actor : items) {
			this.items.addActor(actor);
			this.items.space(20);
		}
		this.items.pack();
	}

}
