/*
 * Pairs a friend identifier with a lastUsed value.
 */
package com.raldaren.pirates.NewGUI.EvoStar;

public class UsedFriend
{
    public String friendId;
    public Long lastUsed;

    public UsedFriend(String _friendId,Long _lastUsed)
    {
        friendId = _friendId;
        lastUsed = _lastUsed;
    }
}
