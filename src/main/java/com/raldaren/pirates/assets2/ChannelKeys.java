/*
 * Supplies the key prefixes for user and fleet chat rooms and builds the co-op queue name by
 * appending the current arena resource.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.perets.Perets;

public class ChannelKeys {
    public static String getUsersRoomPrefix() {
        return "rooms:users:";
    }

    public static String getFleetsRoomPrefix() {
        return "rooms:fleets:";
    }

    public static String getCoopQueueName() {
        return "queues:coop:" + Perets.gameData().resources.arena;
    }
}
