/*
 * Draws the tutorial-battles progress bar, which counts the battles played so far out of the
 * configured tutorial battle total. The constructor places the bar and hides it, then queues a
 * one-time entrance animation. It then builds the parts on top of the bar: an icon on the left, a
 * stroke image drawn behind everything else, a localized label and a badge showing the battles
 * still left. The overrides set the text to a whole-number fraction and leave the fill unshifted.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.NewBars;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.BarType;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.NotificationComponent;
import com.raldaren.pirates.perets.ClientNotifications.NotificationViews.NotificationIcon;
import com.raldaren.pirates.strings.GameConfig;

import static com.badlogic.gdx.math.Interpolation.bounceOut;
import static com.badlogic.gdx.math.Interpolation.sineIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

public class TutorialAttacksBar extends AmountBar {

    public TutorialAttacksBar(float width, float height, final int amount) {

        super(GameAssets.instance.bar, GameAssets.instance.tutorialBarFG, GameAssets.instance.barFill, GameConfig.getInstance().AMOUNT_OF_TUTORIAL_BATTLES, amount, BarType.SKULL_CHEST);

        setOrigin(Align.center);
        // X is 20 plus half the width; y is 72.5% of the height, plus 100 when the game is in the
        // tutorial or early battles. For example, with width 800 and height 480 the centre is
        // (420, 348), or (420, 448) in the tutorial.
        setPosition(20 + width * 0.5f, (PiratesGame.instance.isInTutorialOrEarlyBattles() ? 100 : 0) + height * 0.725f, Align.center);
        setVisible(false);

        // Show action
        Action transform = new Action() {
            @Override
            public boolean act(float delta) {
                // Transform is turned on only while the bar is animating, because a libGDX Group
                // draws without its own scale when transform is off, so the scaleTo steps would
                // not show.
                setTransform(true);
                return true;
            }
        };

        // Scaling to zero before visible(true) makes the first visible frame zero-sized. After a
        // 0.25s wait the bar bounces to 1.25 over 1s, eases back to 1 over 0.5s, and then
        // transform is turned off again.
        addAction(sequence(transform, scaleTo(0, 0), visible(true), delay(0.25f), scaleTo(1.25f, 1.25f, 1, bounceOut), scaleTo(1f, 1f, 0.5f, sineIn), new Action() {
            @Override
            public boolean act(float delta) {
                setTransform(false);
                return true;
            }
        }));

        // Add image
        Image image = new Image(GameAssets.instance.tutorialFights);
        image.setOrigin(Align.center);
        // The icon is centred at x -7, so it overhangs the bar's left edge at half height.
        image.setPosition(-7, getHeight() / 2, Align.center);
        addActor(image);

        // Add the bar stroke
        Image fgBarStroke = new Image(GameAssets.instance.tutorialBarStroke);
        fgBarStroke.setOrigin(Align.center);
        // With bar width 200 and icon width 40, the stroke centre x is 100 - 10 - 2 = 88.
        fgBarStroke.setPosition(getWidth() / 2 - image.getWidth() / 4 - 2, getHeight() / 2, Align.center);
        addActor(fgBarStroke);
        // toBack puts the stroke first in draw order, so it sits behind the fill, the icon and the
        // label.
        fgBarStroke.toBack();

        Label label = new Label(LocalizationHolder.getCurrentLocalization().TUTORIAL_BATTLES, new Label.LabelStyle(getFontSize(), Color.WHITE));
        // With topLeft alignment at y 0, the label's top edge lines up with the bar's bottom, so
        // the text hangs below the bar, 10 units right of the icon.
        label.setPosition(image.getX(Align.right) + 10f, 0, Align.topLeft);
        addActor(label);

        NotificationIcon notIco = new NotificationIcon();
        // The badge shows AMOUNT_OF_TUTORIAL_BATTLES minus amount; for example, amount 2 shows 3.
        // The component captures the final amount, so it keeps returning the value from
        // construction time.
        notIco.updateView(GameConfig.getInstance().AMOUNT_OF_TUTORIAL_BATTLES - amount);
        notIco.addComponent(new NotificationComponent() {
            @Override
            public int update() {
                return GameConfig.getInstance().AMOUNT_OF_TUTORIAL_BATTLES - amount;
            }
        });
        addActor(notIco);
        // The badge is centred on the bar's right edge, 15% of the height up.
        notIco.setPosition(getWidth(), getHeight() * 0.15f, Align.center);
    }

    @Override
    protected String getBarString() {
        // Truncates the amount, and the denominator is always AMOUNT_OF_TUTORIAL_BATTLES.
        return (int) currentAmount + "/" + GameConfig.getInstance().AMOUNT_OF_TUTORIAL_BATTLES;
    }

    /**
     * Neither fill offset shifts the fill, in x or in y.
     */
    @Override
    protected float getFillXPosOffset() {
        return 0;
    }

    @Override
    protected float getFillYPosOffset() {
        return 0;
    }

}
