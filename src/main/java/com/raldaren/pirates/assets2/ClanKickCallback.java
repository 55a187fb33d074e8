/*
 * Runs after the clan and its members have reloaded. If the clan is at war, it also reloads war
 * data and continues in ClanKickRefreshCallback; otherwise it posts the refreshed clan roster at
 * once.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ClanRoster;
import com.raldaren.pirates.perets.Perets;

class ClanKickCallback implements AfterMethod
{
	final ClanKickHandler parent;

	ClanKickCallback(ClanKickHandler parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void after() {
		if (Perets.currClanData.war.getIsInWar()) {
			this.parent.owner.loadClanWarData(new ClanKickRefreshCallback(ClanKickCallback.this));
		}
		else {
			EventBus.post(new ClanRoster(Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters));
		}
	}

	
}
