/*
 * Third step of the war start chain. After the enemy clan loads, it reloads the own clan with its
 * members and continues in WarStartScreenCallback.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;

class WarStartMembersCallback implements AfterMethod
{
	final WarStartClanIdCallback parent;

	WarStartMembersCallback(WarStartClanIdCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void after() {
		parent.handler.owner.loadClanWithMembers(new WarStartScreenCallback(WarStartMembersCallback.this));
	}
}
