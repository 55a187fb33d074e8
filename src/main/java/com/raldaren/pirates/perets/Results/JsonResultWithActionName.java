/*
 * Result wrapping a single PollDataModel, which the constructor stores by reference.
 */
package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Models.PollDataModel;

public class JsonResultWithActionName extends PeretsResult
{
	public JsonResultWithActionName(PollDataModel pollDataModel)
	{
		result = pollDataModel;
	}

	public PollDataModel result;
}
