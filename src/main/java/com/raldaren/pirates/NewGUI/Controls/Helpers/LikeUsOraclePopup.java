/*
 * Buccaneer-character popups about liking the game: a reward notice, a notice without a reward,
 * and a request that ends in a like container.
 */
package com.raldaren.pirates.NewGUI.Controls.Helpers;

import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.LikeUsContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.assets.spine.SpineHelper;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.pirates.perets.Tutorial.Helpers.CallCharacterStep;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class LikeUsOraclePopup {
	
	/**
	 * The reward amount comes from the game config and is formatted into the localized text.
	 * afterPopMethod is handed to the helper along with the step.
	 */
	public static void showGotLikeRewardPopup(AfterMethod afterPopMethod)
	{
		
		new CallCharacterHelper(SpineHelper.buccaneerHelper, 0.6f, true, afterPopMethod, new CallCharacterStep( LocalizationHolder.format(LocalizationHolder.getStrings().LIKE_REWARD, GameConfig.getConfig().FACEBOOK_LIKE_REWARD),SpineHelper.buccaneerHelper.pickTalkAnimation(), CallCharacterStep.AfterStep.CLOSE));
	}
	
	/**
	 * The same one-line popup with no reward amount and no after-method.
	 */
	public static void showGotLikeNoRewardPopup()
	{
		
		new CallCharacterHelper(SpineHelper.buccaneerHelper, 0.6f, true, new CallCharacterStep(LocalizationHolder.getStrings().GOT_LIKE,SpineHelper.buccaneerHelper.pickTalkAnimation(), CallCharacterStep.AfterStep.CLOSE));
	}
	
	/**
	 * The two talk lines use NEXT to advance. The third step shows a LikeUsContainer with the
	 * attack animation and is built without an AfterStep.
	 */
	public static void showPopup()
	{
		new CallCharacterHelper(SpineHelper.buccaneerHelper, 0.6f, true, new CallCharacterStep(LocalizationHolder.getStrings().ASK_LIKE_1,SpineHelper.buccaneerHelper.pickTalkAnimation(), CallCharacterStep.AfterStep.NEXT), 
																		 new CallCharacterStep(LocalizationHolder.getStrings().ASK_LIKE_2,SpineHelper.buccaneerHelper.pickTalkAnimation(), CallCharacterStep.AfterStep.NEXT), 
																		 new CallCharacterStep(new LikeUsContainer(), SpineAnimations.attack1Animation));
	}

}
