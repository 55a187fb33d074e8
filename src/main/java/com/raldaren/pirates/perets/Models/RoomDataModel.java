/*
 * Holds a room name, its action/JSON entries and the last message time.
 */
package com.raldaren.pirates.perets.Models;

import java.util.ArrayList;

public class RoomDataModel
{
	public String room;
	public ArrayList<ActionNameAndJsonModel> data;
	public Long lastMessageTime;
}
