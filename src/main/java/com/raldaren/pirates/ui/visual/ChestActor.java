package com.raldaren.pirates.ui.visual;

import com.b.a.af;
import com.b.a.o;
import com.b.a.s;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.graphics.spine.ChestSkeleton;
import com.raldaren.pirates.assets.spine.ChestSpine;

public class ChestActor extends Group {
	ChestSpine animationNames;
	private ChestSkeleton skeleton;

	private s stateData;
    o animationState;

	private af animState =  new af();



	float elapsed = 0;
	private float scale;

	public ChestActor(ChestLevel level, float scale, ChestSkeleton chestSkeleton, boolean play) {
		this.scale = scale;
		this.skeleton = chestSkeleton;

		stateData = new s(skeleton.f());
		stateData.a(0.15f);
        animationState = new o(stateData);
		refresh();

		setSize(250, 150);

        animationNames = new ChestSpine(level);

		setOrigin(Align.center);
		setScale(this.scale);
		if(play)
			playOpen();
		else
			startJumpLoop();

		setTransform(false);

	}



	private void playOpen() {
		animationState.a(1, animationNames.getAnimation(SpineAnimations.chestOpen), false);
	}

	private void startJumpLoop() {
		addAction(Actions.forever(Actions.sequence(new ChestJumpAction(this), Actions.delay(3))));
	}

	public void refresh() {
		skeleton.c();
		skeleton.b();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		
        setScale(scale);

		float scale = 1f / 2f;

		elapsed += delta * scale;

		skeleton.a(getX() + getWidth() / 2, getY());
		skeleton.c(delta * scale);
		animationState.a(delta * scale);
		animationState.a(skeleton);
		skeleton.b();
	}
	
	public void showGlow() {
        animationState.a(2, animationNames.getAnimation(SpineAnimations.chestOpen), false, 0);
        animationState.a(1, animationNames.getAnimation(SpineAnimations.chestGlow), true);
	}

	public void playOpenThenGlow() {
		animationState.a();
        animationState.a(1, animationNames.getAnimation(SpineAnimations.chestOpen), false);
		addAction(Actions.sequence(Actions.delay(1), new ChestGlowAction(this)));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        skeleton.i().a = (this.getColor().a*parentAlpha);
        animState.a(batch, skeleton);
	}

}
