/*
 * Keeps used friends keyed by an integer; the map starts empty.
 */
package com.raldaren.pirates.perets.Models.User;

import com.raldaren.pirates.NewGUI.EvoStar.UsedFriend;

import java.util.HashMap;

public class AttackedFriends {
    public HashMap<Integer, UsedFriend> attackedFriends;

    public AttackedFriends(){
        attackedFriends = new HashMap<Integer, UsedFriend>();
    }
}
