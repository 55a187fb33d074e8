/*
 * Second step of the clan-message chain: once the clan has loaded, it syncs clan data and passes
 * on the final step.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;

class ClanMessageRefreshCallback implements AfterMethod {
    final ClanMessageHandler handler;

    ClanMessageRefreshCallback(ClanMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void after() {
        handler.owner.syncClanData(new ClanSettingsUpdateCallback(this));
    }
}
