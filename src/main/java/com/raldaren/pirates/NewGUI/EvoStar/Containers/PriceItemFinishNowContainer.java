/*
 * A price item titled with the localized finish text whose price calcPrice recomputes and
 * updatePrice shows about every 0.15 seconds while the actor is acted on.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

public abstract class PriceItemFinishNowContainer extends PriceItemInstantContainer
{
	public PriceItemFinishNowContainer()
	{
		startPriceUpdate();
	}
	
	public PriceItemFinishNowContainer(SpartaniaButton button) 
	{
		super(button);
		startPriceUpdate();
	}

	@Override
	protected String getTitle() {
		return LocalizationHolder.getCurrentLocalization().FINISH;
	}
	
	protected abstract String calcPrice();
	
	protected void startPriceUpdate()
	{
		// The custom action returns true at once, so the sequence moves straight to the delay, and
		// forever then restarts it.
		this.addAction(Actions.forever(Actions.sequence(new Action() {
			
			@Override
			public boolean act(float delta) {
				updatePrice(calcPrice());
				return true;
			}
		}, Actions.delay(0.15f))));
	}
}
