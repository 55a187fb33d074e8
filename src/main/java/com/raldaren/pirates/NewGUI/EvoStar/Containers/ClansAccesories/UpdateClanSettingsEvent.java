/*
 * Carries a ClanModel of changed clan settings in the public changes field.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories;

import com.raldaren.pirates.perets.Results.ClanModel;

public class UpdateClanSettingsEvent
{
   public ClanModel changes;
   
   public UpdateClanSettingsEvent(ClanModel m)
   {
      changes = m;
   }
}
