/*
 * Abstract scene2d store tile that lays out its children in a fixed order during construction: a
 * name label at the top, a row with a currency icon and value text at 80% height, a central card
 * actor, an optional price tag and price row at 12% height, and finally a click handler.
 * Subclasses provide content through abstract hooks. Because the superclass constructor calls
 * these hooks, they run before the subclass's own fields are initialized, so they may rely only on
 * id and inherited state.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;

public abstract class StoreItemBase<T> extends ActorBaseContainer
{
    protected Actor card;
    protected Label description;
    protected final T id;
    protected Label price;
    protected Image currencyImage;
    protected Image ambrosiaIcon;
    protected String itemPrice;
    
    /**
     * Uses the shared square texture as the tile background.
     */
    public StoreItemBase(T id, boolean addPrice)
    {
        super(PiratesGame.instance.services.square);
        this.id = id;
        
        addItemName();
        addItemTitle();
        addItemIcon();
        if(addPrice) addItemPrice();
        addClickAction();
    }
    
    public StoreItemBase(T id, boolean addPrice, TextureRegion bgImage)
    {
        super(bgImage);
        this.id = id;
        
        addItemName();
        addItemTitle();
        addItemIcon();
        if(addPrice) addItemPrice();
        addClickAction();
    }
    
    /**
     * Requires currencyImage to be set first, which addItemTitle does. The icon is scaled to 70%,
     * and the table is packed so its size is known before it is centered on the title position.
     */
    private void addItemTitleByImage()
    {
        
        description = new Label("" + getItemValueString(),new Label.LabelStyle(PiratesGame.instance.services.font28, getItemTitleColor()));
        Table tb=new Table();
        tb.add(currencyImage).width(currencyImage.getWidth() * 0.7f).height(currencyImage.getHeight() * 0.7f);
        tb.add(description);
        tb.pack();
        tb.setPosition(getItemTitlePosition().x, getItemTitlePosition().y, Align.center);
        addActor(tb);
       
    }
    /**
     * Registers through ClickableFactory with the basicGUI action and click sound; the subclass's
     * clickAction runs from the after callback.
     */
    protected void addClickAction(){
        ClickableFactory.setClick(this, ActionsFactory.EvoActions.basicGUI, Sounds.click, new AfterMethod() {
            @Override
            public void after() {
                clickAction();
            }
        });
    }
    
    protected abstract void clickAction();
    
    protected void addItemIcon()
    {
        // The card is centered using the tile size, which the base constructor has already set.
        card = getStoreItemCard();
        card.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
        addActor(card);
    }
    
    protected void addItemName()
    {
        addItemNameTitle(getItemName());
    }
    
    protected void addItemNameTitle(String name)
    {
        Label label = new Label(name, new Label.LabelStyle(PiratesGame.instance.services.font28Alias, Color.WHITE));
        // Anchored by its top edge, 5 pixels below the top of the tile.
        label.setPosition(this.getWidth() / 2, this.getHeight() - 5, Align.top);
        this.addActor(label);
    }
    
    protected void addItemPrice()
    {
        prepareItemPrice();
        addPriceActor();
    }
    
    /**
     * Prefers the subclass's TextureRegion; when that is null, it uses getReceivedCurrencyImage,
     * which by default is an empty Image.
     */
    protected void addItemTitle()
    {
        TextureRegion currencyIcon = getReceivedCurrencyIcon();
        if(currencyIcon != null)
        {
            currencyImage = new Image(currencyIcon);
        }
        else
        {
            currencyImage = getReceivedCurrencyImage();
        }
        addItemTitleByImage();
    }
    
    protected void addPriceActor()
    {
        // Builds the label from itemPrice, so prepareItemPrice must run before this method or the
        // label text will be null.
        createPriceLabel();
        HorizontalGroup hg=new HorizontalGroup();
        ambrosiaIcon = new Image(getPayedCurrencyIcon());
        hg.addActor(ambrosiaIcon);
        hg.addActor(price);
        hg.pack();
        hg.setPosition(this.getWidth() / 2, this.getHeight() * 0.12f, Align.center);
        this.addActor(hg);
    }
    
    protected abstract String getItemName();
    
    protected abstract TextureRegion getReceivedCurrencyIcon();
    protected Image getReceivedCurrencyImage(){
        return new Image();
    }
    protected abstract String getItemValueString();
    protected abstract String getItemPriceString();
    protected Color getItemTitleColor(){
        return Color.WHITE;
    }
    protected Vector2 getItemTitlePosition(){
        return new Vector2(this.getWidth() / 2, this.getHeight() * 0.8f);
    }
    
    protected abstract TextureRegion getPayedCurrencyIcon();
    
    protected abstract Actor getStoreItemCard();
    
    /**
     * The tag image is added before the price row, so it is drawn behind it at the same 12%
     * height.
     */
    protected void prepareItemPrice(){
        Image priceTagImage = new Image(GameAssets.instance.priceTag);
        priceTagImage.setPosition(this.getWidth() / 2, this.getHeight() * 0.12f, Align.center);
        this.addActor(priceTagImage);
        itemPrice = getItemPriceString();
    }
    protected void createPriceLabel(){
        price = new Label(itemPrice, new Label.LabelStyle(PiratesGame.instance.services.font32, Color.WHITE));
    }
}
