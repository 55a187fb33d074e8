/*
 * Handles a socket notice that someone asked to join a clan. It acts only when the notice names
 * the player's clan and the player has superuser rights. It then shows a yellow localized notice
 * and raises the join-request flag. Last, it reloads the clan with members so
 * ClanRequestRefreshCallback can publish the new roster.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.holders.TextStateHolder;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class ClanRequestHandler extends Action2 {
    final ChatManager owner;

    ClanRequestHandler(ChatManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object... args) {
        JSONObject msg = (JSONObject) args[0];
        try {
            String clanId = msg.getString("clan_id");

            if ((Perets.gameData().clan.clanId.equals(clanId)) && ((Perets.currClanData.isSuperUser()))) {
                String text = LocalizationHolder.getCurrentLocalization().CLAN_REQ;

                TempTextMessageHelper.showMessage(text, Color.YELLOW);

                // The same flag is set in three places: a UI event, the persisted encrypted prefs
                // and the in-memory notification map.
                EventBus.post(new TextStateHolder("ncjrn"));
                EncryptedPrefs.putBoolean("ncjrn", true);
                Perets.staticNewNotificationAvailable.put("ncjrn", true);

                owner.loadClanWithMembers(new ClanRequestRefreshCallback(this));
            }
        } catch (JSONException e) {
            Log2.logErrorMessage("SocketIO", "Failed to get ID " + e);
        }
    }
}
