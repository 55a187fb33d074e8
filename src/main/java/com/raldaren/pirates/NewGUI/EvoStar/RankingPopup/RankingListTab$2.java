package com.raldaren.pirates.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.OpponentsListResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.assets2.ActionRunnable;

/**
 * Leaderboard callback. The results are handed to the render thread through Gdx.app.postRunnable,
 * because the actions change actors and tab state.
 */
class RankingListTab$2 implements IPeretsActionCompleteListener<OpponentsListResult> 
{        
        
        final RankingListTab tab;

        RankingListTab$2( RankingListTab tab)
        {
        		this.tab = tab;
        }			
		
        @Override
		public void onComplete(final OpponentsListResult t)
		{
			Gdx.app.postRunnable(new ActionRunnable(new RankingListTab$2$1(this, t)));
		}

        @Override
		public void onFail(PeretsError e)
		{
			Gdx.app.postRunnable(new ActionRunnable(new RankingListTab$2$2(this)));
		}
}
