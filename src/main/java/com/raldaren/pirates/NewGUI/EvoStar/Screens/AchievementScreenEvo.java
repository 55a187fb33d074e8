/*
 * Achievement screen that passes the name AchievementScreen to BaseScreen's setup and adds nothing
 * of its own.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Screens;

import com.badlogic.gdx.Game;

public class AchievementScreenEvo extends BaseScreen {
    public AchievementScreenEvo(Game game) {
        super(game, "AchievementScreen");
    }
}
