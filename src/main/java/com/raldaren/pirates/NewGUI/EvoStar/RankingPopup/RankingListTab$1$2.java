package com.raldaren.pirates.NewGUI.EvoStar.RankingPopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets2.Action2;

/**
 * Failure path for season info. Only the season group shows the error, and the leaderboard rows
 * below are unaffected.
 */
class RankingListTab$1$2 extends Action2
{
		
        final RankingListTab$1 parent;

	 	RankingListTab$1$2( RankingListTab$1 parent)
		{
			super();
			this.parent = parent;
		}

		@Override public void run()
		{
			super.run();
			
			Log2.logDebug("************","Failed to get seasonal data");
			
			// The red label is centered in the 170-high season group. Nothing here retries the
			// request.
			Label errorLabel = new Label(LocalizationHolder.getCurrentLocalization().ERROR_LOADING, new LabelStyle(GameAssets.instance.font24, Color.RED));
			errorLabel.setPosition(parent.group.getWidth() / 2f, parent.group.getHeight() / 2f, Align.center);
			parent.group.addActor(errorLabel);
		}
}
