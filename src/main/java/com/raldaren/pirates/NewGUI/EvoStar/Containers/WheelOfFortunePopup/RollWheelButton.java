/*
 * A big yellow rectangular price button that costs lucky coins, uses the size-38 font, adds no
 * extra height for the price and shows the localized roll title. The overrides hand these values
 * to AbstractPriceItem, and setItem runs once the base has been given the button.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.WheelOfFortunePopup;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Currency;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.AbstractPriceItem;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SpartaniaButton;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class RollWheelButton extends AbstractPriceItem {

	/*
	 * =============================================================================
	 * Constructors
	 * =============================================================================
	 */
	public RollWheelButton() {
		super(new SpartaniaButton(ButtonShape.RECTANGLE_BIG, ButtonColor.YELLOW));
		setItem();
	}

	@Override
	protected Currency getCurrency() {
		return Currency.luckyCoins;
	}

	@Override
	protected BitmapFont getFont() {
		return PiratesGame.instance.services.font38;
	}

	@Override
	protected float getPriceExtraHeight() {
		return 0;
	}

	@Override
	protected String getTitle() {
		return LocalizationHolder.getCurrentLocalization().ROLL_ME;
	}

}
