/*
 * Draws a sun image and nine flare images as one layer on top of the stage, fading them out as the
 * camera moves away from the sun. Each frame, act recomputes the vector from the sun to the camera
 * position and a brightness from its length. It then calls super.act, where every LensflareElement
 * reads sunToCenter, spacing, objectsScale and brightness from this group, so these fields must be
 * updated first. draw switches the batch to additive blending for the children and then restores
 * the blend functions that were in place before.
 */
package com.raldaren.pirates.NewGUI.EnviromentalEffects.LesnsFlare;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.battle.BattleScreen;

public class LensFlareEffectManager extends Group {
    public final float spacing = 0.2f;                 //The higher the more space between the sun to the flares
    public final float objectsScale = 1.5f ;           //The higher the bigger the flares

    public final float maxOpacity = 0.7f ;             //The higher the brighter the flares image will get
    public float brightness = maxOpacity ;      //Current opacity of the flares

    /**
     * Nine flare images; each one's index sets how far along the sun-to-camera line it sits.
     */
    private final LensflareElement[] flareTextures;
    public final Camera camera;
    /**
     * Vector from the sun to the camera position, refreshed in act and read by every element.
     */
    public final Vector2 sunToCenter;
    public final Vector2 sunPos;
    private Vector2 cameraPos;

    private final LensflareElement sunImage ;

    public LensFlareEffectManager(Stage stage, Vector2 sunPos, BattleScreen game ) {

        this.sunPos = sunPos ;
        flareTextures = new LensflareElement[9];
        camera = game.getStage().getCamera();
        sunToCenter = new Vector2();
        cameraPos = new Vector2();

        this.sunImage = new LensflareElement(this, GameAssets.instance.sun, 0);

        // Without a stage the sun image is created but never added or placed, and the flare array
        // is left holding nulls.
        if(stage == null) {
            return;
        }

        sunImage.setScale(objectsScale);
        sunImage.setOrigin(Align.center);
        sunImage.setPosition(sunPos.x, sunPos.y, Align.center);
        addActor(sunImage);

        // The offset is place * spacing, so index 0 sits on the sun itself and index 8 sits 1.6
        // times the sun-to-camera distance away from the sun.
        for(int i=0; i<9; i++) {
            flareTextures[i] = new LensflareElement(this,GameAssets.instance.getLensflareRegion(i),i);
            addActor(flareTextures[i]);
            flareTextures[i].setScale(objectsScale);
            flareTextures[i].setOrigin(Align.center);
            flareTextures[i].setTouchable(Touchable.disabled);
        }

        setSize(game.getWorldWidth(), stage.getHeight());
        // The group sits at the stage origin, so the children's positions, computed from sunPos,
        // are also stage coordinates.
        setPosition(0,0, Align.bottomLeft);
        stage.addActor(LensFlareEffectManager.this);
        setTouchable(Touchable.disabled);
        setTransform(false);
        setTouchable(Touchable.disabled);
    }

    @Override
    public void act(float delta) {
        if(camera == null || this.sunPos == null) return ;

        cameraPos.x = camera.position.x;
        cameraPos.y = camera.position.y;

        sunToCenter.x = cameraPos.x;
        sunToCenter.y = cameraPos.y;
        sunToCenter.sub(sunPos);

        // Fades linearly over 700 units scaled by zoom: at zoom 1 and a distance of 350, (1 - 0.5)
        // * 0.7 = 0.35; at 700 or more it reaches 0. The cast needs an OrthographicCamera.
        brightness = ((1f - (sunToCenter.len()/(((OrthographicCamera)camera).zoom*700f))) * maxOpacity);
        if(brightness > maxOpacity)
            brightness = maxOpacity ;
        else if (brightness <= 0) {
            brightness = 0;
            // A hidden group is still acted, so brightness keeps being recomputed and can make the
            // group visible again.
            setVisible(false);
        } else {
            setVisible(true);
        }

        // Raising the group each frame keeps the flares drawn above actors added to the stage
        // after it.
        LensFlareEffectManager.this.toFront();
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        SpriteBatch spriteBatch = (SpriteBatch) batch;
        // Ending the batch flushes what it has buffered, so earlier actors are drawn with the old
        // blend functions. The cast requires a SpriteBatch.
        spriteBatch.end();

        int srcFunc = spriteBatch.getBlendSrcFunc();
        int dstFunc = spriteBatch.getBlendDstFunc();
        spriteBatch.enableBlending();
        spriteBatch.begin();
        // Source alpha with GL_ONE adds each flare's colour, weighted by its alpha, to what lies
        // beneath, so overlapping flares brighten the scene.
        spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);

        super.drawChildren(batch, parentAlpha);

        // Flushes the additive draws before the saved functions are restored for the actors drawn
        // after this group.
        spriteBatch.end();
        spriteBatch.begin();
        spriteBatch.setBlendFunction(srcFunc, dstFunc);

    }

}
