package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Results.PeretsResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product catalogue keyed by SKU id; items must be set before any getter or list method is called.
 */
public class ProductsData extends PeretsResult
{

	public HashMap<String, ProductData> items;
	public Double version;

	@SuppressWarnings("unused")
	private ProductData[] sortedArray;

	/**
	 * Returns the price of a specified product (according to the SKU id)
	 * 
	 * @param SkuId
	 *            The SKU id for which the price is needed
	 * @return The price in USD (in Double format). If the no price is found
	 *         (i.e. the SKU id cannot be found) then null is returned.
	 */
	public Double getPrice(String SkuId)
	{
		ProductData item = items.get(SkuId);

		return item == null ? null : item.priceUSD;
	}

	/**
	 * Returns the discount of a specified product (according to the SKU id)
	 * 
	 * @param SkuId
	 *            The SKU id for which the discount is needed
	 * @return The discount offered for the specified product (According to its SKU id) or null if the SKU id cannot be found
	 */
	public String getDiscount(String SkuId)
	{
		ProductData item = items.get(SkuId);

		return item == null ? null : item.discount;
	}

	/**
	 * Returns the description of a specified product (according to the SKU id)
	 * 
	 * @param SkuId
	 *            The SKU id for which the description is needed
	 * @return The description of the specified product (According to its SKU id) or null if the SKU id cannot be found
	 */
	public String getDescription(String SkuId)
	{
		ProductData item = items.get(SkuId);

		return item == null ? null : item.description;
	}

	/**
	 * Returns the title of a specified product (according to the SKU id)
	 * 
	 * @param SkuId
	 *            The SKU id for which the title is needed
	 * @return The title of the specified product (According to its SKU id) or null if the SKU id cannot be found
	 */
	public String getTitle(String SkuId)
	{
		ProductData item = items.get(SkuId);

		return item == null ? null : item.title;
	}

	/**
	 * Parses the products data to a list of {@link ProductData} items
	 * 
	 * @return List of {@link ProductData} items
	 */
	public List<ProductData> getProductsList()
	{
		// Copies the values into a new list, so sorting never reorders or alters the map itself.
		List<ProductData> productsList = new ArrayList<ProductData>();

		// For each item in the items collection add it to the final list
		for (Map.Entry<String, ProductData> entry : items.entrySet())
		{
			productsList.add(entry.getValue());
		}

		// Sort the list according to the display order parameters before returning it
		sort(productsList);

		return (productsList);
	}

	public List<String> getSKUsList()
	{
		// An empty prefix yields the bare SKU ids.
		return getSKUsList("");
	}

	/**
	 * Returns all the SKU ids of all the items, each prefixed with the given prefix
	 */
	public List<String> getSKUsList(String sku_prefix)
	{
		List<String> skuList = new ArrayList<String>();

		// For each item in the final list record its SKU id
		for (ProductData item : getProductsList())
		{
			// For example, prefix "shop_" with SKU "gold1" gives "shop_gold1"; the order follows
			// displayOrder.
			skuList.add(sku_prefix + item.skuId);
		}

		return (skuList);
	}

	/**
	 * Same order as getProductsList, returned as an ArrayList built from the map's values.
	 */
	public ArrayList<ProductData> getSortedArray()
	{
		ArrayList<ProductData> result = new ArrayList<ProductData>(this.items.values());
		sort(result);

		return result;
	}

	/**
	 * Sorts a list of items according to the defined items displayOrder field. The list shall be sorted in ascending order with the item with the lowest display
	 * order at the top of the list.
	 * 
	 * @param arrayToBeSorted
	 *            The list to be sorted.
	 */
	public void sort(List<ProductData> arrayToBeSorted)
	{
		// Collections.sort is stable, so items with equal displayOrder keep the map's iteration
		// order, and HashMap does not fix that order.
		Collections.sort(arrayToBeSorted, new Comparator<ProductData>()
		{
			@Override
			public int compare(ProductData o1, ProductData o2)
			{
				// Throws NullPointerException if either item's displayOrder is null.
				return o1.displayOrder.compareTo(o2.displayOrder);
			}
		});
	}
}
