/*
 * Wraps collectible card data and answers questions about a card by serial. It says whether the
 * local player can find the card at the current arena, which arena unlocks it, whether it is
 * coming soon, and its shop price. Every lookup goes through result.getBySerial. Pricing reads the
 * per-rarity base price and daily limit from GameConfig.
 */
package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.Enums.CollectibleType;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.Models.CollectiblesData;
import com.raldaren.pirates.perets.Models.User.CardInStoreModel;
import com.raldaren.pirates.perets.Models.User.Profile.CollectiblesDataModel;
import com.raldaren.pirates.perets.Perets;

public class CollectiblesDataResult extends PeretsResult
{
    public CollectiblesData result;
    
    public boolean canLocalUserFind( int cardSerial )
    {
        CollectiblesDataModel cardData = this.result.getBySerial( cardSerial );
        
        boolean canFind = false;
        
        // A card can be found once its unlock arena is at or below the player's arena from
        // Perets.gameData(). Unknown serials cannot be found.
        if(cardData != null && cardData.unlocksAtArena <= Perets.gameData().resources.arena)
        {
            canFind = true;
        }
        
        return canFind;
    }
    
    public int getArenaToGet(int cardSerial)
    {
        CollectiblesDataModel cardData = this.result.getBySerial( cardSerial );
        
        int arenaRequired = 0;
        
        if( cardData != null)
        {
            // Reports one arena past unlocksAtArena: a card with unlocksAtArena 3 gives 4. Unknown
            // serials give 0.
            arenaRequired = cardData.unlocksAtArena + 1;
        }
        
        return arenaRequired;
    }
    
    public CollectiblesDataModel getCardByCollectibleType(CollectibleType type)
    {
        CollectiblesDataModel model = this.result.getByType( type );
        return model;
    }
    
    public int getTotalPriceForCardInStore( CardInStoreModel cardInStore )
    {
        CollectiblesDataModel cardData = this.result.getBySerial( cardInStore.cardSerial );
        
        int totalPrice = 0;
        
        int baseCardPrice = 0;
        
        int allowedAmountOfCardsPerDay = 0;
        
        int purchaseNum = 0;
        
        int discountPerPurchase = 0;
        
        // trophyGroup 0 to 3 selects common, rare, epic or legendary pricing, and any other value
        // uses common. A serial missing from the data throws here, because cardData is null.
        switch (cardData.trophyGroup)
        {
            case 0:
                baseCardPrice = GameConfig.get().COMMON_BASE_PRICE;
                allowedAmountOfCardsPerDay = GameConfig.get().MAX_COMMON_CARDS_IN_SHOP_PER_DAY;
                break;

            case 1:
                baseCardPrice  = GameConfig.get().RARE_BASE_PRICE;
                allowedAmountOfCardsPerDay = GameConfig.get().MAX_RARE_CARDS_IN_SHOP_PER_DAY;
                break;

            case 2:
                baseCardPrice  = GameConfig.get().EPIC_BASE_PRICE;
                allowedAmountOfCardsPerDay = GameConfig.get().MAX_EPIC_CARDS_IN_SHOP_PER_DAY;
                break;

            case 3:
                baseCardPrice  = GameConfig.get().LEGENDARY_BASE_PRICE;
                allowedAmountOfCardsPerDay = GameConfig.get().MAX_LEGENDARY_CARDS_IN_SHOP_PER_DAY;
                break;

            default:
                baseCardPrice  = GameConfig.get().COMMON_BASE_PRICE;
                allowedAmountOfCardsPerDay = GameConfig.get().MAX_COMMON_CARDS_IN_SHOP_PER_DAY;
                break;
        }
        
        // Works out which purchase of the day this is from the remaining stock. With a daily limit
        // of 5 and 5 remaining it is purchase 1; with 3 remaining it is purchase 3.
        purchaseNum = allowedAmountOfCardsPerDay - ( cardInStore.amountRemaining - 1 );

        discountPerPurchase = baseCardPrice;

        // The price grows linearly with the purchase number: a base of 20 at purchase 3 costs 60.
        totalPrice = purchaseNum * discountPerPurchase;
      
        
        return totalPrice;
    }
    
    public boolean isCardComingSoon(int cardSerial)
    {
        CollectiblesDataModel cardData = this.result.getBySerial( cardSerial );
        
        // Unknown serials count as coming soon, as do cards whose flag is true. A null flag means
        // the card is not coming soon.
        return (   (cardData == null)  ||   (cardData.isComingSoon != null && cardData.isComingSoon)  );
    }
}
