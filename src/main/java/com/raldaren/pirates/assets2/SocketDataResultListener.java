/*
 * Processes a polled batch of socket actions for ChatManager. On success it resets the fail count,
 * queues one ActionDispatchTask per data entry on the main thread, clears the polling flag and
 * moves the timestamp just past the newest lastMessageTime in the batch. On failure it also clears
 * the flag, steps the timestamp by one on a 204 status, and counts the failure unless the listener
 * is silent.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.Gdx;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.Results.JsonResultWithActionName;
import com.raldaren.pirates.perets.Results.PeretsError;

import org.json.JSONException;
import org.json.JSONObject;

class SocketDataResultListener implements IPeretsActionCompleteListener
{
	final ChatManager owner;
	final boolean silent;
	
	SocketDataResultListener(ChatManager owner, boolean silent) {
		super();
		this.owner = owner;
		this.silent = silent;
	}
	
	public void handleResults(final JsonResultWithActionName result) {
		owner.failCount = 0;
		long latestMessageTime = 0;
		for (int i = 0; i < result.result.resultArray.size(); i++) {
			if(result.result.resultArray.get(i) != null && result.result.resultArray.get(i).data != null) {
				for (int j = 0; j < result.result.resultArray.get(i).data.size(); j++) {
					// If the payload does not parse, this empty object is still dispatched to the
					// handler.
					JSONObject res = new JSONObject();
					try {
						res = new JSONObject(result.result.resultArray.get(i).data.get(j).res.toString());
					} catch (JSONException e) {
						e.printStackTrace();
						Log2.logErrorMessage("Socket Data Res Error", e.getMessage());
					}
					final int index = i;
					final int dataIndex = j;
					Gdx.app.postRunnable(new ActionDispatchTask(SocketDataResultListener.this, result, index, dataIndex, res));
				}
			}
			
			if(result.result.resultArray.get(i) != null && result.result.resultArray.get(i).lastMessageTime != null){
				if(latestMessageTime < result.result.resultArray.get(i).lastMessageTime)
					latestMessageTime = result.result.resultArray.get(i).lastMessageTime;
			}
			
		}
		
		owner.polling = false; 
		// Example: entries with lastMessageTime 1000 and 1500 give a timestamp of 1501; a batch
		// with no times sets it to 1.
		owner.timestamp  = latestMessageTime + 1;
	}

	@Override
	public void onComplete(Object object) {
		final JsonResultWithActionName currentResult = (JsonResultWithActionName) object;

		this.handleResults(currentResult);
	}

	@Override
	public void onFail(PeretsError error) {
		// A 204 status moves the timestamp forward by one; other errors leave it unchanged.
		if(error.getStatusCode() == 204) 
			owner.timestamp++;
		
		owner.polling = false; 
		
		if(!silent)
			owner.failCount++;
	}
}
