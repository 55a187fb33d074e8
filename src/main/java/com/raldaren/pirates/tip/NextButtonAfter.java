/*
 * Click follow-up for the tip screen's Next button; it switches to the blank screen through
 * ScreenHelper.
 */
package com.raldaren.pirates.tip;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.screentransition.ScreenHelper;

class NextButtonAfter implements AfterMethod {
    final TipScreen screen;

    NextButtonAfter(TipScreen screen) {
        this.screen = screen;
    }

    @Override
    public void after() {
        ScreenHelper.showBlankScreen();
    }
}
