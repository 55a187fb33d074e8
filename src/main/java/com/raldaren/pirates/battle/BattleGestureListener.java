/*
 * Turns libGDX gestures into camera movement on the battle screen. Pans move the camera by the
 * drag, scaled by zoom. Flings start a decaying FlingAction on the screen's anchor actor. Pinches
 * change the zoom while keeping the world point under the fingers' midpoint in place. fling, pan,
 * pinch and touchDown do nothing while screen.cancelAllTouchListeners is set, and otherwise clear
 * the anchor's actions, so any new touch stops a running fling. Each gesture callback returns
 * false, so it never consumes the gesture; pinch keeps state across calls that pinchStop resets.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.raldaren.pirates.battle.buildings.spells.CaptainBuilding;

class BattleGestureListener implements GestureDetector.GestureListener {

    final BattleScreen screen;

    /**
     * Finger distance seen by the previous pinch call; null at the start of a pinch, when the
     * distance between the initial pointers is used instead.
     */
    Float startDistance = null;
    /**
     * World-space midpoint of the two fingers, captured on the first call of a pinch; later calls
     * move the camera so this point stays under the fingers.
     */
    float anchorX = 0;
    float anchorY = 0;
    float startCamX = 0;
    float startCamY = 0;
    float deltaX = 0;
    float deltaY = 0;
    float startZoom = 2f;
    /**
     * True from the first pinch call until pinchStop; it chooses between capturing the anchor and
     * translating toward it.
     */
    boolean pinching = false;
    /**
     * Scratch vector reused for each unprojection, so pinch calls do not allocate it again.
     */
    Vector3 tmpVector = new Vector3();
    /**
     * A position of (-1, -1) marks that no pinch is in progress; pinchStop restores this value.
     */
    Vector2 pointer1Prev = new Vector2(-1, -1);
    Vector2 pointer2Prev = new Vector2(-1, -1);
    boolean pinchActive = false;

    BattleGestureListener(final BattleScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public boolean fling(final float fVelocityX, final float fVelocityY, final int fButton) {
        // The anchor is cleared before adding, so only one FlingAction runs at a time; while a
        // building is dragged the old motion still stops but no new fling starts.
        if (screen.cancelAllTouchListeners == false) {
            screen.anchor.clearActions();
            if (screen.draggingState == false) {
                final FlingAction fling = new FlingAction(BattleGestureListener.this, fVelocityX, fVelocityY);
                screen.anchor.addAction(fling);
            }
        }
        return false;
    }

    @Override
    public boolean longPress(final float arg0, final float arg1) {
        return false;
    }

    @Override
    public boolean pan(final float x, final float y, final float deltaX, final float deltaY) {

        if (screen.cancelAllTouchListeners == false) {
            screen.anchor.clearActions();

            if (screen.draggingState == false) {

                // GROUND PAN
                screen.camera.translate(1.0f * deltaX * screen.getZoom() * screen.camera.direction.z, 1.0f * deltaY * screen.getZoom());

                // refresh tooltips
                screen.viewUpdater.refreshBubbles();
            }
        }
        return false;
    }

    @Override
    public boolean panStop(final float x, final float y, final int pointer, final int button) {
        return false;
    }

    @Override
    public boolean pinch(final Vector2 initialPointer1, final Vector2 initialPointer2, final Vector2 pointer1, final Vector2 pointer2) {
        if ((screen.cancelAllTouchListeners == false)) {
            screen.anchor.clearActions();

            if (screen.freeZoomEnabled && !screen.draggingState) {
                final float factor = pointer1.dst(pointer2);
                final float initalFactor = initialPointer1.dst(initialPointer2);
                // A growing finger distance gives a negative change and zooms in. Example:
                // distance 300 to 320 at zoom 2 gives -20 / 20 * 0.08 = -0.08, so zoom goes from 2
                // to 1.92.
                float change = startDistance != null ? startDistance - factor : initalFactor - factor;
                change = change / 20 * (0.04f * screen.getZoom());
                screen.camera.zoom += change;
                startDistance = factor;
                pointer1Prev.set(pointer1);
                pointer2Prev.set(pointer2);
                pinchActive = true;

          
                tmpVector.set(initialPointer1.x, initialPointer1.y, 0);
                screen.camera.unproject(tmpVector);
                tmpVector.set(initialPointer2.x, initialPointer2.y, 0);
                screen.camera.unproject(tmpVector);

                // The current finger positions are unprojected after the zoom change, so they are
                // measured under the new zoom.
                tmpVector.set(pointer1.x, pointer1.y, 0);
                screen.camera.unproject(tmpVector);
                final float pointer1Curr_x = tmpVector.x;
                final float pointer1Curr_y = tmpVector.y;

                tmpVector.set(pointer2.x, pointer2.y, 0);
                screen.camera.unproject(tmpVector);
                final float pointer2Curr_x = tmpVector.x;
                final float pointer2Curr_y = tmpVector.y;
                
                // The first call only records the anchor, camera position and zoom. Later calls
                // unproject the current midpoint and translate by the anchor minus that midpoint,
                // which cancels the drift caused by zooming and by moving the fingers.
                if(pinching==false){
                    pinching = true;
                    anchorX = (pointer1Curr_x + pointer2Curr_x) / 2f;
                    anchorY = (pointer1Curr_y + pointer2Curr_y) / 2f;

                    startCamX = screen.camera.position.x;
                    startCamY = screen.camera.position.y;

                    startZoom = screen.getZoom();
                }
                else {
                    final Vector3 center = new Vector3((pointer1.x + pointer2.x) / 2f, (pointer1.y + pointer2.y) / 2f, 0);
                    screen.camera.unproject(center);
                    deltaX = anchorX - center.x;
                    deltaY = anchorY - center.y;
                    
                    // MAP PINCH
                    screen.camera.translate(deltaX, deltaY);
                    screen.viewUpdater.refreshBubbles();
                }
            }
        }
        return false;
    }

    @Override
    public void pinchStop() {
        // Clearing this state makes the next pinch compute its first change from its own initial
        // pointers and capture a fresh anchor.
        pinching = false;
        startDistance = null;
        pointer1Prev.set(-1, -1);
        pointer2Prev.set(-1, -1);
        pinchActive = false;
    }

    @Override
    public boolean tap(final float arg0, final float arg1, int count, int button) {
        // tap ignores cancelAllTouchListeners. It casts mainEntity to CaptainBuilding, so any
        // other type there throws ClassCastException.
        screen.uiController.removeBarExplanations();
        ((CaptainBuilding) screen.mainEntity).hideBubble();
        return false;
    }

    @Override
    public boolean touchDown(final float arg0, final float arg1, final int arg2, final int arg3) {
        // A plain touch stops an ongoing fling even when no pan follows.
        if (screen.cancelAllTouchListeners == false) {
            screen.anchor.clearActions();
        }
        return false;
    }

    @Override
    public boolean zoom(float arg0, float arg1) {
        return false;
    }

}
