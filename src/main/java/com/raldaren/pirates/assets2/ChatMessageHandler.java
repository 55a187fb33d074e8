/*
 * Handles an incoming chat socket message. Messages from the current user are ignored. For any
 * other message it increases the unread chat counter, flags a new notification and passes sender,
 * text and timestamp to the ChatManager.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.Perets;

import org.json.JSONObject;

class ChatMessageHandler extends Action2  { ChatMessageHandler(ChatManager dispatcher) {
	this.dispatcher=dispatcher;
}

	final ChatManager dispatcher;
	
	@Override
	public void run(Object... args) {
		JSONObject r= (JSONObject) args[0];
		try {
			// If timeStamp, sender or msg is missing, the read throws and the exception is logged,
			// so the counter is not increased for that message.
			String id = r.has("senderID") ? r.getString("senderID") : "";
			// ignore messages sent by the current user
			if(!id.equals(Perets.getUserId())){

				long timeStamp = r.getLong("timeStamp");
				String sender = r.getString("sender");
				String msg = r.getString("msg");

				StateManager.newChatMessages++;
				Perets.staticNewNotificationAvailable.put("nccm", true);

				dispatcher.postEvent(sender, msg, timeStamp);
			}
			
		} catch (Exception e) {
			Log2.logErrorMessage("SocketIO", "Failed to get ID "+e);
		}
	}
}
