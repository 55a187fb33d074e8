/*
 * An image that drifts vertically under FloatUpAction at a random speed while swaying sideways and
 * spinning forever, with scale set per season and 80% opacity.
 */
package com.raldaren.pirates.effects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.Seasons;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.SeasonsHelper;
import com.raldaren.pirates.combat.balance.CombatMath;

public class SeasonFloater extends Image {

	float speed;

	public SeasonFloater(TextureRegion region, Seasons season) {
		super(region);
		setY(getHeight());

		speed = CombatMath.randomInt(250, 500);

		setOrigin(Align.center);
		setScale(SeasonsHelper.getScale(season));
		getColor().a = 0.8f;

		addAction(new FloatUpAction(this));
		// Sway and spin run in parallel forever; each delay and distance is drawn once here, so a
		// floater repeats the same sway every cycle.
		addAction(Actions.parallel(Actions.forever(Actions.sequence(Actions.delay(CombatMath.randomBetween(2.0f, 4.0f)),
				Actions.moveBy(CombatMath.randomInt(60, 120), 0, CombatMath.randomBetween(2.0f, 3.0f), Interpolation.swing),
				Actions.moveBy(CombatMath.randomInt(-60, -120), 0, CombatMath.randomBetween(2.0f, 3.0f), Interpolation.swing))),
				Actions.forever(Actions.rotateBy(360, CombatMath.randomBetween(6.0f, 10.0f)))));
	}

	@Override
	public boolean remove() {
		// FloatUpAction keeps running after removal, so a re-added floater moves at this newly
		// drawn speed.
		speed = CombatMath.randomInt(25, 75);
		return super.remove();
	}
}
