/*
 * Handles a socket notice that a clan denied the player's join request. For the player's own
 * pending clan it shows a yellow localized message. It then drops the clan record and every cached
 * clan and clan-war structure held by Perets, and posts a TextStateHolder so UI re-reads the
 * cleared state.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.holders.TextStateHolder;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.assets2.logging.Log2;

import org.json.JSONException;
import org.json.JSONObject;

class ClanDeniedHandler extends Action2 {
    final ChatManager owner;

    ClanDeniedHandler(ChatManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object... args) {
        JSONObject msg = (JSONObject) args[0];
        try {
            String clanId = msg.getString("clan_id");

            if (Perets.gameData().clan.clanId.equals(clanId)) {
                // The message is built before the clan is cleared because it needs the clan name.
                String text = LocalizationHolder.formatText(
                        LocalizationHolder
                                .getCurrentLocalization().DENIED_CLAN,
                        Perets.gameData().clan.name);

                TempTextMessageHelper.showMessage(text, Color.YELLOW);
                // Clearing all of these together leaves no stale member, requester, enemy or war
                // data for a clan the player is not in.
                Perets.gameData().clan = null;
                Perets.currClanData = null;
                Perets.cachedClanMembersList = null;
                Perets.cachedClanRequesters = null;
                Perets.cachedEnemyClanMembersList = null;
                Perets.currClanWarData = null;
                Perets.currEnemyClanData = null;
                EventBus.post(new TextStateHolder());
            }
        } catch (JSONException e) {
            Log2.logErrorMessage("SocketIO", "Failed to get ID " + e);
        }
    }
}
