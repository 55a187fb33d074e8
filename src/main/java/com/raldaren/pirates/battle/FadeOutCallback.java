/*
 * When called, fades the guide to transparent over 0.4 seconds, then shows the name-input popup,
 * then removes the guide. Because it is a sequence, the popup appears only after the fade has
 * finished.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.perets.Tutorial.Helpers.GuideWithMsg;

/** fades out the guide and then shows the name input **/
class FadeOutCallback implements AfterMethod
{
	final BattleScreen2 owner;
	final GuideWithMsg guide;
	FadeOutCallback(final BattleScreen2 owner, final GuideWithMsg guide)
	{
		this.owner = owner;
		this.guide = guide;
	}
	
	@Override
	public void after() 
	{
		guide.addAction(Actions.sequence(Actions.alpha(0, 0.4f), new ShowInputNameAction(this), Actions.removeActor()));
	}
}
