/*
 * Pairs an action name with its Gson JSON payload.
 */
package com.raldaren.pirates.perets.Models;

import com.google.gson.JsonObject;

public class ActionNameAndJsonModel
{

	public String actionName;
	public JsonObject	res;
}
