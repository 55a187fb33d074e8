package com.raldaren.pirates.NewGUI.EvoStar.RankingPopup;

import com.raldaren.pirates.assets2.Action2;

class RankingListTab$2$2 extends Action2
{
		
        final RankingListTab$2 parent;

	 	RankingListTab$2$2( RankingListTab$2 parent)
		{
			super();
			this.parent = parent;
		}

		@Override public void run()
		{
			super.run();
			// Set the error before updateView, because the error view takes priority over loading.
			parent.tab.isError = true;
			parent.tab.isLoading = false;
			parent.tab.updateView();
		}
}
