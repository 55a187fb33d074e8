package com.raldaren.pirates.Enums;

/**
 * What a store item sells. gold and coins are paid in gems; gems and pack are paid with real money.
 */
public enum StoreItemType {
	gems, gold, coins, pack
}
