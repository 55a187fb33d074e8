package com.raldaren.pirates.NewGUI.Controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.ButtonGame;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.ui.labels.AlignedTextActor;

/**
 * A bar whose fill (bar) is sized against its frame (barFrame); subclasses set the fill width in
 * updatePercentage. textTip is the text drawn on the bar.
 */
public abstract class AbstractBar extends Group
{
	protected ButtonGame bar;
	protected ButtonGame barFrame;
	protected AlignedTextActor textTip;

	public AbstractBar()
	{
		textTip = new AlignedTextActor("", Color.WHITE, PiratesGame.instance.services.font26, Align.center, 0);
	}

	/**
	 * A frame of the given size and colour at y, with a white fill of the same size over it.
	 */
	public AbstractBar(float y, float width, float height, Color bg)
	{
		GameAssets assets = PiratesGame.instance.services;
		TextureRegionDrawable white = new TextureRegionDrawable(new TextureRegion(assets.getWhiteTexture()));
		barFrame = new ButtonGame(assets.font26, white.tint(bg), white.tint(bg));
		barFrame.setBounds(0, y, width, height);
		bar = new ButtonGame(assets.font26, white, white);
		bar.setBounds(0, y, width, height);
		textTip = new AlignedTextActor("", Color.WHITE, assets.font26, Align.center, true, width, height, 0, 0, 0, 0);
		setSize(width, height);
	}

	public abstract void render(float deltaTime);

	public abstract void updatePercentage();

	/**
	 * Keeps a fill ratio between 0.05, so a sliver always shows, and 1.
	 */
	protected float fixPercentage(float percentage)
	{
		if (percentage < 0.05) percentage = 0.05f;
		else if (percentage > 1) percentage = 1;
		return percentage;
	}
}
