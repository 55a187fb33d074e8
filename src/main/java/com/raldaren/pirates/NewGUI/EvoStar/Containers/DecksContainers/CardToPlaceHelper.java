/*
 * Keeps the serial of the card chosen for placing in one static field, where -1 means none. free
 * clears it and posts an UNSELECT_DEF_DECK event.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextHolder;

public class CardToPlaceHelper {
    private static int serialNumber = -1;

    public static void free(){
        serialNumber = -1;

        EventBus.post(new TextHolder("UNSELECT_DEF_DECK"));
    }

    public static int getCardToPlaceIndex(){
        return serialNumber;
    }

    public static boolean hasCardToPlaceIndex(){
        return serialNumber != -1;
    }

    public static void setCardToPlaceIndex( int serialNumber){
        CardToPlaceHelper.serialNumber = serialNumber;
    }

}
