/*
 * Handles a socket notice that a clan accepted a join request. When the notice's clan id matches
 * the player's clan, it marks the clan as accepted and shows a green localized congratulation
 * naming the clan. It then posts a TextStateHolder so listening UI refreshes. Notices for other
 * clans are ignored.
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

class ClanAcceptedHandler extends Action2 {
    final ChatManager owner;

    ClanAcceptedHandler(ChatManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object... args) {
        JSONObject msg = (JSONObject) args[0];
        // Only a missing or malformed clan_id is caught here; the player's clan record is read as
        // if it were always present.
        try {
            String clanId = msg.getString("clan_id");

            if (Perets.gameData().clan.clanId.equals(clanId)) {
                Perets.gameData().clan.wasAccepted = true;
                String text = LocalizationHolder.formatText(
                        LocalizationHolder
                                .getCurrentLocalization().CONGRATS_CLAN,
                        Perets.gameData().clan.name);
                TempTextMessageHelper.showMessage(text, Color.GREEN);
                EventBus.post(new TextStateHolder());
            }
        } catch (JSONException e) {
            Log2.logErrorMessage("SocketIO", "Failed to get ID " + e);
        }
    }
}
