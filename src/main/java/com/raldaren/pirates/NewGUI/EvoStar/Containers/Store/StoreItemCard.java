/*
 * Builds a fixed-size card actor for one store item by stacking four images centered on one
 * another: a hidden frame, a bottom layer, the item's icon looked up by id, and a top layer. All
 * of it happens once in the constructor, and the card keeps no state that changes later.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;

public class StoreItemCard extends Group {

	/*
	 * =============================================================================
	 * Local members
	 * =============================================================================
	 */
	protected Image frame;
	protected Image base;
	protected Image effectFrame;
	protected Actor character;

	/*
	 * =============================================================================
	 * Constructors
	 * =============================================================================
	 */
	public StoreItemCard(String itemId) {
		init(itemId);
		// With transform off, the group draws its children without applying its own scale or
		// rotation, so scaling or rotating the card does not change how it is drawn.
		this.setTransform(false);
	}

	/*
	 * =============================================================================
	 * Local methods
	 * =============================================================================
	 */
	private void init(String id) {
		this.frame = new Image(GameAssets.instance.cardFrame);
		this.base = new Image(GameAssets.instance.cardFrameBottom);
		this.effectFrame = new Image(GameAssets.instance.cardFrameTop);
		this.character = new Image(StoreHelper.getStoreIconById(id));

		// Scale is still the default 1 here, so the card takes exactly the frame texture's width
		// and height.
		this.setSize(frame.getWidth() * getScaleX(), frame.getHeight() * getScaleY());

		frame.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		frame.setColor(Color.BLUE);
		// setColor copied the blue values into the frame's own color, so zeroing alpha hides only
		// this frame and leaves the shared constant untouched.
		frame.getColor().a = 0;
		// Children draw in the order they are added, so the icon covers the base and effectFrame,
		// added last, covers the icon.
		this.addActor(frame);

		base.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		this.addActor(base);

		character.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		this.addActor(character);

		effectFrame.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
		this.addActor(effectFrame);
	}
}
