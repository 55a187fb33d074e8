package com.raldaren.pirates.battle;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.pirates.assets.RotatingImageContainer;

/** spin animation, direction depends on the screen orientation **/
class SpinAction extends RotatingImageContainer
{
	final BattleScreen2 screen;
	
	SpinAction(final BattleScreen2 screen, long period)
	{
		super(period);
		
		this.screen = screen;
	}

	@Override
	protected int getStartAngle() 
	{
		// The return value of addGroundListener picks the direction: true spins -360 degrees,
		// false +360. RotatingImageContainer's constructor asks before screen is set.
		boolean isOrientedLeft = screen == null || screen.addGroundListener();
		return isOrientedLeft ? -360 : 360;
	}
	
    @Override
    public Action rotateForever(Actor on)
    {
        // One full turn over period milliseconds, added once; a period of 2000 gives 360 degrees
        // in 2 s. The returned forever action only repeats a no-op.
        on.addAction(Actions.rotateBy(getStartAngle(), period / 1000f, Interpolation.linear));
        return Actions.forever(new NoOpAction(this));
    }
}
