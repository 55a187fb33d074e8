/*
 * Shows one collectible card offered in the store for gold, and buys it when clicked. A click with
 * copies left charges the total price through TakeResourceHelper. On success the purchase is
 * recorded in D and its sync object, and a shrinking copy of the card plays under the preview.
 * Only when that animation ends does updateCard refresh the price and stock labels. updateCard
 * also runs from the constructor and reads cardActor, which only getStoreItemCard assigns, so it
 * allows that actor to still be null.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Store;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.CardBase;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers.SelectCardActor;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TakeResourceHelper;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.assets2.RankColors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.CardPurchasedEvent;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Models.User.CardInStoreModel;
import com.raldaren.pirates.perets.Models.User.Profile.DefenseDeck;
import com.raldaren.pirates.perets.Models.User.Profile.ResourcesUses;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.logging.Log2;

public class CardItemInStore extends StoreItemBase<CardInStoreModel>
{
    /**
     * Preview actor built by getStoreItemCard; the buy animation is placed from its centre, and
     * updateCard refreshes it once it is set.
     */
    SelectCardActor cardActor;
    
    public CardItemInStore(CardInStoreModel id)
    {
        super(id,true);
        
        
        // Fills the price and count labels right away, so a sold-out card is shown dimmed from the
        // start.
        updateCard();
    }

    @Override
    protected void clickAction()
    {
        // Buy the card
        if(id.amountRemaining > 0)
        {
            // The int total price is boxed into a Long for the charge; nothing is recorded when
            // the listener gets onFail instead of onComplete.
            TakeResourceHelper.Take(Long.valueOf(Perets.StaticCollectiblesListData.getTotalPriceForCardInStore(id)), ResourcesEnum.gold, ResourcesUses.CollectiblePurchase, new IPeretsActionCompleteListener() {
                
                @Override
                public void onComplete(Object data)
                {
                    // A null payload counts as not connected; any other payload must be a Boolean,
                    // or the cast throws.
                    boolean connectedToTheCloud = (data == null) ? false : (Boolean) data;
                    
                    // Both purchase records are made at once, before the animation starts; the
                    // labels only catch up when it ends.
                    D.syncActionObject.buyCardFromStore(id.cardSerial, connectedToTheCloud);
                    D.buyCardBySerial(id.cardSerial);
                    
                    // Show an animation for the card bought
                    final CardBase base = new CardBase(id.cardSerial,false,1,false);
                    addActor(base);
                    
                    ScaleToAction scaleToAction = new ScaleToAction()
                    {
                        @Override 
                        protected void update(float percent)
                        {
                            super.update(percent);
                            // getX() here is the action's target scale of 0.1, so the scale runs
                            // linearly from 1 at percent 0 to 0.1 at percent 1, e.g. (0.1 - 1) *
                            // 0.5 + 1 = 0.55 halfway.
                            base.setScale((getX() - 1) * percent + 1, (getX() - 1) * percent + 1);
                        }
                    };
                    
                    scaleToAction.setScale(0.1f, 0.1f);
                    scaleToAction.setDuration(0.2f);
                    
                    // Starts 10 units above the preview's centre, then over 0.2 s drops by 20 plus
                    // half its own height with pow2 easing while it shrinks, e.g. a 100-high card
                    // moves down 70.
                    base.setPosition(cardActor.getX(Align.center), cardActor.getY(Align.center) + 10, Align.center);
                    base.addAction(Actions.sequence(Actions.parallel(scaleToAction, Actions.moveBy(0, (-20 - base.getHeight()/2), 0.2f, Interpolation.pow2)),
                            new Action()
                            {
                                @Override
                                public boolean act(float delta)
                                {
                                    // Labels are refreshed only after the shrink-and-drop
                                    // finishes, and then the temporary card is detached.
                                    updateCard();
                                    base.remove();
                                    return false;
                                }
                            }));
                }
                
                @Override
                public void onFail(PeretsError error)
                {
                    Log2.logErrorMessage("Buy Card", "not enough rubies");
                }
            });
            
        }
        else
        {
            // With no copies left, a click only shows a temporary sold-out message.
            TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().NO_MORE_CARDS);
        }
    }

    @Override
    protected String getItemName()
    {
        return Perets.StaticCollectiblesListData.result.getBySerial(id.cardSerial).name;
    }

    @Override
    protected String getItemPriceString()
    {
        int totalCost = Perets.StaticCollectiblesListData.getTotalPriceForCardInStore(id);
        
        // Blank when no copies remain, so a sold-out tile shows no price.
        return (this.id.amountRemaining > 0) ? "" + (totalCost) : "";
    }

    @Override
    protected Color getItemTitleColor()
    {
        return RankColors.getTierColor(Perets.StaticCollectiblesListData.result.getBySerial(id.cardSerial).trophyGroup);
    }

    @Override
    protected String getItemValueString()
    {
        // E.g. 3 remaining gives " X 3 Left"; zero or fewer gives the localized sold-out text.
        return (id.amountRemaining > 0) ? " X " + id.amountRemaining+" Left" : LocalizationHolder.getCurrentLocalization().NO_MORE_CARDS;
    }

    @Override
    protected TextureRegion getReceivedCurrencyIcon()
    {
        return null;
    }
    
    @Override
    protected Image getReceivedCurrencyImage()
    {
        return RankColors.createTierImage(Perets.StaticCollectiblesListData.result.getBySerial(id.cardSerial).trophyGroup);
    }
    
    @Override
    protected TextureRegion getPayedCurrencyIcon()
    {
        return GameAssets.instance.goldIcon;
    }
    
    @Override
    protected Actor getStoreItemCard()
    {
        // An empty DefenseDeck is passed; the third argument is true when the card serial is not
        // yet among the player's found collectibles.
        cardActor = new SelectCardActor(new DefenseDeck(),this.id.cardSerial,!Perets.gameData().foundCollectiblesList.containsKey(id.cardSerial))
        {
            @Override
            protected void initGroup(boolean show)
            {
                // Replaces the inherited layout with a lone CardBase plus 25 units of spare height
                // below it, with the card pinned to the top centre.
                cardBase = new CardBase(serialNumber, false, 1,true);
                
                setSize(cardBase.getWidth(), cardBase.getHeight()+25);
                cardBase.setPosition(getWidth() / 2, getHeight(), Align.top);
                addActor(cardBase);
            }
            
            // These empty overrides and isInDeck returning false leave the deck-editing hooks
            // doing nothing.
            @Override
            protected void plusClickAction()
            {
                
            }
            
            @Override
            protected boolean isInDeck()
            {
                return false;
            }
            
            @Override
            protected void minusClickAction()
            {
                
            }
            
            @Override
            protected void addCapCount()
            {
                
            }

            @Override
            protected void initButtons()
            {
            }
        };
        
        return cardActor;
        
       
    }
    
    public void updateCard()
    {
        price.setText(getItemPriceString());
        description.setText(getItemValueString());
        // Posts a CardPurchasedEvent on every refresh, including the one from the constructor, not
        // only after a purchase.
        EventBus.post(new CardPurchasedEvent(this.id.cardSerial.intValue()));
        
        // Hide the icon and dim the image when no more cards are left to buy.
        if(this.id.amountRemaining == 0) 
        {
            ambrosiaIcon.remove();
            currencyImage.getColor().a = 0.7f;
        }
        
        if(cardActor != null) {
        		cardActor.updateCard();
        }
    }
    
    
    
}
