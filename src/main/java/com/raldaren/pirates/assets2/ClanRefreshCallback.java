/*
 * Runs after a clan reload triggered by another member's promotion and publishes a ClanRoster
 * built from the clan data, member list and requester list currently cached in Perets.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.holders.ClanRoster;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.perets.Perets;

class ClanRefreshCallback implements AfterMethod {
    final PromotedNotificationHandler handler;

    ClanRefreshCallback(PromotedNotificationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void after() {
        EventBus.post(new ClanRoster(Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters));
    }
}
