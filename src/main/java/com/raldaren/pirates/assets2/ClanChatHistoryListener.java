/*
 * Receives the clan chat history from a server request and replays each displayable entry into the
 * ChatManager. An entry is parsed from its result string only if its action name is in the
 * accepted list. timeStamp and sender default to 0 and an empty string when absent. A failed
 * request is only logged.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.colors.ColorRegistry;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.JsonArrayResult;
import com.raldaren.pirates.perets.Results.PeretsError;

import org.json.JSONException;
import org.json.JSONObject;

class ClanChatHistoryListener implements IPeretsActionCompleteListener  {
	ClanChatHistoryListener(ChatManager dispatcher) {
		this.dispatcher=dispatcher;
	}

	final ChatManager dispatcher;
	
	public void handleChatHistory(JsonArrayResult result) {
		try {
			for(int i=0; i<result.result.size(); ++i){

				// Only these action names are shown; any other entry in the history is skipped.
				if(result.result.get(i).actionName.equals("incomeMessage")
						|| result.result.get(i).actionName.equals("acceptMemberToClan")
						|| result.result.get(i).actionName.equals("memberLeaveClan")
						|| result.result.get(i).actionName.equals("editClan")
						|| result.result.get(i).actionName.equals("promoteClanUser")
						|| result.result.get(i).actionName.equals("demoteClanUser")
						|| result.result.get(i).actionName.equals("kickClanMember")
						|| result.result.get(i).actionName.equals("ClanWarBattleEnded")
						|| result.result.get(i).actionName.equals("ClanWarStarted")
						|| result.result.get(i).actionName.equals("ClanWarFinished")
							){
					JSONObject r= new JSONObject (result.result.get(i).res.toString());
					long timeStamp = 0L;
					String sender="";
					String msg="";
					if(r.has("timeStamp"))
						timeStamp = r.getLong("timeStamp");

					if(r.has("sender"))
						sender = r.getString("sender");

					if(r.has("msg"))
						msg = r.getString("msg");

					// An entry without msg posts nothing, even if its action name matched. When
					// msg_type is present, the color comes from ColorRegistry; otherwise false
					// goes to the other postEvent overload. i==0 marks the first item of the whole
					// result list, not the first message posted.
					if(r.has("msg")){
						if(r.has("msg_type")){
							int msg_type = r.getInt("msg_type");
							dispatcher.postEvent(sender, msg, timeStamp, i==0, ColorRegistry.getColor(msg_type));
						}
						else {
							dispatcher.postEvent(sender, msg, timeStamp, i==0, false);
						}
					}
				}
			}
			
		} catch (JSONException e) {
			Log2.logErrorMessage("SocketIO", "Failed to get ID "+e);
		}
	}

	@Override
	public void onComplete(Object res) {
		this.handleChatHistory((JsonArrayResult) res);
	}
	
	@Override
	public void onFail(PeretsError error) {
		Log2.logErrorMessage("SocketIO", "Failed to get chat history: "+error.getMessage());
	}

}
