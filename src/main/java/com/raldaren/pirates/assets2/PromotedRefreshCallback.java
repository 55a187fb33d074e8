/*
 * Runs after the clan and its members reload for the player's own promotion. It posts a ClanRoster
 * from the cached clan data, member list and requester list, then a TextStateHolder so text views
 * refresh.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.holders.ClanRoster;
import com.raldaren.pirates.holders.TextStateHolder;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.perets.Perets;

class PromotedRefreshCallback implements AfterMethod {
    final PromotedNotificationHandler handler;

    PromotedRefreshCallback(PromotedNotificationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void after() {
        EventBus.post(new ClanRoster(Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters));
        EventBus.post(new TextStateHolder());
    }
}
