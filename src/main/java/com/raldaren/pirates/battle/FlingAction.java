/*
 * Keeps the camera moving after a fling. On the first act the fling velocity is scaled by zoom and
 * 0.009 and clamped to ±40, giving a per-frame step. Each act moves the camera by the step,
 * refreshes the bubbles and shrinks the step by 2.2%. The action ends when both components are
 * below 1 in magnitude. The decay is per act call and does not use delta.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;

class FlingAction extends Action {

    final BattleGestureListener owner;
    final float velocityX;
    final float velocityY;
    Float remainingX = null;
    Float remainingY = null;
    private final static float FRACTION = 0.978f;

    FlingAction(final BattleGestureListener owner, final float velocityX, final float velocityY) {
        super();
        this.owner = owner;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
    }

    @Override
    public boolean act(final float delta) {
        float MAX_CAP = 40;
        if (remainingX == null && remainingY == null) {
            // Example: velocity 2000 at zoom 2 gives 36, negated by the default direction.z of -1;
            // velocity 5000 would give 90 and is clamped to 40.
            remainingX = Math.max(-MAX_CAP, Math.min(MAX_CAP, velocityX * owner.screen.getZoom() * 0.009f * owner.screen.camera.direction.z));
            remainingY = Math.max(-MAX_CAP, Math.min(MAX_CAP, velocityY * owner.screen.getZoom() * 0.009f));
        }

        owner.screen.camera.translate(remainingX, remainingY);

        // refresh tooltips
        owner.screen.viewUpdater.refreshBubbles();

        remainingX *= FRACTION;
        remainingY *= FRACTION;
        boolean term = false;
        // From a step of 40, decaying by 0.978 per act, it takes about 166 acts to fall below 1.
        if (remainingX < 1 && remainingX > -1 && remainingY < 1 && remainingY > -1) {
            term = true;
            remainingX = null;
            remainingY = null;
        }
        return term;
    }

}
