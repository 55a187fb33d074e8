/*
 * Callback run after the clan data reloads following someone else's demotion. It posts a
 * ClanRoster built from the cached clan data, members and requesters on the event bus.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ClanRoster;
import com.raldaren.pirates.perets.Perets;

class ClanDataRefreshAfterDemotion implements AfterMethod {
final DemotionMessageHandler handler;

    ClanDataRefreshAfterDemotion(DemotionMessageHandler anon)
    {
        this.handler = anon;
    }

    @Override
    public void after() {
        EventBus.post(new ClanRoster(Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters));
    }
}
