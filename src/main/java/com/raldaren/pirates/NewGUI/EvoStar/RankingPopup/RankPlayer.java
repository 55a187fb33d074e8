/*
 * Holds one ranked player's place, id, name, level and trophy count as public fields with
 * defaults.
 */
package com.raldaren.pirates.NewGUI.EvoStar.RankingPopup;

public class RankPlayer {
    public int place = 1;
    public String id = "IAmPotato";
    public String name = "tomato";
    public Long level = 5L;
    public Long trophies = 120L;
}
