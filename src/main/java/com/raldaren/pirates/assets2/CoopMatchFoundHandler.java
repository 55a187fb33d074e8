/*
 * Reacts to a co-op match-found socket event. If the player is still searching, it clears the
 * search flag and reads the room, the opponent and the two co-op mates. It then picks the mate who
 * is not the current user and starts the co-op level. Otherwise it leaves the co-op queue room.
 * Any exception is logged.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.assets2.logging.Log2;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.BooleanResult;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class CoopMatchFoundHandler extends Action2  {
	CoopMatchFoundHandler(ChatManager dispatcher) {
		this.dispatcher=dispatcher;
	}

	final ChatManager dispatcher;

	@Override
	public void run(Object... args) {
		JSONObject r= (JSONObject) args[0];
		try {
			if(StateManager.isLookingForCoopGame) {
				// The flag is cleared first, so a repeated event for the same search takes the
				// leave-room branch instead of starting a second level.
				StateManager.isLookingForCoopGame = false;
				final String roomId = r.getString("roomId");
				final String opp = r.getString("opp");
				// Gson needs the type token to deserialize into ArrayList<String> despite type
				// erasure.
				Type listType = new CoopMatesTypeToken(this).getType();
				ArrayList<String> coopMatesList = GsonHelper.gson().fromJson(r.getJSONArray("coopMates").toString(), listType);
				// Needs at least two ids; both [me, mate] and [mate, me] yield mate. A shorter
				// list throws and the exception is logged.
				final String coopMateId = coopMatesList.get(0).equalsIgnoreCase(Perets.getUserId()) ? coopMatesList.get(1) : coopMatesList.get(0);
				TempTextMessageHelper.showMessage("DEBUG: connecting to battle " + roomId);
				PiratesGame.instance.startCoopLevel(opp, coopMateId, roomId);
			} else {
				Perets.leaveRoom(new JSONArray().put(ChannelKeys.getCoopQueueName()), new LoadingActionListener<BooleanResult>(new CoopLeaveRoomListener(this)));
			}
		} catch (Exception e) {
			Log2.logErrorMessage("SocketIO", "Failed to get ID " + e);
		}
	}
}
