/*
 * Scene2d group that draws a warrior's Spine skeleton and keeps it matched to the actor: position
 * setters copy the actor's coordinates onto the skeleton, and every scale setter collapses to one
 * uniform scale applied to the root bone. When animating, act advances the skeleton at half speed
 * and hands the effects wrapper the elapsed-time window with a fade-in alpha.
 */
package com.raldaren.pirates.ui.visual;

import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.BoneData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.assets.spine.SpineActorWrapper;
import com.raldaren.pirates.assets.spine.SpineHelper;
import com.raldaren.pirates.perets.Models.WarriorType;
import com.raldaren.pirates.strings.GameConfig;

public class WarriorActor extends Group {

	private final WarriorType type;
	SkeletonRenderer animState = new SkeletonRenderer();
	SpineActorWrapper effects;

	// Constructors
	public WarriorActor() {
		this(WarriorType.skeletons, 1);
	}
	public WarriorActor(WarriorType type, int level) {
		this(type, level, 0.35f, true, false);
	}
	public WarriorActor(WarriorType type, int level, float scale, boolean play, boolean isEnemy) {
		this(
				level, 
				scale, 
				play, 
				SpineHelper.createAnimation(type, SpineAnimations.basicStance, scale),
				SpineHelper.createActor(scale, type, isEnemy), 
				type
		);
	}
	
	public WarriorActor(Integer level, float scale, boolean play, SpineActorWrapper effects, com.raldaren.pirates.assets.spine.WarriorActor skeleton, WarriorType type) {

		this.level = level;
		this.animating = play;
		this.scale = scale;
		this.type = type;
		this.effects = effects;
		this.skeleton = skeleton;

		// Must be set before setScale below, because the overridden setScale writes to this bone.
		rootBone = skeleton.getData().findBone("root");

		skeleton.setToSetupPose();
		skeleton.updateWorldTransform();

		refreshSkeleton();
		setScale(this.scale);
		// Copies the actor's current position onto the skeleton through the setPosition override.
		setPosition(getX(), getY());
		setTransform(false);
	}

	public void refreshSkeleton() {
		skeleton.setFlipY(false);
		skeleton.setToSetupPose();
		skeleton.updateWorldTransform();
	}
    
    /**
     * These fields are initialized before any constructor body runs, despite being declared after
     * it.
     */
    float elapsed = 0;
	public com.raldaren.pirates.assets.spine.WarriorActor skeleton;
	float scale = 1;
	Integer level = 1;
	BoneData rootBone;
	private boolean animating = false;
    Color tint = Color.WHITE;
    
	@Override
	public void act(float delta) {
		super.act(delta);
		
		setScale(scale);
		
		if(animating) {
			float scale = 1f / 2f;
			float lastTime = elapsed;
			elapsed += delta * scale;
			float alpha = 1;
			// Alpha ramps from 0 to 1 over the first 0.1 seconds of scaled time: a first frame of
			// 0.016 gives elapsed 0.008 and alpha 0.08.
			if((this.elapsed / 0.1f) > 1) {
				alpha = 1;
			} else {
				alpha = this.elapsed / 0.1f;   
			}
			skeleton.update(delta * scale);
			
			effects.draw(skeleton, lastTime, elapsed, true, alpha);
        }
        // Apply the tint color
        skeleton.setColor(tint);
        skeleton.updateWorldTransform();

	}

	public void increaseLevel(){
		// The cap is the lower of the two limits: with 30 and 25 the level stops at 25.
		if (level < Math.min(GameConfig.levelCap, GameConfig.getSettings().MAX_CHARACTER_LEVEL)){
			level++;
			refreshSkeleton();
		}
	}
	public void decreaseLevel(){
		if (level > GameConfig.getSettings().MIN_CHARACTER_LEVEL){
			level--;
			refreshSkeleton();
		}
	}
	
    @Override
    public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Replaces the tint's alpha with the actor's own alpha times the parent's.
		skeleton.getColor().a = (this.getColor().a * parentAlpha);
		animState.draw(batch, skeleton);
    }

	@Override
	public void moveBy(float x, float y) {
		super.moveBy(x, y);
		this.setPosition(getX(), getY());
	}

    @Override
    public void setColor(Color color) {
        // Only stores the tint for act to apply; the actor's own color, whose alpha draw uses, is
        // unchanged.
        tint = color;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        skeleton.setX(getX());
        skeleton.setY(getY());
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        super.setPosition(x, y, alignment);
        // Re-applies the aligned result through the two-argument override so the skeleton follows
        // it.
        this.setPosition(getX(), getY());
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        this.scale = scale;
        rootBone.setScale(this.scale, this.scale);
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
        // Both axes end up as scaleX: a call with (2, 3) leaves scale 2 on each axis.
        setScale(scaleX);
    }

    @Override
    public void setScaleX(float scaleX) {
        super.setScaleX(scaleX);
        setScale(scaleX);
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
        setScale(scaleY);
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        setPosition(x, getY());
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        setPosition(getX(), y);
    }
}
