/*
 * Looping splash built from two stacked images: it waits, jumps to a random x, rises while the
 * images fade in and stretch, then falls while they fade out and squash. One random scale and one
 * random time factor are chosen in the constructor and fix every size and duration for this
 * actor's whole life. Inside the endless sequence, each rise or fall step pairs a one-shot action
 * with a move of the group. The one-shot action queues colour and scale actions on the images and
 * finishes at once, and the step lasts as long as the move.
 */
package com.raldaren.pirates.NewGUI.EnviromentalEffects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class WaterSpriteActor extends Group {

    public WaterSpriteActor(TextureRegion splashBase, TextureRegion splashHigher, final float maxObjectX, final float minObjectX) {
        final Image splashShade1 = new Image(splashBase);
        final Image splashShade2 = new Image(splashHigher);

        splashShade1.setOrigin(Align.center);
        splashShade2.setOrigin(Align.center);

        this.addActor(splashShade1);
        this.addActor(splashShade2);

        // Math.random is in [0,1), so the scale falls in [0.75, 0.85).
        final float randomScale = (float)(Math.random() *.1f) +.75f;
        splashShade1.setScale(randomScale);
        splashShade2.setScale(randomScale);

        // Both are white. Only alpha differs, 0.97 against 0, so the images start out invisible.
        final Color maxImageOp = new Color(Color.WHITE.cpy());
        final Color minImageOp =  new Color(Color.WHITE.cpy());

        // Example: a time factor of 0.15 gives a 3.75 s wait plus 0.5 s, a 0.75 s rise and a 0.45
        // s fall.
        final float timeFactor = (float) (Math.random() *.08f +.13f);

        maxImageOp.a = .97f;
        minImageOp.a = 0;
        splashShade1.setColor(minImageOp);
        splashShade2.setColor(minImageOp);

        // The same two move instances are restarted on every loop, and rising 50 then falling 50
        // leaves y unchanged, so only x changes between splashes.
        final MoveByAction shadeMoveUp = Actions.moveBy(0,50,5f * timeFactor, Interpolation.pow2In);
        final MoveByAction shadeMoveDown = Actions.moveBy(0,-50,3f * timeFactor, Interpolation.exp5Out);

        this.addAction(Actions.forever(
                Actions.sequence(
                        Actions.delay(timeFactor * 25f,                                 // <---- time between splashes
                                Actions.parallel(
                                        Actions.delay(.5f,new Action() {                // <---- move to a random x before the next splash
                                            @Override
                                            public boolean act(float delta) {
                                                // Picks an x in [minObjectX, maxObjectX) and sets
                                                // the group's left edge to it.
                                                float randomObjectX = (float) (Math.random() * (maxObjectX - minObjectX) + minObjectX);
                                                // Resets the images to their base scale, undoing the
                                                // squash left by the previous fall.
                                                splashShade1.setScale(randomScale);
                                                splashShade2.setScale(randomScale);
                                                WaterSpriteActor.this.setX(randomObjectX);
                                                // Returning true completes this action immediately,
                                                // after a single run.
                                                return true;
                                            }
                                        })
                                )
                        ), Actions.parallel(
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                    // The lower image fades up to 0.97 over 1.8 time factors while
                                    // stretching to 0.85 of its base scale in width and 1.3 in
                                    // height.
                                    splashShade1.addAction(
                                            Actions.parallel(
                                                    Actions.color(maxImageOp, timeFactor * 1.8f, Interpolation.pow2In), Actions.scaleTo(randomScale * .85f, randomScale * 1.3f, timeFactor * 2f, Interpolation.exp5In)
                                            )
                                    );
                                    // The upper image stays invisible for 3.5 time factors and
                                    // reaches full alpha at 4.25, before the 5-factor rise ends.
                                    splashShade2.addAction(
                                            Actions.parallel(
                                                    Actions.delay(timeFactor * 3.5f, Actions.color(maxImageOp, timeFactor * .75f)), Actions.scaleTo(randomScale * .85f, randomScale * 1.3f, timeFactor * 2f, Interpolation.exp5In)
                                            )
                                    );
                                // The child actions queued above keep running on the images after
                                // this returns. The step ends when shadeMoveUp finishes.
                                return true;
                            }
                        },shadeMoveUp), Actions.parallel(
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                // The upper image fades out between 1.5 and 3.7 time factors,
                                // which runs past the 3-factor fall and into the next wait.
                                splashShade2.addAction( Actions.delay(timeFactor * 1.5f,
                                        Actions.parallel(
                                                Actions.color(minImageOp, timeFactor * 2.2f), Actions.scaleTo(randomScale * 1.25f, randomScale * .85f, timeFactor * 2f, Interpolation.sineIn)
                                        )
                                ));
                                // fadeOut brings alpha back to 0, so the next loop starts from an
                                // invisible image again.
                                splashShade1.addAction(
                                        Actions.parallel(
                                                Actions.delay(timeFactor * .4f, Actions.fadeOut(timeFactor * 1.8f)), Actions.scaleTo(randomScale * 1.25f, randomScale * .85f, timeFactor * 2f, Interpolation.sineOut)
                                        )
                                );
                                return true;
                            }
                        }, shadeMoveDown)
                )
        ));

        // With zero height, positioning the group by Align.center puts its bottom edge exactly at
        // the given y.
        this.setSize(splashShade1.getWidth(),0);
        this.setTransform(false);
        this.setOrigin(Align.center);

    }

}
