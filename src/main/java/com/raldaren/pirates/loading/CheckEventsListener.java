/*
 * Listens for the special-events check reply: a success updates the current event through
 * SpecialEventHelper and finishes the step, while a failure is logged and reported as a step
 * failure carrying the server's message.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.perets.Results.UserSpecialEventResult;
import com.raldaren.pirates.assets2.events.SpecialEventHelper;
import com.raldaren.pirates.assets2.logging.Log2;

class CheckEventsListener implements IPeretsActionCompleteListener {
    final EventsStep owner;
    final LoadingStep step;

    CheckEventsListener(EventsStep owner, LoadingStep step) {
        this.owner = owner;
        this.step = step;
    }

    /**
     * The step finishes only after the update, so it never reports done before the current event
     * is stored.
     */
    public void handleResult(UserSpecialEventResult resultObj) {

        SpecialEventHelper.updateCurrentEvent(resultObj);
        step.finish();
    }

    @Override
    public void onComplete(Object result) {
        handleResult((UserSpecialEventResult)result);
    }

    @Override
    public void onFail(PeretsError error) {

        Log2.logDebug(LoadingScreen.TAG,"Error in Checking Events :" + error.getMessage());
        step.fail(step.getName() + "Checking Events", error.getMessage());
    }
}
