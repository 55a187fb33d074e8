/*
 * Buccaneer-character popup that asks the player to log in with Facebook and then shows a login
 * container.
 */
package com.raldaren.pirates.NewGUI.Controls.Helpers;

import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.FacebookLoginContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.assets.spine.SpineHelper;
import com.raldaren.pirates.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.pirates.perets.Tutorial.Helpers.CallCharacterStep;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class LoginToFacebookOraclePopup {
	
	public static void showGotLikeRewardPopup(AfterMethod afterPopMethod)
	{
		
	}
	
	public static void showGotLoginNoRewardPopup()
	{
	}
	
	/**
	 * The first step is a localized talk line with NEXT. The second shows FacebookLoginContainer
	 * with the attack animation.
	 */
	public static void showPopup()
	{
		new CallCharacterHelper(SpineHelper.buccaneerHelper, 0.6f, true, new CallCharacterStep(LocalizationHolder.getStrings().ASK_FACEBOOK,SpineHelper.buccaneerHelper.pickTalkAnimation(), CallCharacterStep.AfterStep.NEXT), 
																		 new CallCharacterStep(new FacebookLoginContainer(),  SpineAnimations.attack1Animation));
	}

}
