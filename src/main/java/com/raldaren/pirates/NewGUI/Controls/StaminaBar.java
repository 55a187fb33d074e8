/*
 * Wraps a StorageBar that starts at 0 with no maximum, so the bar is drawn full width with dark
 * grey background and white text; setMaxStorage(null) triggers the update that sets the "0" text.
 */
package com.raldaren.pirates.NewGUI.Controls;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class StaminaBar extends Group {

    public StorageBar bar;

    public StaminaBar(Stage stage, float Y, float width, float height) {
        bar = new StorageBar(0d, null, Y, width, height, Color.DARK_GRAY, Color.WHITE, null, true);
        bar.setMaxStorage(null);
        bar.render(0f);
        addActor(bar);
    }

}
