package com.raldaren.pirates.perets.Models.User.Profile;

import java.util.Date;

/**
 * Defines an entity that history is the past interaction of the user with some feature
 *
 */
public class InteractionHistoryModel
{

    // The last time seen
    public Date lastSeen;

    // The first time seen
    public Date firstSeen;

    // How many times it was seen
    public Integer viewCount;

    // How many times it was accepted
    public Integer acceptCount;



    // How many times it was dismissed
    public Integer dismissCount;

}
