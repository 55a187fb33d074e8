/*
 * Lists four building views, each with a lookup for an icon and a building type. In both switches
 * every case falls through to default, so both lookups return null for any value.
 */
package com.raldaren.pirates.NewGUI.EvoStar.MainScreen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.raldaren.pirates.perets.Models.User.BuildingType;

public enum BuildingView {
    barracks,
    shop,
    defences,
    blacksmith;

    public static TextureRegion getBuildingIcon(BuildingView view) {
        switch(view) {
            case barracks:
            case defences:
            case shop:
            case blacksmith:
            default:
                return null;
        }
    }

    public static BuildingType getBuildingType(BuildingView view) {
        switch(view) {
            case barracks:
            case defences:
            case shop:
            case blacksmith:
            default:
                return null;
        }
    }
}
