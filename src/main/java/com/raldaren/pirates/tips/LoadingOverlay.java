/*
 * Tip overlay whose headline is the localized loading text; it shows either the next tip in
 * rotation or a given tip.
 */
package com.raldaren.pirates.tips;

import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public class LoadingOverlay extends TipOverlay
{

	public LoadingOverlay(float w, float h)
	{
		super(w,h);
	}

	public LoadingOverlay(Tip tip, float w, float h)
	{
		super(tip,w,h);
	}
	
	@Override
	protected String getMessage() 
	{
		return LocalizationHolder.get().LOADING;
	}

}
