/*
 * Hints for bot play: whether the card is a tank and which warrior types it counters.
 */
package com.raldaren.pirates.perets.Models.User.Profile;

import com.raldaren.pirates.perets.Models.WarriorType;

import java.util.ArrayList;

public class CollectibleBotDataModel
{
	public boolean isTank;
	public ArrayList<WarriorType> countering;
}
