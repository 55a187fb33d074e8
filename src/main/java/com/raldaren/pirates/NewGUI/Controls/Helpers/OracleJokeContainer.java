/*
 * Shows the buccaneer character saying one piece of text in its basic stance, then closes.
 */
package com.raldaren.pirates.NewGUI.Controls.Helpers;

import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.assets.spine.SpineHelper;
import com.raldaren.pirates.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.pirates.perets.Tutorial.Helpers.CallCharacterStep;

public class OracleJokeContainer {


    /**
     * The text is shown exactly as given; it is not looked up in the localization strings.
     */
    public static void showPopup(String txt)
    {
        new CallCharacterHelper(SpineHelper.buccaneerHelper, 0.6f, true, new CallCharacterStep(txt, SpineAnimations.basicStance, CallCharacterStep.AfterStep.CLOSE));
    }

}
