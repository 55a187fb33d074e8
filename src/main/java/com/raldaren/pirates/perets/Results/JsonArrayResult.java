/*
 * Result wrapping a list of action-name and JSON models. The constructor stores the caller's list
 * reference, so the caller and this result share one list.
 */
package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Models.ActionNameAndJsonModel;

import java.util.ArrayList;

public class JsonArrayResult extends PeretsResult
{
	public JsonArrayResult(ArrayList<ActionNameAndJsonModel> action)
	{
		result = action;
	}

	public ArrayList<ActionNameAndJsonModel> result;
}
