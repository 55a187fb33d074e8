/*
 * Two copies of one trumpet image swing up into place and then pulse forever. The lower one starts
 * 0.1 s later and sits a quarter width to the left and 150 units below. The group is one trumpet
 * in size with a centred origin, so mirroring with a scale of -1 flips it in place.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.PiratesGame;

public class TrumpetsContainer extends Group
{
	private Image trumpetUpper;
	private Image trumpetLower;

	public TrumpetsContainer(boolean mirrored)
	{
		trumpetUpper = new Image(PiratesGame.instance.assets.trumpet);
		trumpetLower = new Image(PiratesGame.instance.assets.trumpet);
		
		setSize(trumpetUpper.getWidth(), trumpetUpper.getHeight());
		setOrigin(Align.center);

		// The pivot is one fifth across and 90% up. After turning back the 135 degrees the net
		// rotation is zero, and then the image grows by 5% and shrinks back over 0.5 s each.
		trumpetUpper.setOrigin(trumpetUpper.getWidth() / 5, trumpetUpper.getHeight() * 0.9f);
		trumpetUpper.rotateBy(-135);
		trumpetUpper.addAction(
				sequence(
						Actions.rotateBy(135, 0.3f),
						delay(0.1f),
						forever(sequence(Actions.scaleBy(0.05f, 0.05f, 0.5f), Actions.scaleBy(-0.05f, -0.05f, 0.5f)))));

		
		addActor(trumpetUpper);

		trumpetLower.setOrigin(trumpetUpper.getWidth() / 5, trumpetUpper.getHeight() * 0.9f);
		trumpetLower.rotateBy(-135);
		trumpetLower.setPosition(trumpetUpper.getX() - trumpetUpper.getWidth() / 4, trumpetUpper.getY() -150);
		trumpetLower.addAction(
				sequence(
						delay(0.1f),
						Actions.rotateBy(135, 0.3f),
						forever(sequence(Actions.scaleBy(0.05f, 0.05f, 0.5f), Actions.scaleBy(-0.05f, -0.05f, 0.5f)))));
		addActor(trumpetLower);

		if(mirrored)
			setScaleX(-1);
	}
}
