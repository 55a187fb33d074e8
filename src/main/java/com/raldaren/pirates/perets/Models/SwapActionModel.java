/*
 * Adds a camp name and another tile index to CampActionModel.
 */
package com.raldaren.pirates.perets.Models;

import com.raldaren.pirates.perets.Models.User.CampActionModel;

public class SwapActionModel extends CampActionModel
{
  public String camp;
  public Integer otherTile;
}
