package com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup;

/**
 * A spot on the opponents' map where an enemy's island is drawn. Stored with its EnemyWrapper
 * through Gson.
 */
public class EnemyMapLocation
{
	private float x;
	private float y;

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}
}
