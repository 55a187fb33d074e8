/*
 * Base for loading steps that re-run start() on failure, up to a set number of times, before
 * passing the failure on.
 */
package com.raldaren.pirates.loading.step;

import com.raldaren.pirates.loading.LoadingCallback;
import com.raldaren.pirates.loading.LoadingStep;

public abstract class RetryingLoadingStep extends LoadingStep implements LoadingCallback
{
    private int retryCount = 0;
    private int maxRetries;
    
    public RetryingLoadingStep(int maxRetries)
    {
        this(maxRetries, null);
    }
    
    public RetryingLoadingStep(int maxRetries, LoadingCallback callback)
    {
        super(callback);
        
        this.maxRetries = maxRetries;
    }
    
    @Override
    public void fail(String msg, String throwable)
    {
        // With maxRetries 2, the first two fails restart the step and the third reaches
        // super.fail, after which the count goes back to zero.
        if (retryCount < maxRetries)
        {
            retryCount++;
            start();
        }
        else
        {
            super.fail(msg, throwable);
            retryCount = 0;
        }
    }
}
