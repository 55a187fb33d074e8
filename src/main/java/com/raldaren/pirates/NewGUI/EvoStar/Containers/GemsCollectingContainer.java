/*
 * Shows a gem icon with a formatted amount above it, bobbing up and down without end. A repeating
 * action polls updateStatus() every 0.1 seconds and queues a show or hide action when the actual
 * visibility differs from shouldBeVisible(). The inTransition flag stops new visibility actions
 * from being queued until the pending one has run.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ResourcesEnum;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.combat.balance.NumberFormatter;

public class GemsCollectingContainer extends ActorBaseContainer {

    private Image icon;
    private final Label lblAmount;
    /**
     * Set while a queued show or hide has not yet run, and cleared by the action that follows it.
     */
    boolean inTransition = false;

    public GemsCollectingContainer(long amount) {
        super(65f, 70f);

        // The origin is the bottom centre, so any scaling or rotation pivots at the base.
        setOrigin(Align.bottom);

        this.icon = new Image(ResourcesEnum.getResourceIcon(ResourcesEnum.gems));
        this.icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
        // The icon scales about its own centre, so it stays centred after the 0.8 scale.
        this.icon.setScale(0.8f);
        this.icon.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);

        lblAmount = new Label(NumberFormatter.format(amount), new Label.LabelStyle(PiratesGame.instance.services.font24, Color.WHITE));
        lblAmount.setSize(lblAmount.getPrefWidth(), lblAmount.getPrefHeight());
        // The amount is centred on the top edge, so half of it sticks out above the box.
        lblAmount.setPosition(this.getWidth() / 2, this.getHeight(), Align.center);

        addActor(this.icon);
        this.addActor(lblAmount);

        // Update the status
        addAction(Actions.forever(Actions.sequence(new Action() {
            @Override
            public boolean act(float delta) {
                updateStatus();
                return true;
            }
        }, Actions.delay(0.1f))));

        // make this moving
        addAction(Actions.forever(Actions.sequence( Actions.moveBy(0f, 10f, 1f), Actions.moveBy(0f, -10f, 1f) )));
    }


    private void hide() {
        if (!inTransition) {
            inTransition = true;
            this.addAction(Actions.sequence(Actions.visible(false), new Action() {
                @Override
                public boolean act(float delta) {
                    inTransition = false;
                    return true;
                }
            }));
        }
    }

    private boolean shouldBeVisible() {
        return true;
    }

    private void showUp() {
        if (!inTransition) {
            inTransition = true;
            this.addAction(Actions.sequence(Actions.visible(true), new Action() {
                @Override
                public boolean act(float delta) {
                    inTransition = false;
                    return true;
                }
            }));
        }
    }

    /**
     * Acts only on a mismatch, and the guard in hide() and showUp() means repeated polls before
     * the action runs add nothing.
     */
    final void updateStatus() {
        boolean expected = shouldBeVisible();
        if (this.isVisible() && !expected) {
            hide();
        } else if (!this.isVisible() && expected) {
            showUp();
        }
    }
}
