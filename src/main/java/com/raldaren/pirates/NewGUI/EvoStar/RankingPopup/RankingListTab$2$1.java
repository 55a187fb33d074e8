package com.raldaren.pirates.NewGUI.EvoStar.RankingPopup;

import com.raldaren.pirates.perets.Results.OpponentsListResult;
import com.raldaren.pirates.assets2.Action2;

/**
 * On a null or empty result, opponentsByTrophies keeps its old value. The first time that value is
 * null, and fillScroll then adds only the season info.
 */
class RankingListTab$2$1 extends Action2
{
		
        final RankingListTab$2 parent;

        final  OpponentsListResult result;  

		RankingListTab$2$1( RankingListTab$2 parent, OpponentsListResult  result )
		{
			super();
			this.parent =parent;
			this.result =result;
		}

		@Override public void run()
		{
			super.run();
			parent.tab.isLoading = false;
			if(result != null && !result.isEmpty())
			{
				parent.tab.opponentsByTrophies = result.getOpponentsByNewTrophies();
			}
			parent.tab.fillScroll(false, false);
			parent.tab.updateView();
		}
}
