/*
 * Holds a list of RoomDataModel entries, one result per room.
 */
package com.raldaren.pirates.perets.Models;

import java.util.ArrayList;

public class PollDataModel
{

	public ArrayList<RoomDataModel> resultArray;	
}
