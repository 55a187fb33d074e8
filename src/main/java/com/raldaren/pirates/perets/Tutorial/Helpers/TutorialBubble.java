/*
 * Draws a speech bubble: a gold-tinted bubble image in an inner group, mirrored horizontally when
 * the guide stands on the left, with optional head accessories above its center. A wrapped,
 * centered message label sits on top in the outer group and is not mirrored. The outer group takes
 * the bubble image's size, and the label and the tap hint are laid out from it. The tap hint is
 * added only while the game's tutorial exists and reports that it is in progress.
 */
package com.raldaren.pirates.perets.Tutorial.Helpers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.colors.Colors;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class TutorialBubble extends Group {

    private Image bubble;
    private Group bubbleGroup;
    private final Label label;

    public TutorialBubble(String message, boolean isPlacedFromLeft, Color textColor, WidgetGroup headAccessories) {

        // Runs first because the outer size below is copied from bubbleGroup.
        createBubbleGroup(isPlacedFromLeft, headAccessories);

        setSize(bubbleGroup.getWidth(), bubbleGroup.getHeight());
        label = new Label(message, new Label.LabelStyle(GameAssets.instance.font38, textColor));
        // Leaves 20 px of horizontal margin. The later setY(50) overrides the vertical centering
        // from setPosition.
        label.setSize(getWidth()-20, getHeight());
        label.setPosition(getWidth()/2, getHeight()/2, Align.center);
        label.setWrap(true);
        label.setAlignment(Align.center);
        label.setY(50);
        // The label does not catch touches.
        label.setTouchable(Touchable.disabled);

        addActor(bubbleGroup);
        addActor(label);
        bubbleGroup.setTouchable(Touchable.childrenOnly);
        if (PiratesGame.instance.tutorial != null && PiratesGame.instance.tutorial.isInTutorial()) {
            // The hint goes inside the mirrored bubbleGroup, which is why labelTap flips it as
            // well.
            bubbleGroup.addActor(labelTap(isPlacedFromLeft));
        }
    }

    private void createBubbleGroup(boolean isPlacedFromLeft, WidgetGroup headAccessories) {
        bubbleGroup = new Group();
        bubble = new Image(GameAssets.instance.bubbleText);

        bubbleGroup.setSize(bubble.getWidth(), bubble.getHeight());
        bubbleGroup.setOrigin(Align.center);
        // A scale of -1 around the center origin mirrors the bubble in place instead of shifting
        // it left.
        bubbleGroup.setScaleX(isPlacedFromLeft ? -1 : 1);
        bubbleGroup.addActor(bubble);

        bubble.setColor(Colors.PALE_GOLD);

        if (headAccessories != null) {
            // Accessories are centered 40 px above the bubble's middle and are mirrored with it.
            headAccessories.setPosition(bubbleGroup.getWidth()/2, bubbleGroup.getHeight()/2+40, Align.center);
            headAccessories.setOrigin(Align.center);
            headAccessories.setScaleX(isPlacedFromLeft ? -1 : 1);
            bubbleGroup.addActor(headAccessories);
        }
    }

    private Actor labelTap(boolean isPlacedFromLeft) {
        Label label = new Label(LocalizationHolder.getCurrentLocalization().TAP_CONTINUE, new Label.LabelStyle(GameAssets.instance.font26, Color.GREEN));
        // Uses the outer group's size, which equals bubbleGroup's size.
        label.setPosition(getWidth() / 2, getHeight() / 4 + 10, Align.bottom);
        // Matches the sign of bubbleGroup's flip, so the two mirrorings cancel.
        label.setFontScaleX(isPlacedFromLeft ? -1 : 1);
        return label;
    }
}
