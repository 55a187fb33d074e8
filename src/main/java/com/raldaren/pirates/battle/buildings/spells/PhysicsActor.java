/*
 * A scene2d group that mirrors a Box2D body. Each act copies the body's centre, and its angle if
 * rotating, onto the actor, while setPosition pushes the actor's position back into the body. Body
 * creation and disposal are handed to the Box2D manager while the world is locked. kill runs die
 * at most once, and die destroys the body and removes the actor, directly or through that queue.
 * The constructor builds the shared actions and keeps the actor hidden until its first act.
 */
package com.raldaren.pirates.battle.buildings.spells;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.physics.PhysicsConstants;

public abstract class PhysicsActor extends Group {

	// Box2D
	public Body body;
	/**
	 * Set by kill or destroyBody2; it stops syncing and guards kill.
	 */
	public boolean finished;

	/**
	 * The simple name of the runtime subclass.
	 */
	protected final String className = getClass().getSimpleName(); 
	
	protected boolean suppressed = false;
	/**
	 * Cleared when the body is destroyed, so sync and setPosition stop touching it.
	 */
	protected boolean simulating = true;
	private boolean	rotating = true;
	
	/**
	 * The actor's bottom-left corner in pixels, refreshed by setPosition.
	 */
	protected float posX;
	protected float posY;
	protected float angle;
	protected float velX;
	protected float velY;

	// Convenience / caching:
	protected BattleScreen2	battle;

	// Actor actions:
	protected Action fadeAction;
	protected Action clearAction;
	protected Action showAction;
	protected Action restoreAction;
	protected Action idleAction;

	public PhysicsActor(BattleScreen2 myParentMapScreen, float x, float y, float angle, float velX, float velY, boolean createImages)
	{
		// This runs before the fields below are set and before any subclass field initializers
		// run, so createImages cannot rely on them.
		if(createImages){
			createImages();
		}

		// The origin comes from the size createImages set; without images it is (0, 0).
		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

		this.posX = x;
		this.posY = y;
		this.angle = angle;

		this.velX = velX;
		this.velY = velY;

		this.battle = myParentMapScreen;

		// Set common actions:
		this.fadeAction = new FadeActorAction(this);
		this.clearAction = new ClearActorAction(this);
		this.showAction = new ShowActorAction(this);
		this.restoreAction = new RestoreActorAction(this);
		this.idleAction = new IdleCycleAction(this);

		// The actor stays hidden until its first act, after a sync can place it.
		this.hideUntilReady();
	}

	public abstract void createImages();

	protected void syncWithBody (float delta)
	{
		if (this.simulating && !this.finished && this.body != null)
		{
			this.setVisible((this.finished || this.body == null) ? false : true);

			Vector2 position = body.getPosition();
			// The body position is the actor's centre, and alignment 1 is Align.center; a body at
			// (2, 3) m draws the actor centred on those coordinates in pixels.
			super.setPosition((PhysicsConstants.toPixels(position.x) ), PhysicsConstants.toPixels(position.y), 1);
			
			if(rotating)
			{
				super.setRotation(this.body.getAngle() * MathUtils.radiansToDegrees);		
			}
		}
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		// Syncing after the actions run means the body's position overrides any move an action
		// made this frame.
		this.syncWithBody(delta);
	}

	public void hideUntilReady()
	{
		// Always hide initially because will get shown shortly once fully synced:
		this.setVisible(false);
		// The zero delay lets visible(true) run on the next act call.
		addAction(Actions.sequence(Actions.delay(0f, Actions.visible(true))));
	}

	public void onBodyCreated()
	{
		// Do nothing here.
	}

	/**
	 * Callers check isLocked first, because Box2D cannot destroy bodies during a world step.
	 */
	protected void destroyBody2()
	{
		// Destroy Box2D body.
		this.battle.getBox2dWorld().destroyBody(this.body);
		this.body = null;
		this.finished = true;
		this.simulating = false;
	}

	public void requestBodyCreation()
	{
		// Create immediately unless the world is locked.
		if (this.battle.getBox2dWorld().isLocked())
		{
			this.battle.getBox2DManager().queueAdd(this);
		}
		else
		{
			this.createBody4();
			this.onBodyCreated();
		}
	}

	/**
	 * Moves the actor by the given offsets.
	 * @param shiftX
	 * @param shiftY
	 */
	public void shift(float shiftX, float shiftY)
	{
		super.moveBy(shiftX, shiftY);
	}

	public void setRotating(boolean rotating)
	{
		this.rotating = rotating;
	}
	
	public abstract void createBody4();

	public void destroy()
	{
		// Destroy/remove body and self.
		this.destroyBody2();
		this.remove();
	}

	public void kill()
	{
		// Makes repeated kill calls harmless.
		if (!this.finished)
		{
			this.finished = true;
			this.die();
		}
	}
	
	public void die()
	{
		// Destroy/remove body and self:
		if (this.battle.getBox2dWorld().isLocked())
		{
			// During a step the disposal is deferred to the manager.
			this.battle.getBox2DManager().queueDisposal(this);
		}
		else
		{
			this.destroy();
		}
	}
	
	/**
	 * Override to keep the stored position and the body in sync with the actor position:
	 */
	@Override
	public void setPosition(float x, float y)
	{
		// The two-argument form routes through the aligned overload with the bottom-left corner.
		super.setPosition(x, y, Align.bottomLeft);
	}
	
	@Override
	public void setPosition(float x, float y, int alignment)
	{
		super.setPosition(x, y, alignment);

		this.posX = super.getX();
		this.posY = super.getY();

		if (!this.finished && this.simulating && this.body != null)
		{
			// The body centre is the bottom-left corner plus half the size, and its angle is kept;
			// an actor at (100, 40) sized 20×10 puts the body at toMeters(110), toMeters(45).
			this.body.setTransform(PhysicsConstants.toMeters(posX + this.getWidth() / 2), PhysicsConstants.toMeters(posY + this.getHeight() / 2), this.body.getAngle());
		}
	}
}
