/*
 * Static description of a chest type: open time, buying price, per-arena contents, base gold and
 * food prizes, and a prize map.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

import java.util.HashMap;

public class ChestDataModel {
	public Integer serialNumber;

	public Long openTime;
	public String name;
	public Long priceForBuying;

	public HashMap<Integer, ChestArenaModel> arenas;

	public Long goldPrizeBase;
	public Long foodPrizeBase;

	public HashMap<Integer, Integer> totalPrizes;

}
