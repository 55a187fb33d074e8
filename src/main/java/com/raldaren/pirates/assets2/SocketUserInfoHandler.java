/*
 * Action for a user info socket event. It reads the id and userName keys from the payload and logs
 * a JSONException if either is missing.
 */
package com.raldaren.pirates.assets2;

import org.json.JSONException;
import org.json.JSONObject;

class SocketUserInfoHandler extends Action2
{
	final ChatManager handler;

	SocketUserInfoHandler(ChatManager handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void run(Object... args) {
		JSONObject obj = (JSONObject)args[0];
		 try {
             String id = obj.getString("id");
             String userName = obj.getString("userName");
         } catch (JSONException e) { 
        	 com.raldaren.pirates.assets2.logging.Log2.logErrorMessage("SocketIO","Failed to get ID "+e);
         }
		
	}
}
