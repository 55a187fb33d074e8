/*
 * Turns a list of challenge step models into a chain of character dialogue steps, one per model,
 * with an optional closing step about spells. It then hands the whole chain to
 * CallMultipleCharactersHelper in a single call.
 */
package com.raldaren.pirates.NewGUI.Controls.Helpers;

import com.raldaren.pirates.Enums.SpineAnimations;
import com.raldaren.pirates.assets.spine.SpineHelper;
import com.raldaren.pirates.perets.Models.Fighting.ChallengeStepModel;
import com.raldaren.pirates.perets.Tutorial.Helpers.CallCharacterStep;
import com.raldaren.pirates.perets.Tutorial.Helpers.CallMultipleCharactersHelper;
import com.raldaren.pirates.perets.Tutorial.Helpers.ExtendedCallCharacterStep;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

import java.util.ArrayList;

public class LevelPresenterMessagePopup {
	
	/**
	 * Builds the oracle step. Passing 1 or 0 into the USE_SPELLS format lets the localized text
	 * differ by whether spells are used.
	 */
	private static ExtendedCallCharacterStep getSpecialsMessageStep(boolean useSpells){
		int spellsAmount = useSpells ? 1 : 0;
    	String msg = LocalizationHolder.format(LocalizationHolder.getStrings().USE_SPELLS, spellsAmount);
		return new ExtendedCallCharacterStep(SpineHelper.getHelper("oracle"), 
				"oracle", 
				1, 
				true, 
				true, 
				msg, 
				SpineAnimations.basicStance, CallCharacterStep.AfterStep.CLOSE);
	}

	/**
	 * A null model list adds no character steps. If showSpecials is also false, an empty array is
	 * passed on.
	 */
	public static void showPopup(ArrayList<ChallengeStepModel> challengeModel, boolean showSpecials, boolean useSpells)
	{
    	ArrayList<ExtendedCallCharacterStep> steps = new ArrayList<ExtendedCallCharacterStep>();
		if(challengeModel != null)
		{
			for (int i=0 ; i<challengeModel.size() ; i++)
			{
				// Every step but the last gets NEXT. The last gets NEXT if a specials step follows
				// it, otherwise CLOSE. Example: three models with showSpecials false give NEXT,
				// NEXT, CLOSE; with showSpecials true they give NEXT, NEXT, NEXT, then the
				// specials step closes.
				ExtendedCallCharacterStep step = new ExtendedCallCharacterStep(SpineHelper.getHelper(challengeModel.get(i).type),challengeModel.get(i).type, challengeModel.get(i).level, challengeModel.get(i).isAlly, challengeModel.get(i).isPlacedFromLeft, challengeModel.get(i).message, SpineAnimations.basicStance,(i<challengeModel.size()-1 ? CallCharacterStep.AfterStep.NEXT : showSpecials? CallCharacterStep.AfterStep.NEXT : CallCharacterStep.AfterStep.CLOSE));
				steps.add(step);
			}
		}

		if(showSpecials){
			ExtendedCallCharacterStep specialsStep = getSpecialsMessageStep( useSpells);
			
			steps.add(specialsStep);
		}
		
		// The helper takes an array, so the list is copied into an array of matching size.
		ExtendedCallCharacterStep[] arr = new ExtendedCallCharacterStep[steps.size()];
		arr = steps.toArray(arr);
		
		new CallMultipleCharactersHelper(arr);
	}
}
