/*
 * Projectile whose image is turned a further -90 degrees after each base rotation update and
 * mirrored horizontally when its owner is not the player.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;

public class RotatedSpell extends Projectile {
	
	private float baseRotation = -90;
	
	public RotatedSpell(BattleScreen2 battle, float x, float y, BattleUnit owner, BattleUnit target) {
		super(battle, x, y, owner, target);
	}

	@Override
	public void createImages() {
		super.createImages();
		
		if(!owner.isOwnedByPlayer()) {
			// The flip is applied again after super.applyScale, on top of the new scale.
			image.setScaleX(-image.getScaleX());
		}
		
		image.setRotation(baseRotation);
	}
	
	@Override
	public void applyScale(float newScale) {
		super.applyScale(newScale);
		
		if(!owner.isOwnedByPlayer()) {
    		image.setScaleX(-image.getScaleX());
    	}
	}
	
	@Override
	protected void updateRotation() {
		super.updateRotation();
		
		// Adds -90 to whatever the base sets, so a base rotation of 30 becomes -60.
		image.setRotation(image.getRotation() + baseRotation);
	}

}
