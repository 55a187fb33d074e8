/*
 * Gem-priced price item for finishing a build instantly: it hands a big yellow popup button to
 * AbstractPriceItem and overrides the currency, font and title getters the base class declares.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Currency;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

/**
 * Price button for building instantly, paid in gems
 */
public class InstantBuildButton extends AbstractPriceItem
{

    /** C'tor */
    public InstantBuildButton()
    {
        super(new SpartaniaButton(ButtonShape.BIG_POPUP_BTN, ButtonColor.YELLOW));
        // setItem is called only after the wrapped button has been passed to the base constructor.
        setItem();
    }

    /* (non-Javadoc)
     * @see com.raldaren.pirates.NewGUI.EvoStar.Containers.AbstractPriceItem#getCurrency()
     */
    @Override
    protected Currency getCurrency()
    {
        return Currency.gems;
    }

    /* (non-Javadoc)
     * @see com.raldaren.pirates.NewGUI.EvoStar.Containers.AbstractPriceItem#getFont()
     */
    @Override
    protected BitmapFont getFont()
    {
        return PiratesGame.instance.services.font38;
    }

    /* (non-Javadoc)
     * @see com.raldaren.pirates.NewGUI.EvoStar.Containers.AbstractPriceItem#getTitle()
     */
    @Override
    protected String getTitle()
    {
        // The title is the localized INSTANT text with an exclamation mark appended.
        return LocalizationHolder.getCurrentLocalization().INSTANT + "!";
    }

}
