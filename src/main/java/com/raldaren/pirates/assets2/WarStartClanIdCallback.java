/*
 * Second step of the war start chain. With war data loaded, it picks the other side's clan id and
 * loads that clan with its members, continuing in WarStartMembersCallback.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.perets.Perets;

class WarStartClanIdCallback implements AfterMethod
{
	final ClanWarStartHandler handler;

	WarStartClanIdCallback(ClanWarStartHandler handler) {
		this.handler = handler;
	}

	@Override
	public void after() {
		// When isClanFrom() is true the enemy id is taken from clanTo; otherwise it comes from
		// clanFrom.
		String enemyClanID = Perets.currClanWarData.isClanFrom() ? Perets.currClanWarData.clanTo.clanId : Perets.currClanWarData.clanFrom.clanId;

		this.handler.owner.loadClanWithMembers(enemyClanID, new WarStartMembersCallback(WarStartClanIdCallback.this));
	}
}
