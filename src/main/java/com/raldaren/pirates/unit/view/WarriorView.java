/*
 * Renders a warrior with Spine and keeps its Box2D bodies, skeleton position and tint in step with
 * the unit. attachUnit must be called once before update or draw. It builds the skeleton, the
 * per-state animations, the animation state with its event listener and, inside a battle, the
 * collision bodies, then starts the current state's animation. Each frame, update moves the unit
 * to its body, advances the animation at a state-dependent speed and poses the view's own
 * skeleton. draw renders either that skeleton or a shared cached one from SpineHelper, as chosen
 * by shouldDrawOwnSkeleton.
 */
package com.raldaren.pirates.unit.view;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.BoneData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.assets.spine.SpineActorWrapper;
import com.raldaren.pirates.assets.spine.SpineHelper;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.physics.BodyFactory;
import com.raldaren.pirates.physics.PhysicsConstants;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.unit.common.shared.UnitContext;

public class WarriorView  {

	// Animation fields
	SkeletonRenderer 					skeletonRenderer;
	SpineActorWrapper 	shootAnimation;
	SpineActorWrapper 	idleAnimation;
	SpineActorWrapper 	walkAnimation;
	SpineActorWrapper 	runAnimation;
	SpineActorWrapper 	attack1Animation;
	SpineActorWrapper 	attack2Animation;
	SpineActorWrapper 	attack3Animation;
	SpineActorWrapper 	dieAnimation;
	SpineActorWrapper 	victoryAnimation;
	/**
	 * Cycled by attackIndex in the order attack2, attack1, attack3, as filled in attachUnit.
	 */
	SpineActorWrapper[] attackAnimations;
	
	// Skeleton data
	BoneData 					rootBone;
	
	// Physics fields
	public Body body;
	/**
	 * A second body created only for flying types, offset vertically by flyingBodyDeltaY;
	 * otherwise it stays null.
	 */
	public Body flyingBody;
	/**
	 * Filter bits chosen in attachUnit and restored by setCollisionGroup after ghost mode ends.
	 */
	private short collisionCategory;
	private short collisionMask;
	
	// Miscellaneous fields
	WarriorActor unit;
	World world;	
	public com.raldaren.pirates.assets.spine.WarriorActor skeleton;
	public float scale;
	public UnitContext context;
	
	/** Total elapsed time */
	float elapsedTime = 0;
	/**
	 * Seconds since the last playStateAnimation; compared against twice the mix threshold to
	 * decide which skeleton to draw.
	 */
	float stateTime = 0;
	public int attackIndex = 0;
	
	private com.esotericsoftware.spine.AnimationState animationState;
	/**
	 * Playback speed multipliers for SHOOT_ARROW and RUN, computed once in attachUnit.
	 */
	private float shootAnimationScale;
	private float runSpeedScale;
	
	private WarriorType warriorType;
	
	int level = 1;
	
	public boolean ignoreBody = false;
	
    /**
     * When true, the view always animates and draws its own skeleton and never seeks tracks to
     * cached times.
     */
    private boolean genericDrawDisabled = false;
    
    /**
     * Stored because draw reapplies it to whichever skeleton it renders, including the shared
     * cached one.
     */
    private boolean flipped = false;

	boolean hidden = false;
	float hideTime = 0;

	public WarriorView(WarriorType warriorType, Integer level, float scale, boolean friendly, boolean genericDrawDisabled) {
		this.warriorType = warriorType;
		this.scale = scale;
		this.level = level;
		this.genericDrawDisabled = genericDrawDisabled;
		this.context = UnitContext.getInstance();
	}
	
    /** True when the unit's own skeleton is animated and drawn instead of a shared cached one. */
    private boolean shouldDrawOwnSkeleton() {
        // Any single condition picks the own skeleton. With threshold 0.15, the time window is the
        // first 0.3 s after playStateAnimation, so only NORMAL or RUN units that are not frozen
        // can share a cached pose.
        boolean drawOwn = false;
        
        if(this.genericDrawDisabled) {
            drawOwn = true;
        } else if(this.stateTime <= (this.threshold * 2)) {
            drawOwn = true;
        } else if(!GameConfig.get().ALLOW_GENERIC_SKELETON_DRAW) {
            drawOwn = true;
        } else if(!this.unit.getStateType().equals(WarriorState.NORMAL) && !this.unit.getStateType().equals(WarriorState.RUN)) {
            drawOwn = true;
        } else if(this.unit.frozen) {
            drawOwn = true;
        }
        
        return drawOwn;
    }
	
	/**
	 * Starts the skeleton animation matching the unit's current state.
	 */
	public void playStateAnimation() {
		// Resetting slots and the timer makes shouldDrawOwnSkeleton draw the view's own skeleton
		// while the new animation blends in.
		this.skeleton.setSlotsToSetupPose();
		this.stateTime = 0f;
		switch(this.unit.getState().getState()) {		
			case NORMAL:	
				this.animationState.setAnimation(1, idleAnimation.animation, true);
                if(!this.genericDrawDisabled) {
    				// When shared drawing is allowed, the looping track is seeked to the value
    				// SpineHelper.getCachedHeight returns for this hp-bar flag, type and state.
    				this.animationState.getCurrent(1).setTrackTime(SpineHelper.getCachedHeight(this.unit.isShowingHpBar(), this.warriorType, this.unit.getStateType()));
                }
				break;
			case WALK:
				this.animationState.setAnimation(1, walkAnimation.animation, true);				
				break;
			case RUN:
				this.animationState.setAnimation(1, runAnimation.animation, true);				
                if(!this.genericDrawDisabled) {
    				this.animationState.getCurrent(1).setTrackTime(SpineHelper.getCachedHeight(this.unit.isShowingHpBar(), this.warriorType, this.unit.getStateType()));
                }
				break;
			case ATTACK:
				// Each step runs only while the state machine reports complete, that is, right
				// after the state was set. An attackIndex of 4 picks slot 4 % 3 = 1,
				// attack1Animation, and then becomes 5.
				SpineActorWrapper attackAnimation = this.attackAnimations[attackIndex % this.attackAnimations.length];
				if(this.unit.getState().isComplete()) {
					this.animationState.setAnimation(1, attackAnimation.animation, false);
				}
				if(this.unit.getState().isComplete()) {
					attackIndex++;
				}

				if(this.unit.getState().isComplete()) {
					this.animationState.getCurrent(1).setTrackTime(SpineHelper.getCachedHeight(this.unit.isShowingHpBar(), this.warriorType, this.unit.getStateType()));
				}
				break;
			case DEFLECT:
				// DEFLECT, DODGE and GET_HIT keep the current animation and only flash the tint
				// for 0.25 s.
				flashColor(Color.BLUE, 0.25f);
				break;
			case DODGE:
				// c is the skeleton's own colour object, so its alpha is set to 0.5 before it is
				// used as the flash colour.
				Color c = skeleton.getColor();
                c.a = 0.5f;
                flashColor(c, 0.25f);
				break;
			case GET_HIT:
				flashColor(Color.RED, 0.25f);
				break;
			case CHARGE_ARROW:
				// Charging and shooting share one non-looping shoot animation.
				this.animationState.setAnimation(1, shootAnimation.animation, false);
				break;
			case SHOOT_ARROW:
				this.animationState.setAnimation(1, shootAnimation.animation, false);
				break;
			case DEAD:
				// DEAD and VICTORY start their animation only while the state is complete, so
				// later calls do not restart it.
				if(this.unit.getState().isComplete()) {
					animationState.setAnimation(1, dieAnimation.animation, false);					
				}
				break;
			case VICTORY:
				if(this.unit.getState().isComplete()) {
					this.animationState.setAnimation(1, victoryAnimation.animation, true);				
				}
				break;
		}
	}
	   
	   public void update(float delta) {
			this.elapsedTime += delta;
			this.stateTime += delta;
			
			// Update the position of the actor from its physics body.
			if(!this.ignoreBody && this.body != null) {
				// Body positions are centres in metres; converting to pixels and subtracting half
				// the size gives the actor's lower-left corner.
				this.unit.setX(PhysicsConstants.toPixels(this.body.getPosition().x) - this.unit.getWidth() / 2);
				this.unit.setY(PhysicsConstants.toPixels(this.body.getPosition().y) - this.unit.getHeight() / 2);
			}
			
			// Set the position depending on the unit's screen coordinates.
			this.skeleton.setX(this.unit.getCenterX());
			this.skeleton.setY(this.unit.getY());

			// Resets the attack animation cycling to the first attack animation.
			if(this.unit.getState().getState() != WarriorState.ATTACK && this.unit.getState().getStateTime() > 0.5) {
				// After 0.5 s in any non-attack state, the next attack starts again from slot 0,
				// attack2.
				this.attackIndex = 0;
			}
			
			
			// Copies the tint into the own skeleton's colour each frame; draw sets it again on
			// whichever skeleton it renders.
			this.skeleton.getColor().set(this.tint);
			
			// Shooting and running animations are scaled to the unit's own pace
			if(this.unit.getState().getState().equals(WarriorState.SHOOT_ARROW)) {
				// A shootAnimationScale of 2, for example, plays the shot twice as fast as real
				// time.
				this.animationState.update(delta * this.shootAnimationScale); 
			} else if(this.unit.getState().getState().equals(WarriorState.RUN)) {
				this.animationState.update(delta * this.runSpeedScale); 
			} else {
				this.animationState.update(delta); 				
			}

			// Applies the animation state to the unit's own skeleton.
            if(this.shouldDrawOwnSkeleton()) {
    			// Posing is skipped when a shared cached skeleton will be drawn instead, while
    			// animation time still advances above.
    			this.animationState.apply(skeleton);
            }
	   }
	   
	   public boolean isWithinBounds(float pX, float pY) {
		  // Half-open box around the origin, with x from -85 up to 85 and y from -60 up to 170, so
		  // (85, 0) lies outside.
		  return (pX >= -85 && pX < 85 && pY >= -60 && pY < 170);
	   }
	   

	   // ----------------------------------------------------  Drawing color section
		
		Color baseColor = Color.WHITE;
		/**
		 * A copy, so setting the tint never changes the shared Color.WHITE constant.
		 */
		Color tint = new Color(baseColor);
		
		public void setTint(Color color) {
			this.tint.set(color);
		}
		
		/**
		 * A non-positive duration sets the tint with no restore. Otherwise a flash starts only
		 * from a white tint, so new flashes are ignored until ColorFlashAction resets the tint to
		 * baseColor.
		 */
		public void flashColor(Color color, float duration) {
			if(duration <= 0) {
				this.tint.set(color);
			} else if(this.tint.equals(Color.WHITE)) {
				this.tint.set(color);
				this.unit.addAction(new ColorFlashAction(this, duration));
			}
		}
		
	   // ----------------------------------------------------  Drawing function section
		    
		boolean disposed = false;
		/**
		 * Also the time unit for the 2 × threshold window in shouldDrawOwnSkeleton.
		 */
		float threshold = 0.15f; // Default animation mix duration


		/** Draws at the actor's current position */
		protected void draw(Batch batch, float parentAlpha) {
			Skeleton skel = this.skeleton;
			// If what we use currently is the generic skeleton, we have to set its position to the unit's position.
			if(!this.shouldDrawOwnSkeleton()) {
				skel = SpineHelper.getCachedActor(this.unit.isShowingHpBar(), warriorType, this.unit.getStateType());
				skel.setX(this.unit.getCenterX());
				skel.setY(this.unit.getY());
			}
			
			if(skel != null) {
				float screenScale = BattleScreen2.scaleForHeight(unit.getY());
				// The cached skeleton is shared, so scale, flip and world transform are reapplied
				// on every draw. The scale is this view's scale times the factor
				// BattleScreen2.scaleForHeight returns for the unit's y.
				skel.getRootBone().setScale(this.scale * screenScale, this.scale * screenScale);
				skel.setFlipX(this.flipped);
				skel.updateWorldTransform();
				
				// parentAlpha scales the tint's alpha on every draw.
				skel.getColor().set(this.tint);
				skel.getColor().a *= parentAlpha;
				
				this.skeletonRenderer.draw(batch, skel);
				
				// Move level marker and hp bar above the skeleton
		        this.unit.levelContainer.setY((this.unit.getHpBarOffset() + 20)* screenScale);
		        // Both are scaled by the skeleton's screen scale, and the level marker sits 20
		        // units above the hp bar offset before scaling.
		        this.unit.hpBar.setY(this.unit.getHpBarOffset()* screenScale);
			}
		}
		
		public void attachUnit(WarriorActor unit) {
			this.unit = unit;
			// Without a battle there is no Box2D world, so no bodies are created and the view only
			// animates.
			this.world = unit.getBattle() != null ? unit.getBattle().getBox2dWorld() : null;	
						
			SpineHelper piratesAnimationHelper = PiratesGame.instance.services.auxHelper;
			this.skeleton = SpineHelper.createActor(this.scale, this.warriorType, !unit.showHpBar);
			this.skeleton.setFlipY(false);
			// Friendly units, and units outside a battle, are flipped horizontally.
			if(this.unit.battle == null || this.unit.friendly) {
				this.setFlipped(true);				
			}
			
			this.skeletonRenderer = piratesAnimationHelper.renderer;
			this.idleAnimation = SpineHelper.createAnimation(this.warriorType, SpineAnimations.basicStance, this.scale);
			this.shootAnimation = SpineHelper.createAnimation(this.warriorType, SpineAnimations.shootArrowAnimation, this.scale);
			this.walkAnimation = SpineHelper.createAnimation(this.warriorType, SpineAnimations.walkAnimation, this.scale);		
			this.runAnimation = SpineHelper.createAnimation(this.warriorType, SpineAnimations.runAnimation, this.scale);		
			this.attack1Animation = SpineHelper.createAnimation(this.warriorType, SpineAnimations.attack1Animation, this.scale);		
			this.attack2Animation = SpineHelper.createAnimation(this.warriorType, SpineAnimations.attack2Animation, this.scale);		
			this.attack3Animation = SpineHelper.createAnimation(this.warriorType, SpineAnimations.attack3Animation, this.scale);		
			this.dieAnimation = SpineHelper.createAnimation(this.warriorType, SpineAnimations.dieAnimation, this.scale);	
			this.victoryAnimation = SpineHelper.createAnimation(this.warriorType, SpineAnimations.victoryAnimation, this.scale);		
			
			this.attackAnimations = new SpineActorWrapper[3];
			this.attackAnimations[0] = this.attack2Animation;
			this.attackAnimations[1] = this.attack1Animation;
			this.attackAnimations[2] = this.attack3Animation;
			
			AnimationStateData skeletonJson = new AnimationStateData(this.skeleton.getData());
			// The threshold is the default blend time between any two animations.
			skeletonJson.setDefaultMix(this.threshold);
			this.animationState = new com.esotericsoftware.spine.AnimationState(skeletonJson);
			// The listener turns Attack and Shoot animation events into owner.unit.attackTarget
			// calls.
			this.animationState.addListener(new AnimationEventListener(this));
			
			this.skeleton.setToSetupPose();						
			this.skeleton.setX(this.unit.getX());
			this.skeleton.setY(this.unit.getY());

			this.skeleton.updateWorldTransform();	
			
			// Create the body				
			if(this.world != null) {
				// Ranged is checked first, so a ranged flying unit gets ranged filters.
				// Lieutenants and captains use leaderFilter for both category and mask, whatever
				// their side.
				if(this.unit.isRanged()) {
					if(this.unit.friendly) {
					   	this.collisionCategory = PhysicsConstants.friendlyRangedCategory;
						this.collisionMask = PhysicsConstants.friendlyRangedMask;
					} else {
					   	this.collisionCategory = PhysicsConstants.enemyRangedCategory;
						this.collisionMask = PhysicsConstants.enemyRangedMask;
					}
				} else {
					if(WarriorType.isFlyingType(this.unit.getType())) {
						if(this.unit.friendly) {
						   	this.collisionCategory = PhysicsConstants.friendlyFlyingCategory;
							this.collisionMask = PhysicsConstants.friendlyFlyingMask;
						} else {
						   	this.collisionCategory = PhysicsConstants.enemyFlyingCategory;
							this.collisionMask = PhysicsConstants.enemyFlyingMask;
						}
					} else if(this.unit.getType().equals(WarriorType.lieutenant)|| this.unit.getType().equals(WarriorType.captain)) {
					   	this.collisionCategory = PhysicsConstants.leaderFilter;
						this.collisionMask = PhysicsConstants.leaderFilter;
					} else {
						if(this.unit.friendly) {
						   	this.collisionCategory = PhysicsConstants.friendlyGroundCategory;
							this.collisionMask = PhysicsConstants.friendlyGroundMask;
						} else {
						   	this.collisionCategory = PhysicsConstants.enemyGroundCategory;
							this.collisionMask = PhysicsConstants.enemyGroundMask;
						}
					}
				}
				// Passive units get no body, so update leaves their position as it was set
				// directly on the actor.
				if(!this.unit.passive) {
					this.body = BodyFactory.createBody(this.unit, this.collisionCategory, this.collisionMask, 1.0f, this.unit.getBattle());
					this.body.setFixedRotation(true);
					// getX(1) and getY(1) use alignment 1, libGDX's Align.center, which matches
					// the centre-based conversion in update.
					this.body.setTransform(PhysicsConstants.toMeters(this.unit.getX(1)), PhysicsConstants.toMeters(this.unit.getY(1)), 0f);
					this.body.setUserData(this.unit);
					// A gravity scale of zero keeps the world's gravity from moving the bodies.
					this.body.setGravityScale(0f);
				
					if(WarriorType.isFlyingType(this.warriorType)) {
						this.flyingBody = BodyFactory.createBody(this.unit, this.collisionCategory, this.collisionMask, 1.0f, this.unit.getBattle());
						this.flyingBody.setFixedRotation(true);
						this.flyingBody.setTransform(PhysicsConstants.toMeters(this.unit.getX(1)), 
								PhysicsConstants.toMeters(this.unit.getY(1) + this.unit.getStats().flyingBodyDeltaY), 0f);
						this.flyingBody.setUserData(this.unit);
						this.flyingBody.setGravityScale(0f);
					}
                }
			}
			
			// A unit speed of 90 against an expected 60, for example, plays the run animation at
			// 1.5 times normal speed.
			this.runSpeedScale = this.unit.stats.speed.floatValue() / GameConfig.get().EXPECTED_SPEED_IN_ANIMATION;
			// The shoot animation's length divided by the unit's attack range gives the
			// SHOOT_ARROW playback factor used in update.
			this.shootAnimationScale = this.shootAnimation.getTime() / this.unit.getAttackRange();			
			
			this.rootBone = this.skeleton.getData().findBone("root");
			
			// Starts the current state's animation now that the skeleton and animation state
			// exist.
			this.playStateAnimation();	
		}
		
		public void setFlipped(boolean flipped) {
			this.flipped = flipped;
			// Applied at once to the own skeleton; draw reapplies the stored flag each frame.
			this.skeleton.setFlipX(flipped);
		}

	   public void enableGenericDrawSkip() {
		   // One-way switch: nothing in this class clears it again.
		   this.genericDrawDisabled = true;
	   }
	   
	   /**
	    * Switches the bodies between the ghost filter and the unit's own filter.
	    */
	   public void setCollisionGroup(boolean useGhostGroup) {
			short collisionCategory;
			short collisionMask;
		   // The non-ghost branch reuses the category and mask picked in attachUnit, and the
		   // flying body, when present, gets the same bits.
		   if (useGhostGroup)
		   {
			   collisionCategory = PhysicsConstants.ghostCategory;
			   collisionMask = PhysicsConstants.ghostMask;
		   }
		   else
		   {
			   collisionCategory = this.collisionCategory;
			   collisionMask = this.collisionMask;
		   }

		   BodyFactory.setFilterBits(this.body, collisionCategory, collisionMask);
		   if (this.flyingBody != null)
		   {
			   BodyFactory.setFilterBits(this.flyingBody, collisionCategory, collisionMask);
		   }
	   }
}
