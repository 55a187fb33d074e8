/*
 * Shows a warrior type's head icon at 0.6 scale with a count label and a badge image. Callers set
 * the count through updateWarriorAmount, which also hides the whole presenter when none are left.
 */
package com.raldaren.pirates.NewGUI.EvoStar.TrainWarriorsScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.Models.WarriorType;

// This is the presenter of a warrior type
public class TrainWarriorPresenter extends ActorBaseContainer {

    // Warrior type of this container
    private WarriorType warriorType;

    private Label lbl;

    public TrainWarriorPresenter(WarriorType warriorType) {
        super(WarriorType.getWarriorHeadIcon(warriorType));

        this.warriorType = warriorType;

        setHeight(1);
        setScale(0.6f);

        // Starts empty and unpositioned; only updateWarriorAmount sets its text and place.
        lbl = new Label("", new LabelStyle(PiratesGame.instance.services.font32, Color.WHITE));
        Image image = new Image(PiratesGame.instance.services.notificationBtnBg);
        image.setPosition(getWidth() * 0.8f, 100);
        // The badge is added after the label, so it is drawn over it.
        addActor(lbl);
        addActor(image);

    }

    /**
     * @return the warriorType
     */
    public WarriorType getWarriorType() {
        return warriorType;
    }

    /**
     * For example, 3 shows "X3". Zero or a negative amount hides the whole presenter, not just the
     * label.
     */
    public void updateWarriorAmount(int amountLeft) {
        lbl.setText("X" + amountLeft);
        lbl.setPosition(10, 125);
        setVisible(amountLeft > 0);
    }
}
