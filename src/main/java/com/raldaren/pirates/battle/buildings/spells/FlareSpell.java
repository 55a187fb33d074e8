/*
 * Flare that stays in the battle for a while after it hits instead of being removed at once. It
 * starts transparent, fades in elastically, and on hit becomes active for 5 seconds as a spawned
 * item. Each frame of act counts that time down and removes it when it runs out. markTouched
 * records units that come within the configured touch distance.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.strings.GameConfig;

import java.util.HashMap;

public class FlareSpell extends AttackProjectile {
	
	/**
	 * Only whether a key is present matters; the stored value is always true.
	 */
	HashMap<BattleUnit, Boolean> touchedTargets = new HashMap<BattleUnit, Boolean>();

	float timeLeft = 0f;
	
	boolean active = false;
	
	public FlareSpell(BattleScreen2 battle, float x, float y, BattleUnit owner, BattleUnit target, boolean spawned) {
		super(battle, x, y, owner, target, spawned);
	}
	
	@Override
	protected Action createRemoveAction() {
		// Replaces the base removal action with one that does nothing and finishes at once,
		// leaving removal to the timer in act.
		return new FlareDelayAction(FlareSpell.this);
	}
	
	@Override
	public float getAnchorX() {
		return getX(Align.center);
	}
	@Override
	public float getAnchorY() {
		return getY(Align.center);
	}
	
	@Override
	protected Actor createActor() {
		return createImage();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		if(active) {
			timeLeft -= delta;
			
			if(timeLeft <= 0) {
				// Fires once timeLeft reaches zero or below; inactive flares never count down.
				battle.removeSpawnedItem(this);
			}
		}
	}
	
	@Override
	protected Action createMoveAction() {
		return Actions.fadeIn(0.25f, Interpolation.elastic);
	}
	
	@Override
	public boolean isFlare() {
		return true;
	}

	public boolean markTouched(BattleUnit unit) {
		// Returns whether the unit was recorded before this call. A first call within range
		// returns false and records the unit, so the next call returns true. Out of range, nothing
		// is recorded and later calls keep checking the distance.
		boolean alreadyTouched = touchedTargets.get(unit) != null;
		
		if(alreadyTouched == false) {
			float distance = CombatMath.distanceBetween(unit, FlareSpell.this);

			
			if(distance <= GameConfig.getConfig().FLARE_TOUCH_DISTANCE) {
				touchedTargets.put(unit, true);
			}
		}
		
		return alreadyTouched;
	}
	
	@Override
	protected float getStartX() {
		return -20;
	}
	
	@Override
	protected float getStartY() {
		return 0;
	}

	@Override
	protected void placeAtStart() {
		// Starts fully transparent so the elastic fade-in from createMoveAction makes it appear.
		getColor().a = 0f;
		
		setPosition(posX, posY, Align.bottom);
	}
	
	protected Image createImage() {
		return new Image(GameAssets.instance.xp);
	}
	
	@Override
	protected void hit() {
		timeLeft = 5f;
		active = true;
		
		// Registers the flare with the battle, which removeSpawnedItem later undoes.
		battle.addSpawnedItem(this, true, true);
	}
	
	@Override
	public void buildVisuals() {
		super.buildVisuals();
	}
	
	@Override
	public boolean isActive() {
		return active && timeLeft > 0;
	}
	
	@Override
	public Actor getActor() {
		return FlareSpell.this;
	}
}
