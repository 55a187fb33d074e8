/*
 * Draws its children with batch blending turned off, and turns it back on afterwards.
 * setTransform(false) draws the children without the group's own transform matrix.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ChainContainer;

/**
 * streamlined version of "disable blending" group actor
 */
public class NoBlendContainer extends ChainContainer {

	public NoBlendContainer(float height, Actor... actors) {
		super(height, actors);
		setTransform(false);
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
		batch.disableBlending();
		super.draw(batch, parentAlpha);
		batch.enableBlending();
	}
	
}
