/*
 * Final step after a join request: once the clan and its members have reloaded, it publishes a
 * ClanRoster from the cached clan data, members and requesters so listening screens pick up the
 * change.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.holders.ClanRoster;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.perets.Perets;

class ClanRequestRefreshCallback implements AfterMethod {
    final ClanRequestHandler handler;

    ClanRequestRefreshCallback(ClanRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public void after() {
        EventBus.post(new ClanRoster(Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters));
    }
}
