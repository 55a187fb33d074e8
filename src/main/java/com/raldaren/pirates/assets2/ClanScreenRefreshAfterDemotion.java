/*
 * Callback run after the clan and its members reload following the local user's demotion. It posts
 * a ClanRoster built from the cached clan data, members and requesters, then a TextStateHolder
 * event.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ClanRoster;
import com.raldaren.pirates.holders.TextStateHolder;
import com.raldaren.pirates.perets.Perets;

class ClanScreenRefreshAfterDemotion implements AfterMethod {
final DemotionMessageHandler handler;

    ClanScreenRefreshAfterDemotion(DemotionMessageHandler anon)
    {
        this.handler = anon;
    }

    @Override
    public void after()
    {
        EventBus.post(new ClanRoster(Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters));
        EventBus.post(new TextStateHolder());
    }
}
