/*
 * Chest definitions plus a grid of chest level serials read by row y then column x.
 */
package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.Enums.ChestLevel;
import com.raldaren.pirates.perets.Models.User.Profile.ChestDataModel;

import java.util.ArrayList;

/**
 * Holds all the chests data got from the server
 */
public class ChestsData extends VersionedData
{
	public ArrayList<ChestDataModel>    data;
	public ArrayList<ArrayList<Integer>> chestsGrid;

	/**
	 * Matches on serialNumber, not list position, and returns the first match or null when none
	 * matches.
	 */
	public ChestDataModel getChestByIndex(int index)
	{
		ChestDataModel result = null;

		for (int i = 0; i < data.size(); i++)
		{
			if (index == data.get(i).serialNumber)
			{
				result = data.get(i);
				break;
			}
		}

		return result;
	}

	/**
	 * Each grid cell holds a serial that ChestLevel.getBySerialNumber resolves; y and x must lie
	 * inside the grid or get throws.
	 */
	public ChestLevel getCurrentChestLevel(int y, int x)
	{
		return ChestLevel.getBySerialNumber(chestsGrid.get(y).get(x));
	}
}
