/*
 * Delay step that opens every FloatingParticle cycle.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.utils.Align;

class ParticleDelayAction extends DelayAction {
final FloatingParticle particle;

    ParticleDelayAction(FloatingParticle anon)
    {
        this.particle = anon;
    }

    @Override
    public void restart() {
        super.restart();
        // Waits the delay picked last time, then stores the next one, which lies in [0.9, 8.9)
        // seconds.
        setDuration(particle.delay);
        particle.delay = (float) (Math.random() * 8) + 0.9f;
        // Centers the particle on a random point within its range box.
        particle.setPosition((float) (Math.random() * particle.rangeX),
                (float) (Math.random() * particle.rangeY),
                Align.center);
    }
}
