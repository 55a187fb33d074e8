/*
 * Builds a card-shaped group from four images, drawn in the order they are added: a frame tinted
 * blue and made fully transparent, the bottom frame piece, the given character region, and the top
 * frame piece on top. The group takes the frame's size, and each image is centered in it.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;

public class SpecialOfferStoreCard extends Group
{
	protected Image      frame;
	protected Image      base;
	protected Actor character;
	protected Image      effectFrame;
	
	public SpecialOfferStoreCard(TextureRegion character)
	{
		this.init(character);
		
		// With transform off, the group's scale and rotation are not applied to its children when
		// they are drawn.
		this.setTransform(false);
	}
	
	private void init(TextureRegion character)
	{
		this.frame = new Image(GameAssets.instance.cardFrame);
		this.base = new Image(GameAssets.instance.cardFrameBottom);
		this.effectFrame = new Image(GameAssets.instance.cardFrameTop);
		this.character = new Image(character);
		
		// Scale is still the default 1 here, so the size equals the frame's size.
		this.setSize(this.frame.getWidth() * this.getScaleX(), this.frame.getHeight() * this.getScaleY());
		
		this.frame.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
		this.frame.setColor(Color.BLUE);
		this.addActor(this.frame);
		// The alpha change affects the image's own color copy, not the shared Color.BLUE constant.
		this.frame.getColor().a = 0.0f;
		
		this.base.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
		this.addActor(this.base);
		
		this.character.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
		this.addActor(this.character);
		
		this.effectFrame.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
		this.addActor(this.effectFrame);
		
	}
}
