/*
 * Builds a see-through fish image that loops forever. Each loop fades it in, swims it forward in
 * three legs while it bobs and tilts, then fades it out. All timings scale with randomSpeed (0.25
 * to 2.75). All horizontal distances add up to randomMoveX (350 to 700) per loop. The action
 * objects are built once and replayed by the endless sequence, so changes to their amounts carry
 * into later loops.
 */
package com.raldaren.pirates.NewGUI.EnviromentalEffects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/**
 * Fish that swims around in the sea with a random direction and speed.
 * The class is an actor, and consists of several sequence actions to give the animation effect of a swimming fish
 */
public class FishSilhouette extends Image {
    public FishSilhouette(TextureRegion imageRegion, final float maxWidth) {
        super(imageRegion);

        Color color = Color.WHITE.cpy();

        final float randomMoveX = 350.0f * (float) (1 + Math.random());          // Amount of pixels to move horizontally
        final float randomSpeed = (float) (2.5f * Math.random()) + 0.25f;        // Random MoveTime

        // A leftward fish is mirrored with a negative x scale so it faces the way it moves.
        float moveDirection = (Math.random() > 0.5f ? 1 : -1);                          // 50/50 chance for left-to-right
        final float randomMoveUpDown = 20.0f;                                        // Pixels to move up/down

        if (moveDirection < 0) {
            this.setScaleX(-1);
        }

        // Target alpha for the fade-in; the fish never goes past 40% opacity.
        color.a = 0.4f;                             // Alpha for moving

        // The three legs move a quarter, a quarter and half of randomMoveX over 4, 4 and 8 ×
        // randomSpeed. With randomMoveX 400 and speed 1, that is 100 px in 4 s, 100 px in 4 s,
        // then 200 px in 8 s.
        final MoveByAction move1 = Actions.moveBy(randomMoveX / 4 * moveDirection, 0, 4 * randomSpeed);
        final MoveByAction moveUp1 = Actions.moveBy(0, randomMoveUpDown, 4 * randomSpeed, Interpolation.sine);
        final MoveByAction move2 = Actions.moveBy(randomMoveX / 4 * moveDirection, 0, 4 * randomSpeed);
        final MoveByAction moveDown1 = Actions.moveBy(0, -randomMoveUpDown, 4 * randomSpeed, Interpolation.sine);
        final MoveByAction move3 = Actions.moveBy(randomMoveX / 2 * moveDirection, 0, 8 * randomSpeed);

        // The tilt goes to 10°, back to 0, down to -10°, then back to 0 (for a rightward fish), so
        // each loop ends level.
        final RotateToAction rotate1 = Actions.rotateTo(10 * moveDirection);
        final RotateByAction rotate2 = Actions.rotateBy(-10 * moveDirection, 4 * randomSpeed, Interpolation.sine);
        final RotateByAction rotate3 = Actions.rotateBy(-10 * moveDirection, 2 * randomSpeed, Interpolation.sine);
        final RotateByAction rotate4 = Actions.rotateBy(10 * moveDirection, 4 * randomSpeed, Interpolation.sine);

        // The instant fade-out at the start of each loop makes the next fade-in begin from fully
        // transparent.
        this.addAction(Actions.forever(Actions.sequence(
                Actions.fadeOut(0),

                new Action() {
                    @Override
                    public boolean act(float delta) {
                    // Check if fish is outside of the screen and change it's direction and it's animations
                        if (getX(Align.center) > maxWidth || getX(Align.center) < 0) {
                            // Negating the stored amounts in place reverses every later loop, not
                            // just the next one.
                            setScaleX(getScaleX() * -1);
                            move1.setAmountX(move1.getAmountX() * -1);
                            move2.setAmountX(move2.getAmountX() * -1);
                            move3.setAmountX(move3.getAmountX() * -1);
                            rotate1.setRotation(rotate1.getRotation() * -1);
                            rotate2.setAmount(rotate2.getAmount() * -1);
                            rotate3.setAmount(rotate3.getAmount() * -1);
                            rotate4.setAmount(rotate4.getAmount() * -1);
                        }

                        // Returning true ends this step at once, so the sequence moves straight on
                        // to the tilt.
                        return true;
                    }
                },

                rotate1,
                Actions.parallel(Actions.color(color, 2.5f * randomSpeed), move1, moveUp1, rotate2),
                Actions.parallel(move2, moveDown1, rotate3),
                Actions.parallel(Actions.fadeOut(2.5f * randomSpeed), rotate4, move3)
                )));
    }
}
