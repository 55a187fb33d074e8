/*
 * Handles a fleet notification message. It stores the fleet id it carries as the player's fleet,
 * always flags a new chat notification and posts the text to the chat colored by message type. It
 * then refreshes the player's fleet data, and FleetRefreshCompleteListener updates the UI and
 * closes the popup when that finishes.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.colors.ColorRegistry;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;

import org.json.JSONException;
import org.json.JSONObject;

class FleetNotificationHandler extends Action2 {
    final ChatManager owner;

    FleetNotificationHandler(ChatManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object... args) {
        JSONObject obj = (JSONObject) args[0];
        try {
            String id = obj.getString("sender_id");
            final long date = obj.getLong("timeStamp");
            final String userNameFleet = obj.getString("sender");
            final int msgType = obj.getInt("msg_type");
            final String msg = obj.getString("msg");
            final String fleetId = obj.getString("fleetId");
            // Every field is read before anything changes, so a missing field leaves the stored
            // fleet id untouched.
            Perets.gameData().fleetId = fleetId;

            // Unlike the clan handlers, this sets the notification flag without checking the room
            // prefix.
            Perets.staticNewNotificationAvailable.put("nccm", true);

            owner.postEvent(userNameFleet, msg, date, ColorRegistry.getColor(msgType));
            Perets.refreshMyFleetData(new LoadingActionListener<>(new FleetRefreshCompleteListener(this), true));
        } catch (JSONException e) {
            Log2.logErrorMessage("SocketIO", "Failed to get ID " + e);
        }
    }
}
