/*
 * Draws a particle effect like its parent container. Once the effect is complete, it resets the
 * effect and removes itself from its parent, so ActorPool sees it as free again.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.EffectPooler;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ParticleEffectContainer;

public class OneTimeParticleEffectContainer extends ParticleEffectContainer{

	public OneTimeParticleEffectContainer(ParticleEffect particleEffect) {
		super(particleEffect);
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if(effect.isComplete()){
			effect.reset();
			remove();
		}
	}

}
