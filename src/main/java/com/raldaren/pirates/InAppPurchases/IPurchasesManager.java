package com.raldaren.pirates.InAppPurchases;

import com.raldaren.pirates.purchase.PurchaseListener;
import com.raldaren.pirates.purchase.ShopItemInfo;

import java.util.List;

/**
 * Observers registered here are released with removeObserver.
 */
public interface IPurchasesManager
{
  
  public void Connect();
  
  public void addObserver(IPurchaseObserver observer);
  
  public void removeObserver(IPurchaseObserver observer);
  
  
  /** Init a purchase for a given itemId, and set a listener for its callback
   */
  public void Buy(String itemId , PurchaseListener listener, boolean isConsumable);
  
  /** Consumes all unconsumed consumable items.
   */
  public void consumeAllUnconsumedConsumables() ;
  
  public void Consume(String productId);
  
  public boolean WasItemBought(String itemId);
  
  
  public void onDestroy();
  
  /**
   * Items are described as ShopItemInfo entries.
   */
  public List<ShopItemInfo> GetInventory();
  
  
  /**
   * The price comes back as a String.
   */
  public String GetItemPrice(String sku);
  
}
