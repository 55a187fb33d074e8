/*
 * Handles the end-of-war socket event, and only while the clan war toggle is on. It posts the
 * announcement to chat and stores any per-user prize payload. When the local clan has a past-war
 * list, it also appends a PastWarModel built from the payload, marks the clan as out of war, drops
 * the enemy and war caches, and posts a ClanWarState saying whether a prize exists.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ClanWarState;
import com.raldaren.pirates.colors.ColorRegistry;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.Models.ClanWar.WarPrizeToCollect;
import com.raldaren.pirates.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.PastWarModel;

import org.json.JSONException;
import org.json.JSONObject;

class ClanWarEndHandler extends Action2
{

	ClanWarEndHandler(ChatManager owner) {
		super();
		this.owner = owner;
	}

	final ChatManager owner;

	@Override
	public void run(Object... args) {
		if (GameConfig.getInstance().TOGGLE_CLAN_WAR) {
			JSONObject obj = (JSONObject) args[0];
			try {
				final String msg = obj.getString("msg");
				final long timeStamp = obj.getLong("timeStamp");
				final int type = obj.getInt("msg_type");

				// The flag is set before the rest is parsed, so it stays set even if a later key
				// is missing.
				Perets.staticNewNotificationAvailable.put("nccm", true);
				// Posted with an empty sender id.
				owner.postEvent("", msg, timeStamp, ColorRegistry.getColor(type));

				boolean isPrize = true;
				final String userPrizes = obj.getString("user_prizes");
				// An empty user_prizes string means no prize; a missing key throws instead and
				// skips everything below.
				if (userPrizes.equals("")) {
					isPrize = false;
				}
				else {
					Perets.gameData().warPrizes = GsonHelper.gson().fromJson(userPrizes, WarPrizeToCollect.class);
				}

				// Without an existing past-war list nothing else changes and no ClanWarState is
				// posted, even if a prize was stored.
				if (Perets.currClanData != null && Perets.currClanData.war != null && Perets.currClanData.war.past != null) {
					final PastWarModel pastWarModel = new PastWarModel();

					pastWarModel.warId = obj.getString("warId");
					pastWarModel.isFrom = obj.getBoolean("isFrom");
					pastWarModel.clanPoints = obj.getInt("clanPoints");
					pastWarModel.enemyPoints = obj.getInt("enemyPoints");
					pastWarModel.startTime = obj.getLong("startTime");

					pastWarModel.enemyFlagColorIndex = obj.getInt("enemyFlagColorIndex");
					pastWarModel.enemyEmblemIndex = obj.getInt("enemyEmblemIndex");
					pastWarModel.enemyEmblemColorIndex = obj.getInt("enemyEmblemColorIndex");

					Perets.currClanData.war.past.add(pastWarModel);
					Perets.currEnemyClanData = null;
					Perets.currClanData.war.isInWar = false;
					com.raldaren.pirates.assets2.logging.Log2.logErrorMessage("IS IN WAR", "Ended!");
					Perets.currClanWarData = null;
					EventBus.post(new ClanWarState(isPrize));
				}
			}
			catch (JSONException e) {
				com.raldaren.pirates.assets2.logging.Log2.logErrorMessage("SocketIO", "Failed to get ID " + e);
			}
		}
	}
}
