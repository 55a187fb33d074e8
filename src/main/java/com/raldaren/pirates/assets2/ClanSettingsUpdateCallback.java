/*
 * Last step of the clan-message chain, run after clan data has synced. It publishes the refreshed
 * clan settings first. It then publishes a ClanRoster from the cached clan data, member list and
 * requester list, so settings and roster views both see the synced values.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.UpdateClanSettingsEvent;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.holders.ClanRoster;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.perets.Perets;

class ClanSettingsUpdateCallback implements AfterMethod {
    final ClanMessageRefreshCallback handler;

    ClanSettingsUpdateCallback(ClanMessageRefreshCallback handler) {
        this.handler = handler;
    }

    @Override
    public void after() {
        EventBus.post(new UpdateClanSettingsEvent(Perets.currClanData));
        EventBus.post(new ClanRoster(Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters));
    }
}
