/*
 * Handles a fleet notification event from its JSON payload. Once the fields are parsed, it raises
 * the fleet-chat notification flag. When another user sent the event, it posts the message to chat
 * and refreshes the user's fleet, and FleetRefreshListener2 handles the result. When the local
 * user is the sender, it clears the cached fleet id and fleet and posts a text-state refresh
 * instead.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextStateHolder;
import com.raldaren.pirates.colors.ColorRegistry;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;

import org.json.JSONException;
import org.json.JSONObject;

class FleetNotificationHandler2 extends Action2 {
final ChatManager chatManager;

    FleetNotificationHandler2(ChatManager anon)
    {
        this.chatManager = anon;
    }

    @Override 
    public void run(Object ... args)
    {
        JSONObject payload = (JSONObject) args[0];
        try
        {
            long timeStamp   = payload.getLong("timeStamp");
            String  sender   = payload.getString("sender");
            int    msgType   = payload.getInt("msg_type");
            String header    = payload.getString("msg");
            String senderId  = payload.getString("sender_id");

            // Set before the sender check, so both branches raise the flag.
            Perets.staticNewNotificationAvailable.put("nccm", true);

            if (!senderId.equals(Perets.getUserId()))
            {
                chatManager.postEvent(sender, header, timeStamp, ColorRegistry.getColor(msgType));
                Perets.refreshMyFleetData(new LoadingActionListener<>(new FleetRefreshListener2(this)));
            }
            else
            {
                // For the local user's own event, the fleet references are cleared rather than
                // refreshed.
                Perets.gameData().fleetId = null;
                Perets.userFleet = null;
                EventBus.post(new TextStateHolder());
            }
        }
        catch (JSONException e)
        {
            Log2.logErrorMessage("SocketIO", "Failed to get ID " + e);
        }
    }
}
