/*
 * Bar showing a stored amount against an optional maximum. Setting the current or maximum value
 * calls update, which refreshes the texts and then updatePercentage, which sets the bar width and
 * text colour. With no maximum, the bar is full and only the current amount is shown. The
 * constructor only sets the width, so the text stays empty until a setter or update runs.
 */
package com.raldaren.pirates.NewGUI.Controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.combat.balance.NumberFormatter;
import com.raldaren.pirates.ui.labels.AlignedTextActor;

public class StorageBar extends AbstractBar
{
	private Double maxStorage = 1000d;
	private Double currentStorage = 1000d;
	private boolean m_bDefaultTextActive = true;
	private Color m_clr;
	/**
	 * The full colour is applied only while currentStorage is at or above a non-null maxStorage.
	 */
	private Color m_fullClr; // Color when bar is full. If null, will not serve as a "result" bar
	private AlignedTextActor maxLbl;

	public StorageBar(Double currentStorage, Double maxStorage, float Y, float width, float height, Color bg, Color clr, Color fullClr, boolean bDefaultTextActive)
	{
		super(Y, width, height, bg);
		GameAssets assets = PiratesGame.instance.services;

		this.currentStorage = currentStorage;
		this.maxStorage = maxStorage;
		m_bDefaultTextActive = bDefaultTextActive;
		m_clr = clr;
		m_fullClr = fullClr;
		this.textTip.setColor(m_clr);
		maxLbl = new AlignedTextActor("", Color.WHITE, assets.font26, Align.center, true, barFrame.getWidth() - 5, barFrame.getHeight() + 40, 0, 30, 0, 0);
		maxLbl.setTouchable(Touchable.disabled);

		// Runs before the actors are added, after all fields are set, because it reads maxStorage
		// and the colours.
		updatePercentage();

		// The bar is added before the frame, so the frame and its child labels draw over the
		// filled part.
		addActor(bar);
		addActor(barFrame);
		barFrame.addActor(maxLbl);
		barFrame.addActor(textTip);
	}

	private void updateTextColor()
	{
		if (m_fullClr != null)
		{
			// With a null maximum the bar never counts as full, so the normal colour stays.
			if (this.maxStorage != null && this.currentStorage >= this.maxStorage)
			{
				this.textTip.setColor(m_fullClr);
			}
			else
			{
				this.textTip.setColor(m_clr);
			}
		}
	}

	public Double getCurrentStorage()
	{
		return currentStorage;
	}

	public Double getMaxStorage()
	{
		return maxStorage;
	}

	@Override
	public void render(float deltaTime)
	{

	}

	public void setCurrentStorage(Double currentStorage)
	{
		this.currentStorage = currentStorage;
		update();
	}

	public void setMaxStorage(Double max)
	{
		this.maxStorage = max;
		update();
	}

	public void setText(String text)
	{
		this.textTip.setText(text);
	}

	public void update()
	{
		// When default text is off, the texts stay as set through setText; only the width and
		// colour update.
		if (this.m_bDefaultTextActive)
		{
			if (maxStorage == null)
			{
				this.textTip.setText(NumberFormatter.format(currentStorage));
			}
			else
			{
				this.textTip.setText(NumberFormatter.format(currentStorage));
				maxLbl.setText(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().MAX_NUM, NumberFormatter.format(maxStorage)));
			}
		}

		updatePercentage();
		render(0);
	}

	@Override
	public void updatePercentage()
	{	
		if (maxStorage == null)
		{
			this.bar.setSize(barFrame.getWidth() * 1, bar.getHeight());
		}
		else
		{
			// For 250 of 1000 the ratio is 0.25, which goes through fixPercentage before scaling
			// the frame width.
			this.bar.setSize(barFrame.getWidth() * fixPercentage((float)((currentStorage / maxStorage))), bar.getHeight());
		}

		updateTextColor();

	}

}
