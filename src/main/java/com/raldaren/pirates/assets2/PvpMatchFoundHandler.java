/*
 * Reacts to a PvP match-found socket event. While a PvP search is active, it clears the flag and
 * reads the room id and the two opponent ids. It then either starts a PvP level against the other
 * player or, when the server asks for a bot, requests bot data and continues in
 * PvpMatchDataListener. With no active search, it leaves the room named by
 * ChannelKeys.getCoopQueueName(). Exceptions are logged.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.StringResult;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class PvpMatchFoundHandler extends Action2  {
	PvpMatchFoundHandler(ChatManager dispatcher) {
		this.dispatcher=dispatcher;
	}

	final ChatManager dispatcher;
	
	@Override
	public void run(Object... args) {
		JSONObject r= (JSONObject) args[0];
		try {
			if(StateManager.isLookingForPvpGame) {
				StateManager.isLookingForPvpGame = false;
				final String roomId=r.getString("roomId");
				Type listType = new OpponentListTypeToken(this).getType();

				ArrayList<String> opps=GsonHelper.gson().fromJson(r.getJSONArray("opps").toString(),listType);

				// me is true when the current user comes first; it picks the other id as the
				// opponent and is passed to startPvpLevel. For example, [me, other] gives opponent
				// other and true.
				final boolean me=opps.get(0).equalsIgnoreCase(Perets.getUserId());

				boolean pvpBot = r.getBoolean("shouldGetBot");
						if(!pvpBot) {
							final String idOp=me?opps.get(1):opps.get(0);
								PiratesGame.instance.startPvpLevel(idOp, roomId, me);

						} else {
							Perets.getPVPBot(new LoadingActionListener<StringResult>(new PvpMatchDataListener(this, roomId)));
						}
			} else {
				Perets.leaveRoom(new JSONArray().put(ChannelKeys.getCoopQueueName()), new LoadingActionListener<BooleanResult>(new LeavePvpRoomListener(this)));
			}
		} catch (Exception e) {
			Log2.logErrorMessage("SocketIO", "Failed to get ID " + e);
		}
	}
}
