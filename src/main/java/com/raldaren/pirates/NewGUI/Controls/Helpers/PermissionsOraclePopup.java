/*
 * Records that the permissions prompt was shown, then runs a three-step buccaneer dialogue ending
 * in a permission container.
 */
package com.raldaren.pirates.NewGUI.Controls.Helpers;

import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.PermissionContainer;
import com.raldaren.pirates.assets.spine.SpineHelper;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.pirates.perets.Tutorial.Helpers.CallCharacterStep;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class PermissionsOraclePopup {
	
	
	public static void showPopup()
	{
		// set the flag that we've already shown the permissions.
		PlayerData.setIOSPermissionsAsShown();
		
		// Two localized talk lines advance with NEXT, then PermissionContainer is shown with the
		// attack animation.
		new CallCharacterHelper(SpineHelper.buccaneerHelper, 0.6f, true, new CallCharacterStep(LocalizationHolder.getStrings().COMMUNICATE,SpineHelper.buccaneerHelper.pickTalkAnimation(), CallCharacterStep.AfterStep.NEXT), new CallCharacterStep(LocalizationHolder.getStrings().NOTIFICATIONS_ALERT,SpineHelper.buccaneerHelper.pickTalkAnimation(), CallCharacterStep.AfterStep.NEXT), new CallCharacterStep(new PermissionContainer(), SpineAnimations.attack1Animation));
	}

}
