/*
 * One-shot action that retargets a shared MoveToAction toward a random map waypoint, so each pass
 * of the magnifier's repeating sequence glides somewhere new.
 */
package com.raldaren.pirates.tips;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.combat.balance.CombatMath;

class RandomHoverAction extends Action
{
	final SearchingOverlay overlay;
	final MoveToAction moveAction;
	final Image tipImage;
	
	RandomHoverAction(SearchingOverlay overlay,MoveToAction moveAction,Image tipImage)
	{
		this.overlay = overlay;
		this.moveAction = moveAction;
		this.tipImage = tipImage;
	}

	@Override
	public boolean act(float delta)
	{
		int randomWaypointIndex = CombatMath.randomInt(0,overlay.waypoints.size()-1);
		float randomOffsetX = CombatMath.randomBetween(-15, 15);
		float randomOffsetY = CombatMath.randomBetween(-15,15);
		// The target is the image center plus the waypoint, shifted by (-50, -80), with a random
		// offset drawn between -15 and 15 on each axis; waypoint (150,100) with no offset gives
		// (cx+100, cy+20).
		moveAction.setPosition(tipImage.getX(Align.center)+overlay.waypoints.get(randomWaypointIndex).x-50 + randomOffsetX, tipImage.getY(Align.center)+70+overlay.waypoints.get(randomWaypointIndex).y-150 + randomOffsetY);
		return true;
	}
}
