/*
 * Shows the special offer popup for the given offer, either directly or after a character scene.
 * With a character, the offer time is recorded in PlayerData and a SpecialOfferEvent is posted
 * before anything is shown. The popup is then opened from the AfterMethod callback, so it appears
 * only once the one-step character dialog (localized line, attack animation, then close) has
 * finished.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.assets.spine.SpineHelper;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Results.SpecialOfferResult;
import com.raldaren.pirates.perets.Tutorial.Helpers.CallCharacterHelper;
import com.raldaren.pirates.perets.Tutorial.Helpers.CallCharacterStep;
import com.raldaren.pirates.screentransition.PopupHelper;

public class SpecialOfferPopup
{

	public static void showPopup(boolean withCharacter, SpecialOfferResult specialOffer)
	{
		if(withCharacter)
		{
			PlayerData.updateSpecialOfferTime();
			EventBus.post(new SpecialOfferEvent());
		}
		
		// Declared final because the anonymous AfterMethod below captures it.
		final SpecialOfferActor actor = new SpecialOfferActor(specialOffer);
		if(withCharacter)
		{
			CallCharacterStep[] charSteps = {new CallCharacterStep(LocalizationHolder.getCurrentLocalization().AMAZING_PROGRESS, SpineAnimations.attack1Animation, CallCharacterStep.AfterStep.CLOSE)};
			new CallCharacterHelper(SpineHelper.buccaneerHelper, 0.6f, true, 
					new AfterMethod()
			{
				
				@Override
				public void after()
				{
					PopupHelper.showActorAsPopup(actor, false);
				}
			}, 
					charSteps);
		}
		else
		{
			PopupHelper.showActorAsPopup(actor, false);
		}
	}

}
