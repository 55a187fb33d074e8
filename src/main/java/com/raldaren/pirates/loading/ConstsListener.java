/*
 * Routes the answer of a constants version check back into the loading flow. A true result
 * finishes the given callback step. A false result or a failed request both hand that callback to
 * the loading screen's loadConstants instead.
 */
package com.raldaren.pirates.loading;

import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;

class ConstsListener implements IPeretsActionCompleteListener 
{
    final ConstsStep step;
    final LoadingStep callback;
    
    ConstsListener(ConstsStep step, LoadingStep callback)
    {
        this.step = step;
        this.callback = callback;
    }
    
    public void onConstsChecked(BooleanResult result) 
    {
        if (result.result) {
            callback.finish();
        } else {
            this.step.loadingScreen.loadConstants(this.callback);
        }
    }

    @Override
    public void onComplete(Object t) 
    {
        // Any result type other than BooleanResult throws ClassCastException here, before
        // onConstsChecked runs.
        onConstsChecked((BooleanResult) t);
    }
    
    @Override
    public void onFail(PeretsError error) {
        Log2.logDebug(LoadingScreen.TAG, "Error in checkConstsVersion");
        this.step.loadingScreen.loadConstants(this.callback);
    }
}
