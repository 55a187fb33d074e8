/*
 * Maps string keys to WheelPrizeResult entries, alongside a Double version number.
 */
package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.WheelOfFortunePopup.WheelPrizeResult;

import java.util.HashMap;

public class WheelOfFortunePrizesData {
	
	public HashMap<String, WheelPrizeResult> items;
	public Double version;
}
