/*
 * Names three prize kinds: ambrosia, lucky coin and chest.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.WheelOfFortunePopup;

public enum WheelPrizeType {
	ambrosia,
	luckyCoin,
	chest;
}
