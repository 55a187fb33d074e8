/*
 * On desktop, when free zoom is enabled, keys change the battle camera zoom. Plus multiplies zoom
 * by 0.9, minus multiplies it by 1.1, and any other key resets it to 2. The event always goes on
 * to the default InputListener handling.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class BattleKeyListener extends InputListener {

    final BattleScreen screen;

    BattleKeyListener(final BattleScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean keyDown(final InputEvent event, final int keycode) {
        if (!screen.freeZoomEnabled) {
            return super.keyDown(event, keycode);
        } else {
            if (keycode == Keys.PLUS) {
                // A smaller zoom shows less of the world; for example 2 becomes 1.8.
                screen.camera.zoom *= 0.9f;
            }
            else if (keycode == Keys.MINUS) {
                screen.camera.zoom *= 1.1f;
            } else {
                screen.camera.zoom = 2;
            }
            return super.keyDown(event, keycode);
        }

    }
}
