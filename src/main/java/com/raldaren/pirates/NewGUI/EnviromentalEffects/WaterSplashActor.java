/*
 * Animates a small water splash that hops rightward forever. Each loop fades it out instantly,
 * wraps it back to minWidth if its center has passed maxWidth, and tilts it to 60°. It then rises
 * and fades in while rotating, then falls and fades out. Per loop it moves three quarters of
 * randomMoveX (50 to 100 px) right and ends at its starting height.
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

public class WaterSplashActor extends Image
{

    public WaterSplashActor(TextureRegion imageRegion, final float maxWidth, final float minWidth) {
        super(imageRegion);

        Color setColor = Color.WHITE.cpy();
        Color transColor = Color.WHITE.cpy();

        float randomMoveX = (float) (50f * Math.random()) + 50;
        // This sets the length of each phase: 3 × randomSpreed, which is 0.3 to 1.35 s. With 0.2
        // and randomMoveX 80, the splash moves 20 px in 0.6 s, then 40 px in 0.6 s.
        float randomSpreed = (float) (0.35f * Math.random()) + 0.1f;

        setColor.a = 0.6f;
        transColor.a = 0f;

        final MoveByAction move1 = Actions.moveBy(randomMoveX/4, 0, 3 * randomSpreed);
        final MoveByAction moveUp1 = Actions.moveBy(0, 20, 3 * randomSpreed,Interpolation.sine);
        // The fall combines the half-step right with the 20 px drop, so the height gained by
        // moveUp1 is lost again in each loop.
        final MoveByAction moveDown1 = Actions.moveBy(randomMoveX/2, -20, 3 * randomSpreed);

        // rotateTo resets the angle each loop; the two rotateBy steps take it from 60° to 5°, then
        // to -60°.
        final RotateToAction rotate1 = Actions.rotateTo(60);
        final RotateByAction rotate2 = Actions.rotateBy(-55, 3 *randomSpreed,Interpolation.sineIn);
        final RotateByAction rotate3 = Actions.rotateBy(-65, 3 *randomSpreed,Interpolation.sineOut);


                    this.addAction(Actions.forever(Actions.sequence(
                            Actions.fadeOut(0f),
                            new Action() {
                                @Override
                                public boolean act(float delta) {
                                    // Wrap back to the start once past the right bound
                                    if (getX(Align.center) > maxWidth)
                                    {
                                        // The wrap is checked only at the start of a loop, so a
                                        // splash can pass maxWidth by up to one loop's movement
                                        // before it jumps back.
                                        setX(minWidth);
                                    }
                                    return true;
                                }

                            },

                            rotate1,
                            Actions.parallel(
                                    Actions.color(setColor, 0.75f * randomSpreed),
                                    move1,
                                    moveUp1,
                                    rotate2),
                            Actions.parallel(
                                    Actions.color(transColor, randomSpreed * 0.75f),
                                    rotate3,
                                    moveDown1)
                    )));
                }

}
