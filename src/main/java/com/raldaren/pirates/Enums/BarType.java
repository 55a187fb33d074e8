/*
 * Fourteen bar kinds, with NO_TYPE as the no-bar value first.
 */
package com.raldaren.pirates.Enums;

public enum BarType {NO_TYPE,GOLD_BAR,FOOD_BAR,SHIELD_BAR,TROPHIES_BAR,HP_BAR,GEMS_BAR,BUILDERS_BAR,LEVEL_BAR,CARD_BAR,SKULL_CHEST,CAPACITY,EVENT_BAR,TIME_BAR}
