/*
 * Event that carries the serial number of a collectible that levelled up; creating one also posts
 * the open-chest sound to the event bus, so each instance triggers that sound.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SoundEffectHolder;

public class CollectibleLevelUpEvent
{

	public int serialNumber;

	public CollectibleLevelUpEvent(int serialNumber)
	{
		EventBus.post(new SoundEffectHolder(Sounds.openChest));
		this.serialNumber = serialNumber;
	}

}
