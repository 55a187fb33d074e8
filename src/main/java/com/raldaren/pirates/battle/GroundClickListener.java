/*
 * On a click on the ground, the active battle selection is cleared unless the defense deck widget
 * is visible. A visible placement grid takes that widget's visibility, so it hides whenever the
 * deck widget is hidden.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class GroundClickListener extends ClickListener {

    final BattleScreen screen;

    GroundClickListener(final BattleScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void clicked(final InputEvent event, final float x, final float y) {
        super.clicked(event, x, y);
        if (!screen.uiController.hudHelper.isDefenceDeckWidgetVisible()) {
            ActiveBattle.activate(null);
        }
        if (screen.placementWidget.isVisible()) {
            screen.placementWidget.setVisible(screen.uiController.hudHelper.isDefenceDeckWidgetVisible());
        }
    }

}
