/*
 * A price item paid in gems, drawn with the 38-size font and titled with the localized instant
 * text. By default it sits on a big yellow square button.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Currency;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public abstract class PriceItemInstantContainer extends AbstractPriceItem
{
	public PriceItemInstantContainer()
	{
		super(new SpartaniaButton(ButtonShape.SQUARE_BIG, ButtonColor.YELLOW));
		
		setItem();
		
	}
	
	public PriceItemInstantContainer(SpartaniaButton button)
	{
		super(button);
		setItem();
	}

	@Override
	protected BitmapFont getFont()
	{
		return PiratesGame.instance.services.font38;
	}
	
	@Override
	protected Currency getCurrency()
	{
		return Currency.gems;
	}

	@Override
	protected String getTitle() {
		return LocalizationHolder.getCurrentLocalization().INSTANT;
	}
}
