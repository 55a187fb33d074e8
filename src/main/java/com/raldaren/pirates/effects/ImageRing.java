/*
 * Builds a group of seven flame images placed around a circle of radius 80, each pulsing in scale
 * while sliding to the mirror of its horizontal offset.
 */
package com.raldaren.pirates.effects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets2.TextureCache;

import java.util.ArrayList;

public class ImageRing extends Group {
	ArrayList<Image> images;

	public ImageRing() {
		build();
	}

	private Vector2 positionOnCircle(int n, int max, Vector2 position) {
		// The angle is n/max of a full turn; for n = 0 the point is (80, 0).
		position.x = (float) Math.cos(((float) n / max) * Math.PI * 2) * 80;
		position.y = (float) Math.sin(((float) n / max) * Math.PI * 2) * 80;
		return position;
	}

	/**
	 * Scale goes to 0.9 then 1.1 over 0.5 seconds while the image moves left by r over 0.75
	 * seconds; neither part repeats.
	 */
	private Action pulseAction(float r) {
		return Actions.parallel(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.25f), Actions.scaleTo(1.1f, 1.1f, 0.25f)), Actions.sequence(Actions
				.moveBy(-r, 0, 0.75f)));
	}

	private void build() {
		images = new ArrayList<Image>();
		int i = 0;
		int index = 0;

		while (i < 7) {
			images.add(new Image(TextureCache.hellfireRegion(index)));
			i++;
			index++;
		}
		setSize(160, 160);

		for (Image image : images) {
			image.setOrigin(Align.center);
		}

		Vector2 v = new Vector2();
		for (int j = 0; j < 7; j++) {
			v = positionOnCircle(j, 7, v);
			images.get(j).setPosition(v.x + getWidth() / 2, v.y + getHeight(), Align.center);
			// Passing 2 * x moves each image from x to -x about the group's horizontal center,
			// e.g. the image at x = 80 ends at -80.
			images.get(j).addAction(pulseAction(v.x * 2));
		}

		for (int j = 0; j < 7; j++) {
			addActor(images.get(j));
		}

		setOrigin(Align.center);
	}

}
