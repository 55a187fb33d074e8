/*
 * Level data that pairs the buildings available with a tile cap.
 */
package com.raldaren.pirates.perets.Models;

public class MainBuildingLevelData
{
  public AvailableBuildingsLevelData availableBuildings;
  public Integer tilesCap;
}
