/*
 * Last step of the kick refresh for a clan at war. Once war data has reloaded, it posts both the
 * clan roster and the war roster from the shared Perets caches.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ClanRoster;
import com.raldaren.pirates.holders.ClanWarRoster;
import com.raldaren.pirates.perets.Perets;

class ClanKickRefreshCallback implements AfterMethod
{
	final ClanKickCallback parent;

	ClanKickRefreshCallback(ClanKickCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void after() {
		EventBus.post(new ClanRoster(Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters));
		EventBus.post(new ClanWarRoster(Perets.currClanWarData, Perets.cachedClanMembersList, Perets.cachedEnemyClanMembersList));
	}
}
