package com.raldaren.pirates.NewGUI.Controls;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class StaminaBar extends Group {

    public StorageBar bar;

    public StaminaBar(Stage stage, float Y, float width, float height) {
        // A null max makes StorageBar fill the whole frame and print only the current value.
        bar.setMaxStorage(null);
        bar.render(0f);
        addActor(bar);
    }

}
