package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.Enums.StoreItemType;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.PurchaseResult;

/**
 * Holds all social data info about a single product (i.e. SKU ID, title, description, price etc)
 */
public class ProductData
{

	/** The item's SKU id **/
	public String skuId; // store item's id

	/** The item's title **/
	public String title; // store item's name

	/** The item's type **/
	public StoreItemType type; // store item's type

	/** The item's description **/
	public String description; // store item's description

	/** The item's price in USD **/
	public Double priceUSD; // store item's USD price

	/** The item's price in ambrosia **/
	public Long priceAmbrosia;

	/** If this value is TRUE this item will be visible to all users regardless of user's arena **/
	public Boolean visibleByDefault = false;

	public String discount;
	public Boolean specialOffer = false;
	public Integer minArena;
	public String specialAttribute;
	public PurchaseResult result;

	/**
	 * Sort key for ProductsData.sort; it must be non-null on every item being sorted.
	 */
	public Integer displayOrder;
	
	/**
	 *  Should the special offer show for a limited time only?
	 */
	public Boolean limitedTime = false;

	public String getDynamicPrice()
	{

		// Prefers the price from the purchases service. When that returns null, it falls back to
		// the static catalogue's USD price as text. The fallback throws if the SKU is not in the
		// static catalogue.
		return PiratesGame.instance.getPurchases().GetItemPrice(this.skuId) == null ? Perets.StaticProductsData.getPrice(this.skuId).toString() : PiratesGame.instance.getPurchases().GetItemPrice(this.skuId);
	}
}
