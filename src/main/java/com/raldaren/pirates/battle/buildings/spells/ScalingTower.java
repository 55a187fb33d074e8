/*
 * A projectile whose image is drawn 0.3 larger than the base scale, both after its images are
 * created and after each applyScale. When it finishes, it shows the free effect at its own
 * position.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;

public class ScalingTower extends Projectile
{
	private float	scaleStep	= 0.3f;

	public ScalingTower(BattleScreen2 myParentMapScreen, float x, float y, BattleUnit owner, BattleUnit myTarget)
	{
		super(myParentMapScreen, x, y, owner, myTarget);
	}

	@Override
	public void createImages()
	{
		super.createImages();
		image.setScale(image.getScaleX() + scaleStep);
	}

	@Override
	public void applyScale(float scale)
	{
		super.applyScale(scale);
		// Adds to the scale just set by super; with a scale of 1 the result is 1.3.
		image.setScale(image.getScaleX() + scaleStep);
	}

	@Override
	protected void onFinish()
	{
		battle.showFreeEffect(getX(), getY());
	}
}
