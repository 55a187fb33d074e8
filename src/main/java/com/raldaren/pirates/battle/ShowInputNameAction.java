package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.InputNameContainer;
import com.raldaren.pirates.screentransition.PopupHelper;

/** shows the name input container when the fade finishes **/
class ShowInputNameAction extends Action
{
	final FadeOutCallback callback;	
	ShowInputNameAction(final FadeOutCallback callback)
	{
		this.callback = callback;
	}
	
	@Override
	public boolean act(float delta) 
	{
		// show the name change container as a popup
		PopupHelper.showActorAsPopup(new InputNameContainer(), false);					

		// Returning true ends the action at once, so the popup opens once and the sequence moves
		// on.
		return true;
	}
}
