/*
 * Tracks the player's current special event, kept in Perets.gameData().events.currEvent, where a
 * serialNumber of -1 marks that no event is set. requestCurrentEvent asks the server only when the
 * event is unset and the tutorial is passed. EventLoadListener then writes the reply back through
 * updateCurrentEvent, and the target checks read the same shared fields.
 */
package com.raldaren.pirates.assets2.events;

import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.UserSpecialEventResult;

public class SpecialEventHelper
{
    public static void requestCurrentEvent()
    {
        // If events, the event or its serial number is null, the event counts as neither unset nor
        // active, so no request is sent.
        if(isEventUnset() && Perets.gameData().hasPassedTutorial)
        {
            Perets.getEventForUser( Perets.getUserId(), new LoadingActionListener<UserSpecialEventResult>(new EventLoadListener()) );
        }
    }

    public static void updateCurrentEvent(final UserSpecialEventResult userEventResult)
    {
        Perets.gameData().events.currEvent.serialNumber = userEventResult.serialNumber;
        Perets.gameData().events.currEvent.eventName = userEventResult.eventName;
        Perets.gameData().events.currEvent.startDate = userEventResult.startDate;
        Perets.gameData().events.currEvent.endDate = userEventResult.endDate;
        Perets.gameData().events.currEvent.targetCurrency = userEventResult.targetCurrency;
        Perets.gameData().events.currEvent.targetAmount = userEventResult.targetAmount;
        Perets.gameData().events.currEvent.targetAmountReached = userEventResult.targetAmountReached;
        Perets.gameData().events.currEvent.prizeChestIndex = userEventResult.prizeChestIndex;
    }

    public static boolean isEventUnset()
    {
        // The null checks must come before the comparison because serialNumber is a boxed value,
        // and comparing a null one with -1 would throw on unboxing.
        return Perets.gameData().events != null && Perets.gameData().events.currEvent != null && Perets.gameData().events.currEvent.serialNumber != null && Perets.gameData().events.currEvent.serialNumber == -1;
    }

    public static boolean isEventActive()
    {
        return Perets.gameData().events != null && Perets.gameData().events.currEvent != null && Perets.gameData().events.currEvent.serialNumber != null && Perets.gameData().events.currEvent.serialNumber != -1;
    }

    public static void finishEventIfTargetNotReached()
    {
        // Only an event whose target was not reached is passed to D.finishCurrentUserEvent; a
        // reached one is left as it is.
        if(!isTargetReached())
        {
            D.finishCurrentUserEvent( Perets.gameData().events.currEvent.serialNumber );
        }
    }

    public static boolean isTargetReached()
    {
        // Needs events and currEvent to be set. For example, 40 reached of a 50 target gives
        // false, and 50 of 50 gives true.
        return Perets.gameData().events.currEvent.targetAmountReached >= Perets.gameData().events.currEvent.targetAmount;
    }
}
