package com.raldaren.pirates.perets.Interactions.InteractionsModels;

import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextHolder;

/**
 * Runs an interaction button's action: the action's name is posted as a named event.
 */
public class ActionHelper
{
	public static void doAction(String action)
	{
		EventBus.post(new TextHolder(action));
	}
}
