/*
 * Handles a clan war points event while the clan war toggle is on. An optional announcement goes
 * to chat. If the points went to the local user, the amount is stored and a war data reload ends
 * in ClanWarPrizeScreenCallback. A second reload, run for any recipient, ends in
 * ClanWarPrizeMembersCallback.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.colors.ColorRegistry;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.Perets;

import org.json.JSONObject;

class ClanWarPrizeHandler extends Action2
{
	final ChatManager owner;

	ClanWarPrizeHandler(ChatManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run(Object... args) {
		if (GameConfig.getInstance().TOGGLE_CLAN_WAR) {
			JSONObject obj = (JSONObject) args[0];
			try {

				// Unlike the other war handlers, msg is optional here.
				if (obj.has("msg")) {
					final String msg = obj.getString("msg");
					final long timeStamp = obj.getLong("timeStamp");
					final int type = obj.getInt("msg_type");

					Perets.staticNewNotificationAvailable.put("nccm", true);
					owner.postEvent("", msg, timeStamp, ColorRegistry.getColor(type));
				}

				final JSONObject wonPoints = obj.getJSONObject("wonPoints");

				// Make sure the reward is for me
				if (wonPoints.getString("userId").equals(Perets.getUserId())) {
					Perets.ClanWar_CurrFightPrize = wonPoints.getLong("amount");

					owner.loadClanWarData(new ClanWarPrizeScreenCallback(ClanWarPrizeHandler.this));
				}

				owner.loadClanWarData(new ClanWarPrizeMembersCallback(ClanWarPrizeHandler.this));
			}
			catch (Exception e) {
				com.raldaren.pirates.assets2.logging.Log2.logErrorMessage("SocketIO", "Failed to get ID " + e);
			}
		}
	}
}
