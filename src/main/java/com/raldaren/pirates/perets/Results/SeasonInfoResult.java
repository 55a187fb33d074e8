package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Models.SeasonWinnerModel;

import java.util.ArrayList;
import java.util.Date;

/**
 * The current season: its name, when it ends and the last season's winners.
 */
public class SeasonInfoResult extends PeretsResult
{
	public String name;
	public Date endDate;
	public ArrayList<SeasonWinnerModel> winners;
}
