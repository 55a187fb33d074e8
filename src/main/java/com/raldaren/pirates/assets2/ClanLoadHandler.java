/*
 * Reacts to a socket event by reloading the player's clan with members and passing ClanDataAfter,
 * which posts the refreshed roster to the event bus.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.assets2.logging.Log2;

import org.json.JSONObject;

class ClanLoadHandler extends Action2
{
    final ChatManager owner;

    ClanLoadHandler(ChatManager chatManager)
    {
      this.owner = chatManager;
    }

    @Override
    public void run(Object... args)
    {
      JSONObject json = (JSONObject)args[0];
      try {
          this.owner.loadClanWithMembers(new ClanDataAfter(this));
      }
      catch (Exception e)
      { 
        // Errors raised while starting the load are logged rather than thrown.
        Log2.logErrorMessage("SocketIO", "Failed to get ID " + e);
      }
    }
}
