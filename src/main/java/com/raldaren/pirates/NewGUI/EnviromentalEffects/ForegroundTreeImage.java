/*
 * Draws a foreground tree on the battle stage that fades as the camera centers on it. The
 * constructor adds the tree to the screen's stage, sets a random position and scale, and disables
 * touch so the tree does not block input. Each act sets alpha from the horizontal distance to the
 * camera, and calls toFront so the tree stays over the other stage actors.
 */
package com.raldaren.pirates.NewGUI.EnviromentalEffects;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.FightingSurfacesHelper;
import com.raldaren.pirates.assets2.SurfaceTextureCache;
import com.raldaren.pirates.battle.BattleScreen;

/**
 * Foreground tree that becomes more transparent the closer it is to the camera center
 */
public class ForegroundTreeImage extends Image {
    private float opacity = 1.0f;
    private float maxOpacity = 1.0f;
    private float minOpacity = 0.12f;

    private float   maxScale = 1.2f;
    private float   minScale = 0.95f;

    private final Stage worldStage;
    private final BattleScreen screen;
    private final Camera     camera;
    private final Vector2   cameraPos;

    /**
     * Create a new Foreground Tree
     *
     * @param rangeSize     - Distance of the span minimum
     * @param divisionFactor  - Divides the ground width to bound the random horizontal position
     */
    public ForegroundTreeImage(final BattleScreen screen, float rangeSize, int divisionFactor)
    {
        super(SurfaceTextureCache.getForegroundTree());

        this.worldStage = screen.getStage();
        this.screen = screen;
        this.camera = screen.getStage().getCamera();
        this.cameraPos = new Vector2();
        worldStage.addActor(this);

        setOrigin(Align.bottom);
        setTouchable(Touchable.disabled);
        // The x is random in [rangeSize, groundWidth / divisionFactor], shifted by rangeSize, and
        // capped at groundWidth + 1500. With rangeSize 200, a ground width of 4000 and a
        // divisionFactor of 2, it falls in [400, 2200].
        float xPos = java.lang.Math.min(MathUtils.random(rangeSize, FightingSurfacesHelper.getGround().getWidth() /divisionFactor)+rangeSize, FightingSurfacesHelper.getGround().getWidth() + 1500);
        // Anchored at the bottom center on y = 0, and the bottom origin makes the random scale
        // grow the tree upward from its base.
        setPosition(xPos,0,Align.bottom);
        float randomScale = MathUtils.random(minScale,maxScale);
        setScale(randomScale);
    }

    @Override
    public void act(float delta) {
        if (camera != null)
        {
            cameraPos.x = camera.position.x;
            cameraPos.y = camera.position.y;
            // Alpha grows with distance: 700 px or more away gives full opacity. A gap of 350 px
            // gives 0.5, and 50 px gives 0.07, which is then raised to the 0.12 floor.
            opacity = Math.abs((getX(Align.center) - cameraPos.x) / 700f);
            float rescaledOpacity = opacity * 10;

            if (opacity > maxOpacity) {
                opacity = maxOpacity;
            }
            else if (opacity <= minOpacity) {
                opacity = minOpacity;
            }

            this.getColor().a = opacity;

            // toFront runs every frame so actors added later still draw behind the tree.
            toFront();
            // super.act sits inside the camera check, so with no camera the tree's own actions
            // never run.
            super.act(delta);
        }
    }
}
