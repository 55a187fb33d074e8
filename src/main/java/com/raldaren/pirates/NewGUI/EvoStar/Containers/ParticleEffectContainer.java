/*
 * Wraps a libGDX ParticleEffect as a scene2d Actor: it starts the effect on construction, advances
 * it in act and draws it with the actor's batch. Position changes are forwarded to the effect, and
 * scale goes only to the effect.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ParticleEffectContainer extends Actor {

    protected ParticleEffect effect;

    public ParticleEffectContainer(ParticleEffect effect){
        this.effect = effect;
        effect.start();
    }
    @Override
    public void act(float delta) {
        super.act(delta);

        effect.update(delta);
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        effect.draw(batch);
    }

    public void flipY() {
        effect.flipY();
    }

    @Override
    public void moveBy(float x, float y) {
        super.moveBy(x, y);
        // Moves the effect relative to its first emitter's current position, so the effect needs
        // at least one emitter.
        effect.setPosition(((ParticleEmitter) effect.getEmitters().get(0)).getX()+x,((ParticleEmitter) effect.getEmitters().get(0)).getY()+y);
    }

    /**
     * Setting low and high to the same value gives every particle from the first emitter that one
     * angle.
     */
    public void setAngle(float angle){
        ((ParticleEmitter) effect.getEmitters().get(0)).getAngle().setHigh(angle);
        ((ParticleEmitter) effect.getEmitters().get(0)).getAngle().setLow(angle);
    }
    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        effect.setPosition(x,y);
    }

    @Override
    public void setScale(float scaleXY) {
        // Without a super call, the actor's own scale stays unchanged; only the particle effect is
        // scaled.
        effect.scaleEffect(scaleXY);
    }

}
