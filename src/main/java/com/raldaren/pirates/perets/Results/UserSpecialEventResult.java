package com.raldaren.pirates.perets.Results;

import com.raldaren.pirates.perets.Models.User.UserSpecialEvent;

/**
 * The reply to getEventForUser: the player's special event.
 */
public class UserSpecialEventResult extends UserSpecialEvent
{
}
