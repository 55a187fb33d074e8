/*
 * Click follow-up for the tip screen's Home button; it starts the fake level through the game
 * instance with the flags shown.
 */
package com.raldaren.pirates.tip;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.PiratesGame;

class HomeButtonAfter implements AfterMethod {
    final TipScreen screen;

    HomeButtonAfter(TipScreen screen) {
        this.screen = screen;
    }

    @Override
    public void after() {
        PiratesGame.instance.startFakeLevel(false, false, true);
    }
}
