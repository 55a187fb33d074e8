package com.raldaren.pirates.perets;

import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.PlanetAssetsReadyEvent;

/**
 * Loads a planet's assets. They ship with the game, so they are ready at once: LoadAssets posts
 * the ready event (PlanetAssetsReadyEvent with the planet).
 */
public class AssetsLoader
{
	private final int planet;

	public AssetsLoader(int planet)
	{
		this.planet = planet;
	}

	public void LoadAssets()
	{
		EventBus.post(new PlanetAssetsReadyEvent(planet));
	}

	public boolean isLoaded(int planet)
	{
		return true;
	}
}
