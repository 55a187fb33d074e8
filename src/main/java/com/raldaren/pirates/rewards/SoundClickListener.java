/*
 * Gesture listener that, on touch release, posts its configured sound to the event bus as a
 * SoundEffectHolder; a null sound posts nothing.
 */
package com.raldaren.pirates.rewards;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;

public class SoundClickListener extends ActorGestureListener
{
	private Sounds sound;

	public SoundClickListener(Sounds s)
	{
		this.sound = s;
	}

	/**
	 * Fires on release rather than on touch down.
	 */
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		if(sound != null)
		{
            EventBus.post(new SoundEffectHolder(sound));
		}
	}
}
