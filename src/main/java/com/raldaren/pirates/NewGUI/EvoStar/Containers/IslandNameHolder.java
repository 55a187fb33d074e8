/*
 * Shows an arena's name as a label centred on the island-name plate image, with the group sized to
 * match the plate.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.perets.Perets;

public class IslandNameHolder extends Group {

    private int arenaIndex;

    public IslandNameHolder(int arenaIndex) {
        this.arenaIndex = arenaIndex;
        // The background must come first: it sets the group's size, which the label uses to centre
        // itself.
        init();
        // With transform off, children draw without the group's matrix, so group scale and
        // rotation are not applied.
        this.setTransform(false);
    }

    private void init() {
        setBackground();
        setLabel();
    }

    private void setBackground() {
        Image plate = new Image(GameAssets.instance.islandName);
        setSize(plate.getWidth(), plate.getHeight());
        plate.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
        addActor(plate);
    }

    private void setLabel() {
        // The name is read from Perets.arenaData at the stored arena index.
        Label name = new Label(Perets.arenaData.getArena(arenaIndex).name, new Label.LabelStyle(GameAssets.instance.font32,
                Color.WHITE));
        name.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
        addActor(name);
    }
    
}
