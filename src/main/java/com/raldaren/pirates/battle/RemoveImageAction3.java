/*
 * On its first act, removes the image from its parent and reports itself done, so it works as the
 * last step of an action sequence.
 */
package com.raldaren.pirates.battle;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** removes the image when the action runs **/
class RemoveImageAction3 extends Action
{
	final BattleScreen2 screen;
	final Image image;
	RemoveImageAction3(final BattleScreen2 screen, final Image image)
	{
		this.screen = screen;
		this.image = image;
	}

	@Override
	public boolean act(float delta) 
	{ 
		image.remove();
		return true;
	}
}
