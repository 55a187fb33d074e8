/*
 * Receives the reply to the user special-event request. On success the result is copied into the
 * game data by SpecialEventHelper and then announced on the EventBus as a SpecialEventLoadedEvent.
 * On failure only an error message is logged.
 */
package com.raldaren.pirates.assets2.events;

import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.SpecialEventLoadedEvent;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.perets.Results.UserSpecialEventResult;

final class EventLoadListener implements IPeretsActionCompleteListener
{
    @Override
    public void onComplete(Object result)
    {
        // A result that is not a UserSpecialEventResult throws ClassCastException here.
        onEventLoaded((UserSpecialEventResult)result);
    }

    @Override
    public void onFail(PeretsError error)
    {
        Log2.logErrorMessage("UserSpecialEventsHelper", "Error in Checking Events :" + error.getMessage());
    }

    public void onEventLoaded(final UserSpecialEventResult userEventResult)
    {
        // The event data is stored before the bus post, so subscribers reacting to
        // SpecialEventLoadedEvent read the new values.
        SpecialEventHelper.updateCurrentEvent(userEventResult);

        EventBus.post(new SpecialEventLoadedEvent());
    }
}
