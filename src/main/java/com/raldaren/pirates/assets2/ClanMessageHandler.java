/*
 * Handles an incoming clan chat message. It posts the text to the chat with a color picked by its
 * type and flags a new-message notification when the current room is a fleets room. It then starts
 * a reload chain that loads the clan, syncs its data and finally posts settings and roster events.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.colors.ColorRegistry;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.assets2.logging.Log2;

import org.json.JSONException;
import org.json.JSONObject;

class ClanMessageHandler extends Action2 {
    final ChatManager owner;

    ClanMessageHandler(ChatManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object... args) {
        JSONObject msg = (JSONObject) args[0];
        // All five fields must be present; a missing one aborts before anything is posted or
        // reloaded.
        try {
            final long date = msg.getLong("timeStamp");
            final String senderName = msg.getString("sender");
            final String message = msg.getString("msg");
            final int msgType = msg.getInt("msg_type");
            final String sender_id = msg.getString("sender_id");

            if (owner.fleetRoom.startsWith(ChannelKeys.getFleetsRoomPrefix())) {
                Perets.staticNewNotificationAvailable.put("nccm", true);
            }

            owner.postEvent(senderName, message, date, ColorRegistry.getColor(msgType));
            owner.loadClan(new ClanMessageRefreshCallback(this));

        } catch (JSONException e) {
            Log2.logErrorMessage("SocketIO", "Failed to get ID " + e);
        }
    }
}
