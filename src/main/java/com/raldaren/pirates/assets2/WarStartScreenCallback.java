/*
 * Last step of the war start chain. It posts a ClanWarState built from the current war data and
 * the cached own and enemy member lists, which the earlier steps reloaded.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ClanWarState;
import com.raldaren.pirates.perets.Perets;

class WarStartScreenCallback implements AfterMethod
{
	final WarStartMembersCallback parent;

	WarStartScreenCallback(WarStartMembersCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void after() {
		EventBus.post(new ClanWarState( Perets.currClanWarData, Perets.cachedClanMembersList, Perets.cachedEnemyClanMembersList));
	}
}
