/*
 * Runs after war data reloads following a points event, and posts a ClanWarRoster built from the
 * current war data and the cached own and enemy member lists.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ClanWarRoster;
import com.raldaren.pirates.perets.Perets;

class ClanWarPrizeMembersCallback implements AfterMethod
{
	final ClanWarPrizeHandler parent;

	ClanWarPrizeMembersCallback(ClanWarPrizeHandler parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void after() {
		EventBus.post(new ClanWarRoster(Perets.currClanWarData, Perets.cachedClanMembersList, Perets.cachedEnemyClanMembersList));
	}
}
