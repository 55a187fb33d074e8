/*
 * Container that starts just left of x = 0 and is driven rightward by SlideAction at a random
 * speed; removal draws a new speed for its next pass.
 */
package com.raldaren.pirates.effects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ActorBaseContainer;
import com.raldaren.pirates.combat.balance.CombatMath;

public class SlidingActor extends ActorBaseContainer {

	float speed;

	public SlidingActor(TextureRegion region, float opacity) {
		super(region);

		setX(-getWidth());

		speed = CombatMath.randomInt(10, 30);

		addAction(new SlideAction(this));
		setTransform(false);
	}

	@Override
	public boolean remove() {
		speed = CombatMath.randomInt(25, 75);
		return super.remove();
	}
}
