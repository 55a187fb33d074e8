/*
 * Chat messages kept as JSON strings and decoded into ClanMessageModel objects on request.
 */
package com.raldaren.pirates.perets.Models;

import com.badlogic.gdx.utils.Json;
import com.raldaren.pirates.perets.Results.PeretsResult;

import java.util.ArrayList;

public class ChatMessagesListModel extends PeretsResult
{
	public ArrayList<String> messageList = new ArrayList<>();

	/**
	 * Builds a new list on every call, decoding with libGDX Json; a null messageList gives an
	 * empty list.
	 */
	public ArrayList<ClanMessageModel> getMessageModels()
	{
		ArrayList<ClanMessageModel> result = new ArrayList<>();
		if (messageList != null)
		{
			Json json = new Json();
			for (String message : messageList)
			{
				result.add(json.fromJson(ClanMessageModel.class, message));
			}
		}

		return result;
	}
}
