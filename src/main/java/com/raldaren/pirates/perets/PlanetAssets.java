package com.raldaren.pirates.perets;

import java.util.HashSet;

/**
 * The planets whose assets are ready: LoadAssetsScreen marks a planet once its AssetsLoader
 * reports it loaded.
 */
public class PlanetAssets
{
	private final HashSet<Integer> loaded = new HashSet<Integer>();

	public boolean isLoaded(int planet)
	{
		return loaded.contains(planet);
	}

	public void markLoaded(int planet)
	{
		loaded.add(planet);
	}
}
