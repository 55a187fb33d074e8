/*
 * Runs after war data reloads when the local user won points, and posts a ClanWarPointsWonEvent;
 * ClanWarPrizeHandler stored the amount earlier.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ClanWarPointsWonEvent;

class ClanWarPrizeScreenCallback implements AfterMethod
{
	final ClanWarPrizeHandler parent;

	ClanWarPrizeScreenCallback(ClanWarPrizeHandler parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void after() {
		EventBus.post(new ClanWarPointsWonEvent());
	}
}
