/*
 * Shows the buccaneer character with one localized line giving the number of free starter attacks
 * from the game config, then closes.
 */
package com.raldaren.pirates.NewGUI.Controls.Helpers;

import com.raldaren.pirates.assets.spine.SpineHelper;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.pirates.perets.Tutorial.Helpers.CallCharacterStep;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class FreeSolidersOraclePopup {
	
	public static void showPopup()
	{
        int freeSoldiers = GameConfig.getConfig().FREE_STARTER_ATTACKS;
        // Nothing is shown when the configured count is zero or negative.
        if(freeSoldiers > 0)
        {

            new CallCharacterHelper(SpineHelper.buccaneerHelper, 0.6f, true, new CallCharacterStep(LocalizationHolder.format(LocalizationHolder.getStrings().FREE_SOLDIERS,freeSoldiers),SpineHelper.buccaneerHelper.pickTalkAnimation(), CallCharacterStep.AfterStep.CLOSE));
        }
	}

}
