/*
 * Scene2d group that renders a chest's Spine skeleton, advancing its animation state at half speed
 * in act and drawing it with the actor's alpha. A closed chest repeats a jump every three seconds;
 * opening plays the open animation on track 1, then ChestGlowAction switches to the looping glow.
 */
package com.raldaren.pirates.ui.visual;

import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.assets.spine.ChestSpine;

public class ChestActor extends Group {
	ChestSpine animationNames;
	private com.raldaren.pirates.assets.spine.ChestActor skeleton;

	private AnimationStateData stateData;
    AnimationState animationState;

	private SkeletonRenderer animState =  new SkeletonRenderer();



	float elapsed = 0;
	private float scale;

	public ChestActor(ChestLevel level, float scale, com.raldaren.pirates.assets.spine.ChestActor chestSkeleton, boolean play) {
		this.scale = scale;
		this.skeleton = chestSkeleton;

		stateData = new AnimationStateData(skeleton.getData());
		// Changing animations on the same track crossfades over 0.15 seconds.
		stateData.setDefaultMix(0.15f);
        animationState = new AnimationState(stateData);
		refresh();

		setSize(250, 150);

        animationNames = new ChestSpine(level);

		setOrigin(Align.center);
		setScale(this.scale);
		if(play)
			playOpen();
		else
			startJumpLoop();

		// With transforms off, the group does not apply its own scale and rotation to children
		// when drawing.
		setTransform(false);

	}



	private void playOpen() {
		animationState.setAnimation(1, animationNames.getAnimation(SpineAnimations.chestOpen), false);
	}

	private void startJumpLoop() {
		// ChestJumpAction finishes on its first frame, so each loop restarts the jump and then
		// waits 3 seconds.
		addAction(Actions.forever(Actions.sequence(new ChestJumpAction(this), Actions.delay(3))));
	}

	public void refresh() {
		skeleton.setToSetupPose();
		skeleton.updateWorldTransform();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		
        setScale(scale);

		// Shadows the field; Spine time advances at half the frame delta.
		float scale = 1f / 2f;

		elapsed += delta * scale;

		// The skeleton origin sits at the horizontal center of the actor and at its bottom edge.
		skeleton.setPosition(getX() + getWidth() / 2, getY());
		skeleton.update(delta * scale);
		animationState.update(delta * scale);
		animationState.apply(skeleton);
		skeleton.updateWorldTransform();
	}
	
	public void showGlow() {
        // Queues the open animation on track 2 with no delay, while track 1 switches to the
        // looping glow.
        animationState.addAnimation(2, animationNames.getAnimation(SpineAnimations.chestOpen), false, 0);
        animationState.setAnimation(1, animationNames.getAnimation(SpineAnimations.chestGlow), true);
	}

	public void playOpenThenGlow() {
		// Ends the closed chest's jump loop, which would set track 1 again.
		clearActions();
		animationState.clearTracks();
        animationState.setAnimation(1, animationNames.getAnimation(SpineAnimations.chestOpen), false);
		// After one second, ChestGlowAction clears the tracks and starts the glow loop.
		addAction(Actions.sequence(Actions.delay(1), new ChestGlowAction(this)));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        skeleton.getColor().a = (this.getColor().a*parentAlpha);
        animState.draw(batch, skeleton);
	}

}
