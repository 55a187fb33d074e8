package com.raldaren.pirates.perets.Results;

import java.util.ArrayList;

/**
 * A clan's wars: the one it is in (if any), whether it wants war, and the past ones.
 */
public class WarsDataModel
{
	public Boolean isInWar;
	public String warId;
	public Boolean wantsWar;
	public ArrayList<PastWarModel> past;

	public boolean getIsInWar()
	{
		return isInWar != null && isInWar;
	}
}
