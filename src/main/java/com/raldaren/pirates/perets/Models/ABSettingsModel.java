/*
 * Flags and one number for a single A/B test group; each field keeps its default until set
 * otherwise.
 */
package com.raldaren.pirates.perets.Models;

public class ABSettingsModel
{
	public boolean showNewShop = false;

	// *************** Offers ***************//
	public boolean showSpecialOffer = false;

	public boolean showSkipTutorial = false;

	// ********** Building For Gems *********//
	public Integer BUILDING_GEM_TO_SECONDS = 110;
}
