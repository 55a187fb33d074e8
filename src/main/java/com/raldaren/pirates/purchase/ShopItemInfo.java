/*
 * Plain data for one shop entry, with price and currency as strings; the icon starts null and both
 * flags start false.
 */
package com.raldaren.pirates.purchase;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ShopItemInfo {
	public String price;
	public String name;
	public String description;
	public String currency;
	public TextureRegion icon = null;
	
	public boolean owned = false;
	public boolean selected = false;
}
