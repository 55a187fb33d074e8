package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Results.PeretsResult;
import com.raldaren.pirates.perets.Results.TexturesConfigurationParametersData;

/**
 * Struct-Like class to user base level data response
 */

public class GameDataModel extends PeretsResult
{	
	/**
	 * Holds the consts and texture parameters carried in the response.
	 */
	public ConstsData constsData;
	public TexturesConfigurationParametersData texConfParamData;
}
