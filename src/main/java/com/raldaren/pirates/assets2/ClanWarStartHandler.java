/*
 * Handles the war start event while the clan war toggle is on. It posts the announcement to chat
 * and creates a fresh enemy ClanModel holding only the flag and emblem fields from the payload. It
 * then stores the war id, sets the in-war flag on the local clan and reloads war data. The chain
 * continues in WarStartClanIdCallback, which loads the enemy members and then the own members.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.colors.ColorRegistry;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.ClanModel;
import com.raldaren.pirates.perets.Results.WarsDataModel;

import org.json.JSONObject;

class ClanWarStartHandler extends Action2
{

	final ChatManager owner;

	ClanWarStartHandler(ChatManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run(Object... args) {

		if (GameConfig.getInstance().TOGGLE_CLAN_WAR) {
			JSONObject obj = (JSONObject) args[0];
			try {
				final String userId = obj.getString("sender");
				final String msg = obj.getString("msg");
				final long timeStamp = obj.getLong("timeStamp");
				final int type = obj.getInt("msg_type");

				Perets.staticNewNotificationAvailable.put("nccm", true);
				owner.postEvent(userId, msg, timeStamp, ColorRegistry.getColor(type));

				final String warId = obj.getString("warId");
				final int enemyFlagColor = obj.getInt("enemyFlagColor");
				final int enemyEmblemIndex = obj.getInt("enemyEmblemIndex");
				final int enemyEmblemColor = obj.getInt("enemyEmblemColor");

				// Minimal enemy clan and war objects, filled from the message
				Perets.currEnemyClanData = new ClanModel();
				Perets.currEnemyClanData.war = new WarsDataModel();

				// Needs currClanData and its war object to exist already; otherwise the exception
				// is caught and the war is not marked as started.
				Perets.currClanData.war.warId = warId;
				Perets.currEnemyClanData.emblemColorIndex = enemyEmblemColor;
				Perets.currEnemyClanData.emblemIndex = enemyEmblemIndex;
				Perets.currEnemyClanData.flagColorIndex = enemyFlagColor;
				Perets.currClanData.war.isInWar = true;

				owner.loadClanWarData(new WarStartClanIdCallback(ClanWarStartHandler.this));
			}
			catch (Exception e) {
				com.raldaren.pirates.assets2.logging.Log2.logErrorMessage("SocketIO", "Failed to get ID " + e);

			}
		}
	}

	
}
