/*
 * Buccaneer-character popups that end in a container: a rating request, and a message shown for a
 * low rating.
 */
package com.raldaren.pirates.NewGUI.Controls.Helpers;

import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.MailToOracleContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.RankUsContainer;
import com.raldaren.pirates.assets.spine.SpineHelper;
import com.raldaren.pirates.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.pirates.perets.Tutorial.Helpers.CallCharacterStep;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class RankUsOraclePopup {

	/**
	 * Shows the PASS_REQS line, then a MailToOracleContainer. Both steps use the rankUs animation,
	 * and an extra false flag is passed that the other popups do not pass.
	 */
	public static void showRatingLowPopup()
	{
		new CallCharacterHelper(SpineHelper.buccaneerHelper, 0.6f, true, false, new CallCharacterStep(LocalizationHolder.getStrings().PASS_REQS,SpineAnimations.rankUs, CallCharacterStep.AfterStep.NEXT), new CallCharacterStep(new MailToOracleContainer(), SpineAnimations.rankUs));
	}

	
	/**
	 * The same layout with the ASK_RATE line followed by a RankUsContainer.
	 */
	public static void showPopup()
	{
		new CallCharacterHelper(SpineHelper.buccaneerHelper, 0.6f, true, false, new CallCharacterStep(LocalizationHolder.getStrings().ASK_RATE,SpineAnimations.rankUs, CallCharacterStep.AfterStep.NEXT), new CallCharacterStep(new RankUsContainer(), SpineAnimations.rankUs));
	}

}
