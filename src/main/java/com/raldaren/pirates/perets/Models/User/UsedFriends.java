/*
 * Holds used friends keyed by integer, starting as an empty map.
 */
package com.raldaren.pirates.perets.Models.User;

import com.raldaren.pirates.NewGUI.EvoStar.UsedFriend;

import java.util.HashMap;

public class UsedFriends
{
	public HashMap<Integer, UsedFriend> usedFriends = new HashMap<Integer, UsedFriend>();
}
