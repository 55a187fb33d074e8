/*
 * Handles a clan promotion notice. It posts the announcement to chat colored by message type,
 * flags a new notification in fleets rooms, and then reloads clan data. If the promoted user is
 * the current player, it shows a green message and reloads the clan with members, and
 * PromotedRefreshCallback publishes roster and text updates. Otherwise a plain clan reload is
 * followed by ClanRefreshCallback, which publishes only the roster.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.colors.ColorRegistry;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.assets2.logging.Log2;

import org.json.JSONException;
import org.json.JSONObject;

class PromotedNotificationHandler extends Action2 {
    final ChatManager owner;

    PromotedNotificationHandler(ChatManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object... args) {
        JSONObject obj = (JSONObject) args[0];
        // All six fields are required; a missing one aborts before the chat post or any reload.
        try {
            final String id = obj.getString("userId");
            final String userName = obj.getString("userName");
            final long date = obj.getLong("timeStamp");
            final String userNameClan = obj.getString("sender");
            final String msg = obj.getString("msg");
            final int msgType = obj.getInt("msg_type");

            if (owner.fleetRoom.startsWith(ChannelKeys.getFleetsRoomPrefix())) {
                Perets.staticNewNotificationAvailable.put("nccm", true);
            }

            owner.postEvent(userNameClan, msg, date, ColorRegistry.getColor(msgType));

            if (id.equals(Perets.getUserId())) {
                TempTextMessageHelper.showMessage("you have been promoted by " + userName + "!", Color.GREEN);
                owner.loadClanWithMembers(new PromotedRefreshCallback(this));
            } else {
                owner.loadClan(new ClanRefreshCallback(this));
            }

        } catch (JSONException e) {
            Log2.logErrorMessage("SocketIO", "Failed to get ID " + e);
        }
    }
}
