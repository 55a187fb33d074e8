/*
 * Sun or flare image that, on each act, places itself on the line from the sun through the camera
 * position, using the vector, spacing, scale and brightness its manager has just computed.
 */
package com.raldaren.pirates.NewGUI.EnviromentalEffects.LesnsFlare;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

public class LensflareElement extends Image {
    private final LensFlareEffectManager manager;
    private final int place;
    private final Vector2 direction;
    private final Vector2 currPos;

    public LensflareElement(LensFlareEffectManager manager, TextureRegion region, int place) {
        super(region);
        this.manager = manager;
        this.place = place;
        this.direction = new Vector2();
        currPos = new Vector2();
    }

    /**
     * Example: with the sun at (100,100), the camera at (300,200) and place 3, sunToCenter
     * (200,100) scaled by 0.6 gives (120,60), so the image is centred at (220,160).
     */
    private void calcFlarePositions() {
        direction.x = manager.sunToCenter.x ;
        direction.y = manager.sunToCenter.y ;
        direction.scl(place * manager.spacing);

        currPos.x = manager.sunPos.x;
        currPos.y = manager.sunPos.y;
        currPos.add(direction);
        // Scaling by zoom keeps the flares the same size on screen as the view zooms in and out.
        setScale(((OrthographicCamera)manager.camera).zoom * manager.objectsScale);
        this.setPosition(currPos.x,currPos.y, Align.center);
        toFront();
        // Alpha is written straight into the actor colour, and the manager's additive blend then
        // weights the image by it.
        this.getColor().a = manager.brightness;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        calcFlarePositions();
    }

}
