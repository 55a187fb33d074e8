/*
 * Posts a ClanRoster built from Perets' current clan data, cached members and cached requesters to
 * the event bus once a clan-with-members load calls it back.
 */
package com.raldaren.pirates.assets2;

import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ClanRoster;
import com.raldaren.pirates.perets.Perets;

class ClanDataAfter
  implements AfterMethod
{
    final ClanLoadHandler handler;

    ClanDataAfter(ClanLoadHandler clanLoadHandler)
    {
      this.handler = clanLoadHandler;
    }

    @Override
    public void after()
    {
      EventBus.post(new ClanRoster(Perets.currClanData, Perets.cachedClanMembersList, Perets.cachedClanRequesters));
    }
}
