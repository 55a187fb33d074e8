/*
 * Horizontal fill bar: a background, a frame and a yellow bar, all centred on the given point.
 * percentage is a fraction, and the bar is drawn that fraction of the frame's width. render
 * refreshes the text and the width each time it is called.
 */
package com.raldaren.pirates.NewGUI.Controls;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.moribitotech.mtx.ButtonGame;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.ButtonFactory;
import com.raldaren.pirates.assets2.TextureCache;

public class PercentageBar extends AbstractBar
{

	private ButtonGame backPart = ButtonFactory.createButtonGame(TextureCache.barBackRegion(), 0, 0, null, null);
	/**
	 * A fraction where 1 means full; values above 1 are clamped by updatePercentage.
	 */
	public float percentage;

	public PercentageBar(float percentage, float x, float y)
	{
		super();
		this.bar = new ButtonGame(PiratesGame.instance.services.font32, PiratesGame.instance.services.uiSkin.getDrawable("yellowBar"),PiratesGame.instance.services.uiSkin.getDrawable("yellowBar"));
		this.barFrame = new ButtonGame(PiratesGame.instance.services.font32, PiratesGame.instance.services.uiSkin.getDrawable("blackBar"),PiratesGame.instance.services.uiSkin.getDrawable("blackBar"));
		this.textTip.setTouchable(Touchable.disabled);
		
		this.percentage = percentage;
		this.backPart.setPosition(x, y, Align.center);
		this.barFrame.setPosition(x, y, Align.center);
		this.bar.setPosition(x, y, Align.center);
		setSize(backPart.getWidth(), backPart.getHeight());
		
		this.addActor(backPart);
		this.addActor(barFrame);
		// The tip text is a child of the bar, so it moves and clips with the bar rather than the
		// frame.
		this.bar.addActor(textTip);
		this.addActor(bar);
		updatePercentage();

	}

	@Override
	public void render(float deltaTime)
	{
		// The fraction is scaled and truncated, so 0.35 shows "35%" and 0.999 shows "99%".
		this.textTip.setText(((int)(percentage * 100))+"%");
		updatePercentage();

	}

	@Override
	public void updatePercentage()
	{
		// Only the upper end is clamped, so 1.4 draws exactly a full frame width.
		if(percentage > 1)
		{
			percentage = 1;
		}
		bar.setSize(barFrame.getWidth() * percentage, bar.getHeight());
	}

}
