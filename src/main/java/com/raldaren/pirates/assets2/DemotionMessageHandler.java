/*
 * Handles a demotion event whose JSON payload arrives as the first argument. It raises the
 * fleet-chat notification flag when the manager's fleet room carries the fleet prefix, and posts
 * the message to chat. If the demoted user is the local user, it shows a toast and reloads the
 * clan with its members; otherwise it reloads only the clan data.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.colors.ColorRegistry;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.Perets;

import org.json.JSONException;
import org.json.JSONObject;

class DemotionMessageHandler extends Action2 {
final ChatManager chatManager;

    DemotionMessageHandler(ChatManager anon)
    {
        this.chatManager = anon;
    }

    @Override
    public void run(Object ... params)
    {
        // params[0] must be a JSONObject; any other type throws ClassCastException, which the
        // catch below does not handle.
        JSONObject payload = (JSONObject) params[0];
        try
        {
            // All six fields are read before any side effect, so a missing or mistyped key logs an
            // error and changes nothing.
            String userId   = payload.getString("userId");
            String username = payload.getString("userName");
            long timestamp  = payload.getLong("timeStamp");

            String sender   = payload.getString("sender");
            String msg0     = payload.getString("msg");
            int msgType     = payload.getInt("msg_type");


            if(chatManager.fleetRoom.startsWith(ChannelKeys.getFleetsRoomPrefix())){
                Perets.staticNewNotificationAvailable.put("nccm", true);
            }

            // msg_type picks the color of the chat line.
            chatManager.postEvent(sender, msg0, timestamp, ColorRegistry.getColor(msgType));


            if (userId.equals(Perets.getUserId()))
            {
                TempTextMessageHelper.showMessage("you have been demoted by " + username + "!");
                chatManager.loadClanWithMembers(new ClanScreenRefreshAfterDemotion(this));
            }
            else
            {
                chatManager.loadClan(new ClanDataRefreshAfterDemotion(this));
            }
        }
        catch (JSONException e)
        {
            Log2.logErrorMessage("SocketIO", "Failed to get ID " + e);
        }
    }
}
