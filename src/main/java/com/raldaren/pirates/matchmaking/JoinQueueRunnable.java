/*
 * Runnable that sends a PvP queue join request when run. It wraps a JoinQueueListener in a
 * LoadingActionListener with false as the second argument.
 */
package com.raldaren.pirates.matchmaking;

import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.BooleanResult;

class JoinQueueRunnable implements Runnable
{
    final MatchmakingScreen screen;
    
    JoinQueueRunnable(MatchmakingScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void run()
    {
        Perets.joinPvpQueue(new LoadingActionListener<BooleanResult>(new JoinQueueListener(this), false));
    }
}
