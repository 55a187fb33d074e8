/*
 * Clan-creation price button: it wraps a medium yellow rectangular button and supplies the parent
 * price item with gems as currency, the services font38 and the localized CREATE title. setItem
 * runs after the parent constructor, once these overrides are available.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Currency;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class CreateClanButton extends AbstractPriceItem 
{
	public CreateClanButton() 
	{
		super(new SpartaniaButton(ButtonShape.RECTANGLE_MEDIUM, ButtonColor.YELLOW));
		setItem();
	}

	@Override protected Currency getCurrency() 
	{
		return Currency.gems;
	}

	@Override protected BitmapFont getFont() 
	{
		return PiratesGame.instance.services.font38;
	}

	@Override protected String getTitle() 
	{
		return LocalizationHolder.getCurrentLocalization().CREATE;
	}
}
