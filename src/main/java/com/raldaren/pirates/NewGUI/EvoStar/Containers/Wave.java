/*
 * One animated sea tile made of four stacked images that cross-fade in a staggered cycle while the
 * whole tile slides down from maxY toward minY and wraps back. act moves the tile and derives a
 * scale from its height. setScale hands that scale to each image and also caps how opaque the next
 * fade-in gets, so tiles near maxY are both small and faint.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.IslandFactory;

public class Wave extends Group
{
	private float TIME = 1.2f;

	private float maxScale = 1.1f;

	/**
	 * Length of one full fade cycle, four times TIME: 4.8 s normally and 20 s with big waves.
	 */
	public float totalAnimationSeconds = 0f;

	private final Image sea1;
	private final Image sea2;
	private final Image sea3;
	private final Image sea4;

	private final float minY;
	private final float maxY;
	private AlphaAction fadeInAction1;
	private AlphaAction fadeInAction2;
	private AlphaAction fadeInAction3;
	private AlphaAction fadeInAction4;

	public Wave(int seaIndex, float minY, float maxY, boolean addBigWaves)
	{
		if (addBigWaves) {
			TIME = 5.0f;
			maxScale = 1.5f;
		}

		this.minY = minY;
		this.maxY = maxY;

		sea1 = new Image(IslandFactory.getRegionOne());
		sea2 = new Image(IslandFactory.getRegionTwo());
		sea3 = new Image(IslandFactory.getRegionThree());
		sea4 = new Image(IslandFactory.getRegionTwo());

		sea1.setOrigin(Align.center);
		sea2.setOrigin(Align.center);
		sea3.setOrigin(Align.center);
		sea4.setOrigin(Align.center);

		setSize(sea1.getWidth(), sea1.getHeight());
		addActor(sea1);
		addActor(sea2);
		addActor(sea3);
		addActor(sea4);

		totalAnimationSeconds = TIME * 4;

		fadeInAction1 = fadeIn(TIME);
		fadeInAction2 = fadeIn(TIME);
		fadeInAction3 = fadeIn(TIME);
		fadeInAction4 = fadeIn(TIME);

		// Each image fades in over TIME, fades out over TIME, then waits the total minus 2·TIME,
		// so its period equals the total. Starting the images a quarter of the total apart means
		// one fades in while the previous one fades out; with TIME 1.2 that is 0–1.2 in, 1.2–2.4
		// out, then idle until 4.8.
		RepeatAction repeatAction1 = forever(sequence(fadeInAction1, Actions.fadeOut(TIME), delay(totalAnimationSeconds - 2 * TIME)));
		DelayAction repeatAction2 = delay(totalAnimationSeconds / 4, forever(sequence(fadeInAction2, Actions.fadeOut(TIME), delay(totalAnimationSeconds - 2 * TIME))));
		DelayAction repeatAction3 = delay(totalAnimationSeconds * 2 / 4, forever(sequence(fadeInAction3, Actions.fadeOut(TIME), delay(totalAnimationSeconds - 2 * TIME))));
		DelayAction repeatAction4 = delay(totalAnimationSeconds * 3 / 4, forever(sequence(fadeInAction4, Actions.fadeOut(TIME), delay(totalAnimationSeconds - TIME * 2))));

		// seaIndex picks which image starts visible and leads the cycle; any other value adds no
		// actions and leaves all four at their default alpha.
		if (seaIndex == 0)
		{
			sea1.getColor().a = 1;
			sea2.getColor().a = 0;
			sea3.getColor().a = 0;
			sea4.getColor().a = 0;
			sea1.addAction(repeatAction1);

			sea2.addAction(repeatAction2);
			sea3.addAction(repeatAction3);
			sea4.addAction(repeatAction4);
		}
		else if (seaIndex == 1)
		{
			sea2.getColor().a = 1;
			sea1.getColor().a = 0;
			sea3.getColor().a = 0;
			sea4.getColor().a = 0;

			sea2.addAction(repeatAction1);

			sea3.addAction(repeatAction2);
			sea4.addAction(repeatAction3);
			sea1.addAction(repeatAction4);
		}
		else if (seaIndex == 2)
		{
			sea3.getColor().a = 1;
			sea1.getColor().a = 0;
			sea2.getColor().a = 0;
			sea4.getColor().a = 0;

			sea3.addAction(repeatAction1);

			sea4.addAction(repeatAction2);
			sea1.addAction(repeatAction3);
			sea2.addAction(repeatAction4);
		}
		else if (seaIndex == 3)
		{
			sea4.getColor().a = 1;
			sea1.getColor().a = 0;
			sea2.getColor().a = 0;
			sea3.getColor().a = 0;

			sea4.addAction(repeatAction1);

			sea1.addAction(repeatAction2);
			sea2.addAction(repeatAction3);
			sea3.addAction(repeatAction4);
		}
		// Without transform the group's own scale is not applied to its children when drawing,
		// which is why setScale passes the scale on to each image.
		setTransform(false);
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
		// The tile moves (maxY - minY - 50) per cycle; with minY 100 and maxY 300 that is 150 /
		// 4.8, about 31 units per second.
		setPosition(getX(), getY() - (maxY - (minY + 50)) * delta / totalAnimationSeconds);
		if (getY(Align.top) < minY)
		{
			setY(maxY);
		}
		// Scale grows as the tile falls. With minY 100, maxY 300 and maxScale 1.1, a top at 300
		// gives 1.1 - 175/175 = 0.1 and a top at 125 gives 1.1; results are clamped to
		// 0..maxScale.
		float scale = maxScale - (getY(Align.top) - minY - 25) / (maxY - minY - 25);
		if (scale > maxScale)
		{
			scale = maxScale;
		}
		else if (scale < 0)
		{
			scale = 0;
		}
		setScale(scale, scale);
	}

	@Override
	public void setScale(float scaleX, float scaleY)
	{
		super.setScale(scaleX, scaleY);
		sea1.setScale(scaleX, scaleY);
		sea2.setScale(scaleX, scaleY);
		sea3.setScale(scaleX, scaleY);
		sea4.setScale(scaleX, scaleY);
		fadeInAction1.setAlpha(scaleX > 1 ? 1 : scaleX);
		fadeInAction2.setAlpha(scaleX > 1 ? 1 : scaleX);
		fadeInAction3.setAlpha(scaleX > 1 ? 1 : scaleX);
		fadeInAction4.setAlpha(scaleX > 1 ? 1 : scaleX);
	}
}
