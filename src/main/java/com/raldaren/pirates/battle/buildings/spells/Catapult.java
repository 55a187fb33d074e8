/*
 * A catapult building that fires CatapultRock projectiles at a target's actor position and swaps
 * between its loaded and fired images. Each aimAndFire call adds 1000 to reloadTimer, or less
 * while flashing, and it fires once the timer passes the shot interval. flash tints both images,
 * and the ClearSlow actions reset the flashing flag afterwards. die posts an explosion, then turns
 * both images into rubble after the idle action. createImage must set mainImage before updateImage
 * builds firedIcon, because flash, applyScale and aimAndFire all use both images.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.raldaren.pirates.combat.BattleUnit;
import com.raldaren.pirates.assets2.TextureCache;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.battle.DefenseTileGrid;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ExplosionEvent;
import com.raldaren.pirates.perets.Models.User.BuildingType;
import com.raldaren.pirates.perets.Models.User.Profile.CardInDeck;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.unit.view.WarriorState;

public class Catapult extends CardAction
{
	/**
	 * Package-visible so RestoreIconAction can swap its drawable.
	 */
	Image mainImage;

	/**
	 * Holds the most recent rock fired.
	 */
	private Projectile pendingProjectile;

	/**
	 * Created lazily in ensureFiredIcon at mainImage's position, hidden until a shot.
	 */
	Image			firedIcon;
	/**
	 * Firing is allowed while this is anything but DEAD.
	 */
	private WarriorState	state	= WarriorState.NORMAL;

	public Catapult(BattleScreen2 mapScreen, boolean randomDelay, boolean instant, float x, float y, DefenseTileGrid defenseTileGrid, CardInDeck card)
	{
		super(mapScreen, randomDelay, instant, x, y, defenseTileGrid, card);
	}

	/**
	 * Builds up over aimAndFire calls and resets to zero after each shot.
	 */
	private float	reloadTimer	= 0.0f;

	/**
	 * The first call creates the icon aligned with mainImage; later calls only swap its drawable
	 * and pack it to the new preferred size.
	 */
	private void ensureFiredIcon()
	{
		if (this.firedIcon == null)
		{
			this.firedIcon = new Image(getFiredIconRegion());
			this.firedIcon.setPosition(this.mainImage.getX(), this.mainImage.getY());
			this.firedIcon.setVisible(false);
			this.addActor(this.firedIcon);
		}
		else
		{
			this.firedIcon.setDrawable(new TextureRegionDrawable(getFiredIconRegion()));
			this.firedIcon.pack();
		}
	}

	private TextureRegion getFiredIconRegion()
	{
		return BuildingType.getCatapultFiredIcon(5);
	}

	@Override
	protected void initGraphics()
	{
	}

	@Override
	protected void updateImage()
	{
		this.image.setDrawable(this.getBuildingIcon());
		this.image.pack();
		// Needs mainImage set, because the first call reads its position.
		ensureFiredIcon();
	}

	@Override
	public void flash(Color color, float duration)
	{
		// A zero or negative duration tints permanently and leaves flashing untouched.
		if (duration <= 0)
		{
			this.mainImage.addAction(Actions.color(color));
			this.firedIcon.addAction(Actions.color(color));
		}
		else
		{
			this.flashing = true;
			// After the delay the slowdown ends, then white restores the normal tint.
			this.mainImage.addAction(Actions.sequence(Actions.color(color), Actions.delay(duration), new ClearSlowOnBodyAction(this), Actions.color(Color.WHITE)));
			this.firedIcon.addAction(Actions.sequence(Actions.color(color), Actions.delay(duration), new ClearSlowOnIconAction(this), Actions.color(Color.WHITE)));
		}
	}

	@Override
	public void aimAndFire(BattleUnit myTarget)
	{
		if (this.checkPlacement() && myTarget != null)
		{
			float targetX = myTarget.getActor().getX();
			float targetY = myTarget.getActor().getY();

			// The launch point is 50 px left of the image's scaled horizontal centre and 35 px
			// below its scaled top; the angle is from that point to the target actor's x and y.
			Vector2 target = new Vector2(targetX, targetY);

			// Angle to target:
			float angRadians = MathUtils.atan2(target.y - (this.getY() + this.mainImage.getHeight() * this.mainImage.getScaleY() - 35), target.x
					- (this.getX() + this.mainImage.getWidth() * this.mainImage.getScaleX() / 2.0f - 50));

			// Fire!
			float velX = MathUtils.cos(angRadians) * this.getProjectileSpeed();
			// At angle 0 the velocity is (200, 0); at π/2 it is (0, 200).
			float velY = MathUtils.sin(angRadians) * this.getProjectileSpeed();

			// With an interval of 1000 and no slowdown, the timer reads 1000, then 2000, so it
			// fires every second call; with a slow factor of 2 it reads 500, 1000, 1500 and fires
			// every third call.
			this.reloadTimer += (1000 / (this.flashing ? GameConfig.getInstance().FREEZE_TIME_SLOW_FACTOR : 1f));
			if (this.reloadTimer > this.getShotInterval())
			{
				// The rock starts at the launch x but at the image's full scaled top, and it gets
				// the mirror flag and the opposite of player ownership.
				this.pendingProjectile = new CatapultRock(this.battle, this.getX() + this.mainImage.getWidth() * this.mainImage.getScaleX() / 2.0f - 50, this.getY()
						+ this.mainImage.getHeight()
						* this.mainImage.getScaleY(), 0, velX, velY, this.damage, this, isMirrored(), !isPlayerOwned());

				this.battle.addProjectile(this.pendingProjectile);

				// Switch to fired icon and reset time since lastFired:
				this.mainImage.setVisible(false);
				this.firedIcon.setVisible(true);
				
				this.reloadTimer = 0.0f;
			}
			else if (this.reloadTimer > ( this.getShotInterval() / 2 ))
			{
				// Past half the interval, the loaded image shows again; the call right after a
				// shot has the timer at 1000 > 500 and switches back.
				this.mainImage.setVisible(true);
				this.firedIcon.setVisible(false);
			}
		}
	}

	@Override
	Image createImage()
	{
		// The pirate building region serves as the loaded image.
		mainImage = new Image(TextureCache.buildingRegion(BuildingType.pirate));
		return mainImage;
	}

	@Override
	protected float getShotInterval()
	{
		// Compared against reloadTimer, in the same units as its increments.
		return 1000;
	}

	@Override
	protected float getProjectileSpeed()
	{
		return 200.0f;
	}

	protected boolean checkPlacement()
	{
		return this.state != WarriorState.DEAD;
	}

	@Override
	public void applyScale(float building)
	{
		super.applyScale(building);
		this.mainImage.setScale(building);
		// firedIcon must already exist from updateImage.
		this.firedIcon.setScale(building);
	}

	@Override
	public void die()
	{
		// Both images turn to rubble in the sequence below only once the idle action ends.
		EventBus.post(new ExplosionEvent());
		
		// After the idle cycle, switch both images to the destroyed icon.
		this.addAction(Actions.sequence(this.idleAction, new RestoreIconAction(this)));
	}

}
