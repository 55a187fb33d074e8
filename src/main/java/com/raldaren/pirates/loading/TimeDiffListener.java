/*
 * Ends the time difference step from the server reply. Any numeric result finishes the callback,
 * and its value is not read here. A failure fails the callback with a connection hint from the
 * current localization plus the server's error message.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.NumericResult;
import com.raldaren.pirates.perets.Results.PeretsError;

class TimeDiffListener implements IPeretsActionCompleteListener 
{
    final TimeDiffStep step;
    final LoadingStep callback;
    
    TimeDiffListener(TimeDiffStep step, LoadingStep callback)
    {
        this.step = step;
        this.callback = callback;
    }

    public void onCrystalsFormed(NumericResult result) {
        
        callback.finish();
    }
    
    @Override
    public void onComplete(Object t) 
    {
        onCrystalsFormed((NumericResult) t);        
    }

    @Override
    public void onFail(PeretsError error) 
    {
        callback.fail("Failed Forming Crystals. \n "+LocalizationHolder.getCurrentLocalization().CHECK_CONN_2, error.getMessage());
    }
}
