/*
 * Loops six flag frames by keeping only the current frame image as the group's child and swapping
 * it after each frame period. The group is sized to the first frame, and frames can be mirrored at
 * build time or by later setScaleX calls.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.assets.GameAssets;

public class FrameAnimation extends Group {
    private Image[] frames;
    private final int frameCount = 6;
    private final float frameDuration = 0.090f;
    private int currentFrame = 0;
    private float elapsed = 0;
    private boolean flipped;

    public FrameAnimation(boolean flipped) {
        this.flipped = flipped;

        this.createFrames();
        // Shows frame 0 and leaves currentFrame at 1, ready for the first swap.
        showNextFrame();
        this.setSize(frames[0].getWidth(), frames[0].getHeight());
        this.setTransform(false);
    }

    private void showNextFrame() {
        addActor(this.frames[currentFrame]);
        this.currentFrame++;
        // Wraps the index, so frame 0 follows frame 5.
        this.currentFrame %= frameCount;
    }

    private void createFrames() {
        this.frames = new Image[frameCount];
        for (int i = 0; i < frames.length; i++) {
            this.frames[i] = new Image(GameAssets.instance.flagRegions[i]);
            this.frames[i].setOrigin(1);
            if (this.flipped) {
                this.frames[i].setScaleX(-1);
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // elapsed is reset rather than reduced, and the switching tick adds no delta: at 60 fps it
        // passes 0.09 after six ticks and swaps on the seventh, about 0.117 s per frame.
        if (elapsed >= frameDuration) {
            this.clearChildren();
            showNextFrame();
            elapsed = 0;
        } else {
            this.elapsed += delta;
        }
    }

    /**
     * Ignores the given scale and flips every frame horizontally instead.
     */
    @Override
    public void setScaleX(float scaleX) {
        if (this.frames != null) {
            for (int i = 0; i < frameCount; i++) {
                if (this.frames.length > i && this.frames[i] != null) {
                    this.frames[i].setOrigin(1);
                    // Negates the current sign, so two calls restore the first orientation.
                    this.frames[i].setScaleX(this.frames[i].getScaleX() * -1);
                }
            }
        }
    }
}
