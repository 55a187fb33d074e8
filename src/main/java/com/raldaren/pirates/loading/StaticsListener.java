/*
 * Connects the static data request to a loading step. Success finishes the callback whatever
 * string comes back. Failure logs the error and fails the callback with the server message.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.PeretsError;

class StaticsListener implements IPeretsActionCompleteListener 
{
    final StaticsStep step;
    final LoadingStep callback;
    
    StaticsListener(StaticsStep step, LoadingStep callback)
    {
        this.step = step;
        this.callback = callback;
    }
    
    public void onStaticsLoaded(String result) 
    {
        this.callback.finish();
    }
    
    @Override
    public void onComplete(Object t) 
    {
        onStaticsLoaded((String) t);
    }

    @Override
    public void onFail(PeretsError error) 
    {
        Log2.logDebug(LoadingScreen.TAG, "Error in LOADING STATICS :" + error.getMessage());
        // StaticsStep passes itself as the callback, so this fail runs through its retry logic and
        // may resend the request.
        this.callback.fail(this.callback.getName() + "LOADING STATICS", error.getMessage());
    }
}
