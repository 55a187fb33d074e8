/*
 * Result carrying a list of friends as Evostar models.
 */
package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Models.User.Evostar;

import java.util.ArrayList;

public class FacebookFriendsListResult extends PeretsResult
{
	public ArrayList<Evostar> friends;
}
