/*
 * Reacts to a fleet-refresh socket message by reloading the player's fleet data. The payload is
 * cast but its contents are not read, and FleetRefreshListener handles the outcome.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Perets;

import org.json.JSONObject;

class FleetRefreshHandler extends Action2 {
    final ChatManager owner;

    FleetRefreshHandler(ChatManager owner) {
        this.owner = owner;
    }

    @Override
    public void run(Object... args) {
        JSONObject obj = (JSONObject) args[0];
        Perets.refreshMyFleetData(new LoadingActionListener<>(new FleetRefreshListener(this)));
    }
}
