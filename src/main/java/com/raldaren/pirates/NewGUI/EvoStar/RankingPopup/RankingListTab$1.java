package com.raldaren.pirates.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.perets.Results.SeasonInfoResult;
import com.raldaren.pirates.assets2.ActionRunnable;

/**
 * The network callback may arrive on another thread. Both outcomes are posted with
 * Gdx.app.postRunnable so that scene graph changes happen on the render thread.
 */
class RankingListTab$1  implements IPeretsActionCompleteListener<SeasonInfoResult> 
{        
        
        final RankingListTab tab;
		final Group group;

        RankingListTab$1( RankingListTab tab, Group group)
        {
        		this.tab = tab;
				this.group = group;
        }			
		
        @Override
		public void onComplete(final SeasonInfoResult value) 
		{
			Gdx.app.postRunnable(new ActionRunnable(new RankingListTab$1$1(this, value)));
		}
		
        @Override
		public void onFail(PeretsError e)
		{
			Gdx.app.postRunnable(new ActionRunnable(new RankingListTab$1$2(this)));
		}
}
