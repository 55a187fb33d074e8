/*
 * Store tile for a special offer keyed by a product id string, bundling gold, gems and a chest.
 * The title, the price and the purchase itself come from StoreHelper. The preview reads the
 * product's resources and minimum arena from Perets.StaticProductsData.items. Offers paid with
 * real money get a bare price label in place of the inherited price actor.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets.spine.ChestSpine;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.perets.Models.ProductData;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.ui.visual.ChestActor;

public class OfferItemInStore extends StoreItemBase<String>
{
    public OfferItemInStore(String id)
    {
        super(id, true, GameAssets.instance.specialOfferSquare);
    }
    
    @Override
    protected void addPriceActor()
    {
        // Real-money offers get a plain label centred at 12% of the tile height; all others keep
        // the inherited price layout.
        if(StoreHelper.isRealMoneyPaid(id))
        {
            createPriceLabel();
            setPriceByMoney();
        }
        else
        {
            super.addPriceActor();
        }
    }
    
    private void setPriceByMoney()
    {
        price.setPosition(getWidth() / 2, getHeight() * 0.12f, Align.center);
        addActor(price);
    }
    
    @Override
    protected void clickAction()
    {
        StoreHelper.purchaseItem(id);
    }
    
    @Override
    protected String getItemName()
    {
        return StoreHelper.getItemTitle(id);
    }
    
    @Override
    protected String getItemPriceString()
    {
        return StoreHelper.getItemPrice(id);
    }
    
    @Override
    protected Color getItemTitleColor()
    {
        return Colors.LIGHT_AMETHYST;
    }
    
    @Override
    protected Vector2 getItemTitlePosition()
    {
        // Centred horizontally at 88% of the tile height, e.g. y = 176 on a 200-high tile.
        return new Vector2(getWidth() / 2, getHeight() * 0.88f);
    }
    
    @Override
    protected String getItemValueString()
    {
        // Puts the localized arena and pack words around the offer's minimum arena, e.g. arena 4
        // gives the ARENA text, then 4, then the PACK text.
        return LocalizationHolder.getCurrentLocalization().ARENA + " " + Perets.StaticProductsData.items.get(id).minArena + " " + LocalizationHolder.getCurrentLocalization().PACK;
    }
    
    @Override
    protected TextureRegion getReceivedCurrencyIcon()
    {
        return null;
    }
    
    @Override
    protected TextureRegion getPayedCurrencyIcon()
    {
        return GameAssets.instance.gemsIconAlias;
    }
    
    @Override
    protected Actor getStoreItemCard()
    {
        return getSpecialOfferActor();
    }
    
    private Actor getSpecialOfferActor()
    {
        Group specialOffer = new Group();
        // Sized from the tile before any children are added, because all three children are placed
        // relative to this size.
        specialOffer.setSize(getWidth() * 0.9f, getHeight() * 0.7f);
        
        ProductData productsById = Perets.StaticProductsData.items.get(id);
        
        // Children draw in the order they are added, so the gems overlap the gold and the chest is
        // drawn on top of both.
        addGoldActor(specialOffer, productsById);
        addGemsActor(specialOffer, productsById);
        addChestActor(specialOffer, productsById);
        // With transform off, the group draws its children without applying its own rotation or
        // scale.
        specialOffer.setTransform(false);
        return specialOffer;
    }

    private void addChestActor(Group specialOffer, ProductData productsById)
    {
        Group chest = getChest(productsById);
        // Bottom-right corner at 90% of the width and 10% of the height, e.g. (180, 14) in a 200
        // by 140 group.
        chest.setPosition(specialOffer.getWidth()*0.9f , specialOffer.getHeight() * 0.1f,Align.bottomRight);
        specialOffer.addActor(chest);
    }
    
    private Group getChest(ProductData productsById)
    {
        // Only the chest_0 serial is read here; it selects both the chest level and its spine.
        ChestLevel  chestLevelBySerial = ChestLevel.getBySerialNumber(productsById.result.resources.chest_0);
        ChestSpine spine = new ChestSpine(chestLevelBySerial);
        
        float scale = 0.35f;
        ChestActor chestActor = new ChestActor(chestLevelBySerial, scale, spine.spawn(scale), true);
        
        Group chestGroup = new Group();
        // The actor is shrunk by the 0.35 scale after it is built, e.g. 200 by 200 becomes 70 by
        // 70, and the wrapper group takes that size with the chest centred in it.
        chestActor.setSize(chestActor.getWidth()*scale, chestActor.getHeight()*scale);
        chestGroup.setSize(chestActor.getWidth(), chestActor.getHeight());
        chestActor.setPosition(chestGroup.getWidth()/2, chestGroup.getHeight()/2,Align.center);
        
        chestGroup.addActor(chestActor);
        
        return chestGroup;
        
    }

    private void addGoldActor(Group specialOffer, ProductData products)
    {
        Actor goldActor = getGoldActor(products.result.resources.gold);
        // The gold card's top-left corner sits at the group's top-left corner.
        goldActor.setPosition(0 , specialOffer.getHeight(), Align.topLeft);
        specialOffer.addActor(goldActor);
    }
    
    private void addGemsActor(Group specialOffer, ProductData products)
    {
        Actor gemsActor = getGemsActor(products.result.resources.gems);
        // The gems card is centred just right of and above the group's middle.
        gemsActor.setPosition(specialOffer.getWidth()*0.55f , specialOffer.getHeight() * 0.55f, Align.center);
        specialOffer.addActor(gemsActor);
    }

    private Actor getGemsActor(long gemsAmout)
    {
        SpecialOfferStoreCard gemsStoreCard = new SpecialOfferStoreCard(GameAssets.instance.item4);
        Label.LabelStyle labelStyle = new Label.LabelStyle(GameAssets.instance.font28, Color.WHITE);
        // The amount is printed raw with no digit grouping, centred at the top at 95% of the card
        // height, in white 28-size font.
        Label resourceAmount = new Label(gemsAmout + "",labelStyle );
        resourceAmount.setPosition(gemsStoreCard.getWidth()/2, gemsStoreCard.getHeight()*0.95f, Align.top);
        gemsStoreCard.addActor(resourceAmount);
        
        return gemsStoreCard;
    }
    
    private Actor getGoldActor(long goldAmount)
    {
        SpecialOfferStoreCard goldStoreCard = new SpecialOfferStoreCard(GameAssets.instance.gold2);
        Label.LabelStyle labelStyle = new Label.LabelStyle(GameAssets.instance.font28, Color.WHITE);
        // Same layout as the gems card, only with the gold texture.
        Label resourceAmount = new Label(goldAmount + "",labelStyle );
        resourceAmount.setPosition(goldStoreCard.getWidth()/2, goldStoreCard.getHeight()*0.95f, Align.top);
        goldStoreCard.addActor(resourceAmount);
        
        return goldStoreCard;
    }
    
    
}
