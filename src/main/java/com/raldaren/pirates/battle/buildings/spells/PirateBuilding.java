/*
 * Card building that fires ArrowProjectiles at the target passed to shootAt, using a second image
 * made in initGraphics to place the muzzle. Each call adds a fixed amount to a shot timer, or less
 * while the building is flashing. The building fires when the timer passes the interval and keeps
 * the remainder for the next shot.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.raldaren.pirates.assets2.TextureCache;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.DefenseTileGrid;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.unit.view.WarriorState;

public class PirateBuilding extends CardAction {

	private ArrowProjectile projectile;

	private Image image2;
	
	/**
	 * Its own state field, separate from the base class's; checkPlacement reads this one.
	 */
	private WarriorState state = WarriorState.NORMAL;

	private float shotTimer = 0;

	public PirateBuilding(BattleScreen2 battle, boolean owm, boolean hidden, float x, float y, DefenseTileGrid battle2, CardInDeck card) {
		super(battle, owm, hidden, x, y, battle2, card);
	}

	@Override protected void initGraphics () {
		image2 = createImage();
	}

	@Override public void shootAt(BattleUnit target) {
		// Each call adds 1000 against an interval of 1000. The first call reaches 1000, which is
		// not greater, so firing starts on the second call and then repeats on every call.
		float shotTime = 1000;
		
		if(checkPlacement() && target != null){
			Vector2 tpos = new Vector2(target.getActor().getX(), target.getActor().getY());
			
			// The aim runs from the muzzle point, offset by half the image size plus 60 in x and
			// 15 in y, to the target actor's position; the arrow starts from the same point.
			float angle = MathUtils.atan2(tpos.y-(getY()+image2.getHeight()/2+15), tpos.x-(getX()+(image2.getWidth()/2+60)));
			float vx = MathUtils.cos(angle)*getProjectileSpeed();
			float vy = MathUtils.sin(angle)*getProjectileSpeed();
			
			// Frozen buildings accumulate shot time more slowly
			shotTimer += flashing ? shotTime/GameConfig.getSettings().FREEZE_TIME_SLOW_FACTOR : shotTime;
			if(shotTimer > getShotInterval()){
				
				// Subtracting rather than resetting keeps any excess for the next shot.
				shotTimer -= getShotInterval();
				
				projectile = new ArrowProjectile(battle, getX()+(image2.getWidth()/2+60), getY()+(image2.getHeight()/2+15), 0, vx, vy, damage, this, isOwned(), !isDefense());
				battle.addBuilding((Projectile) projectile);
			}
		}		
	}

	@Override Image createImage() {
		return new Image(TextureCache.buildingRegion(BuildingType.pirate));
	}

	@Override protected float getShotInterval() {
		return 1000;
	}

	@Override protected float getProjectileSpeed() {
		return 400;
	}

	protected boolean checkPlacement() {
		return state != WarriorState.DEAD;
	}
	
}
