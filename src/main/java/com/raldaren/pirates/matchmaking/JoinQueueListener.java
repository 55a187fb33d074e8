/*
 * Receives the reply to a PvP queue join request. The boolean result is cast and passed to
 * onQueueJoined, which does nothing with it, and a failure is ignored.
 */
package com.raldaren.pirates.matchmaking;

import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;

class JoinQueueListener implements IPeretsActionCompleteListener
{
    final JoinQueueRunnable runner;
    
    JoinQueueListener(JoinQueueRunnable runner)
    {
        this.runner = runner;
    }

    public void onQueueJoined(BooleanResult result)
    {
    }

    @Override
    public void onComplete(Object t)
    {
        onQueueJoined((BooleanResult)t);
    }

    @Override
    public void onFail(PeretsError error)
    {
        
    }
}
