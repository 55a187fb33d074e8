/*
 * A gem-priced buy-builder button: a big yellow SpartaniaButton is passed to AbstractPriceItem,
 * whose hooks here supply gems as the currency, font38 and the localized BUY_BUILDER title.
 * setItem runs right after the base constructor receives the button.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Currency;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class BuyBuilderButton extends AbstractPriceItem {

	public BuyBuilderButton() {
		super(new SpartaniaButton(ButtonShape.RECTANGLE_BIG, ButtonColor.YELLOW));
		setItem();
	}

	@Override
	protected Currency getCurrency() {
		return Currency.gems;
	}

	@Override
	protected BitmapFont getFont() {
		return PiratesGame.instance.services.font38;
	}

	@Override
	protected String getTitle() {
		return LocalizationHolder.getCurrentLocalization().BUY_BUILDER;
	}
}
