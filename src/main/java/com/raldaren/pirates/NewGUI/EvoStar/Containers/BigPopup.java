package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.raldaren.pirates.PiratesGame;

/**
 * The large popup frame (store, rankings, settings, fleets, ...): 96.9% by 85.5% of the message
 * stage, the content area PopupUtils.addBars leaves the bars around, with background and title bar.
 */
public class BigPopup extends BasePopup
{
	public BigPopup()
	{
		super(PiratesGame.instance.messageStage.getWidth() * 0.969f, PiratesGame.instance.messageStage.getHeight() * 0.855f, true, true);
	}
}
