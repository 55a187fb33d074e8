package com.raldaren.pirates.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.SelectBattlePopup.SeasonInfo;
import com.raldaren.pirates.perets.Results.SeasonInfoResult;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets2.Action2;

/**
 * Runs on the render thread once season info arrives.
 */
class RankingListTab$1$1 extends Action2
{
		
        final RankingListTab$1 parent;

		final SeasonInfoResult result;

		RankingListTab$1$1( RankingListTab$1 parent, SeasonInfoResult result)
		{
			super();
			this.parent = parent;
			this.result = result;
		}

		@Override public void run()
		{
			super.run();
			
			Log2.logDebug("************","Successfully got seasonal data");
			
			// The SeasonInfo is 75% of the tab width, centered in the season group and raised 5
			// units.
			SeasonInfo seasonInfo = new SeasonInfo(parent.tab.getWidth() * 0.75f, parent.group.getHeight(), result);
			seasonInfo.setPosition(parent.group.getWidth() / 2f , parent.group.getHeight() / 2f + 5, Align.center);
			parent.group.addActor(seasonInfo);
		}
}
