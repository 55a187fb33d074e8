/*
 * A gold-priced upgrade item that uses the 42-size font and the localized upgrade title. It is
 * built on a big blue rectangle button, a given icon or a given base actor.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Currency;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class PriceItemUpgradeContainer extends AbstractPriceItem 
{
	SpartaniaButton buttonRef;

	public PriceItemUpgradeContainer()
	{
		super(new SpartaniaButton(ButtonShape.RECTANGLE_BIG, ButtonColor.BLUE));
		
		setItem();
	}
	
	public PriceItemUpgradeContainer(Actor icon)
	{	
		super(icon);	
		setItem();
	}
	
	public PriceItemUpgradeContainer(Actor base , boolean isDim){
		super(base);
		setItem();
		
		// When dimmed, the price label, title label and icon all take one light gray tint at 0.7
		// alpha, applied after setItem.
		if(isDim) {
			// copy so the shared LIGHT_GRAY constant keeps its alpha
			Color color = new Color(Color.LIGHT_GRAY); 
			color.a = 0.7f;

			this.priceLbl.setColor(color);
			this.titleLbl.setColor(color);
			this.icon.setColor(color);
		}
	}

	@Override
	protected BitmapFont getFont()
	{
		return PiratesGame.instance.services.font42;
	}
	
	@Override
	protected Currency getCurrency()
	{
		return Currency.gold;
	}

	@Override
	protected String getTitle() 
	{
		return LocalizationHolder.getCurrentLocalization().UPGRADE;
	}
}
