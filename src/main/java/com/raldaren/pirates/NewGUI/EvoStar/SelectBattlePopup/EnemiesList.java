package com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup;

import java.util.ArrayList;

/**
 * The stored opponents list (prefs "sp_rol" for real opponents, "sp_fol" for bots), kept through
 * Gson.
 */
public class EnemiesList
{
	public ArrayList<EnemyWrapper> list;
}
