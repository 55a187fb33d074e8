package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.RewardsManager;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.LocalPerets;

/**
 * The like-us offer at the end of LikeUsOraclePopup, laid out like the Facebook login offer:
 * like, not now (a decline) and never. Like marks the click, opens the like page, and after a
 * moment RewardsManager pays the like reward once.
 */
public class LikeUsContainer extends FacebookLoginContainer
{
	@Override
	protected void funcOk()
	{
		LocalPerets.clickOnFacebookLike();
		PiratesGame.instance.getSocial().openLikeUsPage();

		// The stage is read before closing, since closing takes this container off it.
		Stage stage = getStage();
		closeOracle();
		RewardsManager.rewardFacebookLikeIfNeeded(stage, 1f);
	}

	@Override
	protected String getLabelText()
	{
		return LocalizationHolder.getCurrentLocalization().LIKE_US;
	}

	@Override
	protected String getOkText()
	{
		return LocalizationHolder.getCurrentLocalization().LIKE_US;
	}
}
