/*
 * Base item tile showing a title at 70% of its height and a price row made of an icon and a label
 * at 30%. setItem must run first, because it creates the icon, title and price label; updatePrice
 * copies the style of the existing price label and rebuilds the row through init. Subclasses
 * supply the title, font and currency, and can flip the order of icon and price.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Currency;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.PiratesGame;

public abstract class AbstractPriceItem extends ActorBaseContainer {
    protected Image icon;
    protected Label titleLbl;
    protected Label priceLbl;
    protected BitmapFont priceLblFont;
    private Table chainContainer;

    public AbstractPriceItem(Actor header)   {
        super(header);
    }

    public void updatePrice(String text) {
        // A new Label takes the old one's style, so the font and colour set in setItem carry over
        // to each update.
        priceLbl = new Label(text,priceLbl.getStyle());
        setAllUntouchable();
        init();
    }


    public void updatePrice(String text, boolean enable) {
        priceLbl = new Label(text,priceLbl.getStyle());
        // Passing false draws the price in dark grey; true keeps the inherited style colour.
        if(!enable)
            priceLbl.setColor(Color.DARK_GRAY);
        setAllUntouchable();
        init();
    }

    public void setItem() {
        setFontsAndIcons(getCurrency());
        titleLbl = new Label(getTitle(), new Label.LabelStyle(getFont(), Color.WHITE));
        titleLbl.setSize(titleLbl.getPrefWidth(), titleLbl.getPrefHeight());
        titleLbl.setPosition(getWidth() / 2, getHeight() * 0.7f,Align.center);

        priceLbl = new Label("", new Label.LabelStyle(priceLblFont, Color.WHITE));
        priceLbl.setSize(priceLbl.getPrefWidth(), priceLbl.getPrefHeight());
        priceLbl.getPrefHeight();

        addActor(titleLbl);

        init();
        setAllUntouchable();
    }

    private void init()
    {
        // Removing the previous row keeps repeated price updates from stacking rows on top of each
        // other.
        if (chainContainer!=null)
            chainContainer.remove();
        chainContainer = new Table();
        if(priceOrderIconFirst())
        {
            this.chainContainer.add(icon);
            this.chainContainer.add(priceLbl);
        }
        else
        {
            this.chainContainer.add(priceLbl);
            this.chainContainer.add(icon);
        }

        // The row is sized to its preferred size so that Align.center places its centre at the 30%
        // height point.
        this.chainContainer.setSize(this.chainContainer.getPrefWidth(), this.chainContainer.getPrefHeight());
        this.chainContainer.setPosition(getWidth() / 2, getHeight() * 0.3f,Align.center);
        this.chainContainer.toFront();
        addActor(chainContainer);
        // With touch disabled, the row and its children do not take touch events meant for the
        // item.
        chainContainer.setTouchable(Touchable.disabled);
    }

    private void setAllUntouchable()
    {
        titleLbl.setTouchable(Touchable.disabled);
        priceLbl.setTouchable(Touchable.disabled);
        icon.setTouchable(Touchable.disabled);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    protected float getPriceExtraHeight() {
        return 10f;
    }
    
    protected void setFontsAndIcons(Currency currency){
        // The price font is the same for every currency; only the icon depends on it.
        this.priceLblFont = PiratesGame.instance.services.font32;

        this.icon = getIcon(currency);
    }

    protected abstract String getTitle();

    protected abstract BitmapFont getFont();

    protected abstract Currency getCurrency();

    protected Image getIcon(Currency currency) {
        Image icon = new Image();
        // A currency other than gold or gems leaves an empty Image.
        switch (currency) {
            case gold:
                icon = new Image(ResourcesEnum.getResourceIcon(ResourcesEnum.gold));
                break;
            case gems:
                icon = new Image(ResourcesEnum.getResourceIcon(ResourcesEnum.gems));
                break;
        }
        // A centred origin makes any later scale or rotation pivot about the middle of the icon.
        icon.setOrigin(Align.center);
        return icon;
    }

    public boolean priceOrderIconFirst()
    {
        return false;
    }

}
