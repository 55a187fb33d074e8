/*
 * Builds a tutorial guide: a spine character on one side of the tutorial stage with a speech
 * bubble that swings into place beside it. The two shorter constructors delegate to the full one,
 * and the middle one uses the "buccaneer" spine helper. The full constructor sizes the group to
 * the tutorial stage, creates and flips the character, scales the group to 0.75, places the
 * character and then adds the bubble. Placement must come before the bubble, because the bubble is
 * positioned from the character's left edge.
 */
package com.raldaren.pirates.perets.Tutorial.Helpers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.spine.SpineActorWrapper;
import com.raldaren.pirates.assets.spine.SpineHelper;
import com.raldaren.pirates.fighting.spine.WarriorSpine;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.ui.visual.WarriorActor;

public class GuideWithMsg extends Group {

    public WarriorActor guide = null;
    private final float GUIDE_PADDING = 200;

    public GuideWithMsg(String message, String heroName, boolean isPlacedFromLeft, SpineAnimations animation, Color bubbleTextColor, float scale) {
        // Defaults isAlly to true and passes no head accessories.
        this(message, heroName, true, isPlacedFromLeft, animation, bubbleTextColor, null, scale);
    }

    public GuideWithMsg(String message, String heroName, boolean isAlly, boolean isPlacedFromLeft, SpineAnimations animation, Color bubbleTextColor, WidgetGroup headAccessories, float scale) {

        this(SpineHelper.getHelper("buccaneer"),message, "", isAlly, isPlacedFromLeft, animation, bubbleTextColor, headAccessories, scale);

    }

    public GuideWithMsg(WarriorSpine characterPresenter,String message, String heroName,boolean isAlly, boolean isPlacedFromLeft, SpineAnimations animation, Color bubbleTextColor, WidgetGroup headAccessories, float scale) {
        setSize(PiratesGame.instance.tutorialStage.getWidth(), PiratesGame.instance.tutorialStage.getHeight());
        // Width is fixed at 300 after creation, and the placement below relies on that width.
        guide = new WarriorActor(1, scale, true, new SpineActorWrapper(characterPresenter.getAnimation(animation,false)), characterPresenter.createActor(scale, false, !isAlly), WarriorType.buccaneer);
        guide.setWidth(300);
        addActor(guide);

        // The character is mirrored when it stands on the right, so it faces into the screen.
        guide.skeleton.setFlipX(!isPlacedFromLeft);
        // The scale uses the default bottom-left origin, so positions below are multiplied by 0.75
        // on screen.
        setScale(0.75f);

        // Example: on the left, the center x is 300 + 200 = 500, drawn at 375. On the right with a
        // 1280-wide stage, the center x is 1280 + 300 = 1580, drawn at 1185. In both cases y is
        // -75.
        if (isPlacedFromLeft) {
            guide.setPosition(guide.getWidth()+GUIDE_PADDING, -75, Align.center);
        } else {
            guide.setPosition(PiratesGame.instance.tutorialStage.getWidth() + (guide.getWidth() ), -75, Align.center);
        }


        addActor(guide);

        addBubble(message, isPlacedFromLeft, bubbleTextColor, headAccessories);
        // childrenOnly lets taps reach the guide's children but not the guide actor itself.
        guide.setTouchable(Touchable.childrenOnly);
    }

    private void addBubble(String message, boolean isPlacedFromLeft, Color bubbleTextColor, WidgetGroup headAccessories) {

        // A null text color falls back to white.
        TutorialBubble bubble = new TutorialBubble(message, isPlacedFromLeft, bubbleTextColor == null ? Color.WHITE : bubbleTextColor, headAccessories);
        // Transform must be on, or the rotation below would not be drawn.
        bubble.setTransform(true);

        if (!isPlacedFromLeft) {
            // On the right, the bubble sits 750 left of the guide's left edge and pivots on its
            // bottom-right corner. On the left it sits 170 to the right; with a 350 left edge,
            // that puts it at x 520.
            bubble.setPosition(guide.getX(Align.left)-750, 270);
            bubble.setOrigin(Align.bottomRight);
        } else {
            bubble.setPosition(guide.getX(Align.left)+170, 270);
        }
        // The bubble snaps to -130 degrees, then rotates back by 130 over 0.5 s with a bounce,
        // ending level.
        bubble.addAction(Actions.sequence(Actions.rotateBy(-130), Actions.parallel(Actions.rotateBy(130, 0.5f, Interpolation.bounceOut))));

        addActor(bubble);
    }
}
