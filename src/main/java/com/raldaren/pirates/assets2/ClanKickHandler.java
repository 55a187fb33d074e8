/*
 * Handles a clan kick event from the socket. When the affected id is the local user, it shows a
 * red notice, clears the chat room and nulls every cached clan, war and enemy field, then clears
 * the stored ncjrn flag and posts a TextStateHolder. For anyone else, it posts the message as chat
 * and reloads the clan with members, which continues in ClanKickCallback.
 */
package com.raldaren.pirates.assets2;

import com.badlogic.gdx.graphics.Color;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.TextStateHolder;
import com.raldaren.pirates.colors.ColorRegistry;
import com.raldaren.pirates.assets2.prefs.EncryptedPrefs;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.Perets;

import org.json.JSONException;
import org.json.JSONObject;

class ClanKickHandler extends Action2
{

	ClanKickHandler(ChatManager owner) {
		super();
		this.owner = owner;
	}

	final ChatManager owner;

	@Override
	public void run(Object... args) {
		// args[0] must be a JSONObject; any missing key ends in the JSONException branch, which
		// only logs.
		JSONObject obj = (JSONObject) args[0];
		try {

			final String affectedUserId = obj.getString("affectedId");

			// Make sure it is for me
			if (affectedUserId.equals(Perets.getUserId())) {

				// user is kicked from the clan.
				TempTextMessageHelper.showMessage("You have been kicked from your clan.",
						Color.RED);

				// Clear the local chat room
				ChatManager.getInstance().clearRoom();

				// Reset local clan data
				D.setPlayerClan(null, false);
				Perets.currClanData = null;
				Perets.currClanWarData = null;
				Perets.currEnemyClanData = null;
				Perets.cachedClanMembersList = null;
				Perets.cachedEnemyClanMembersList = null;

				// The flag is cleared both in the persisted encrypted prefs and in the in-memory
				// notification map.
				EncryptedPrefs.putBoolean("ncjrn", false);
				Perets.staticNewNotificationAvailable.put("ncjrn", false);

				EventBus.post(new TextStateHolder());

			}

			// Not about this user: handle it as a chat message
			else {

				final String userId = obj.getString("sender");
				final String msg = obj.getString("msg");
				final long timeStamp = obj.getLong("timeStamp");
				final int type = obj.getInt("msg_type");

				// The nccm notification is raised only when the current room is a fleets room.
				if (owner.fleetRoom.startsWith(ChannelKeys.getFleetsRoomPrefix())) {
					Perets.staticNewNotificationAvailable.put("nccm", true);
				}

				owner.postEvent(userId, msg, timeStamp, ColorRegistry.getColor(type));

				owner.loadClanWithMembers(new ClanKickCallback(ClanKickHandler.this));
			}
		}
		catch (JSONException e) {
			com.raldaren.pirates.assets2.logging.Log2.logErrorMessage("SocketIO", "Failed to get ID " + e);
		}
	}

	
}
