/*
 * Wraps the current special event; currEvent stays null until assigned.
 */
package com.raldaren.pirates.perets.Models.User;

public class UserSpecialEventModel
{
	public UserSpecialEvent currEvent;
}
