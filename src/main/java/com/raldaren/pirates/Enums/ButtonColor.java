/*
 * Names the colours a button background can take and maps each one to its nine-patch. There are
 * five original colours and nine NEW_ variants. getNinePatch reads the matching field of the
 * GameAssets.instance singleton on every call, so it returns whatever that field holds at the
 * time. Callers should ask only after those assets are in place.
 */
package com.raldaren.pirates.Enums;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.raldaren.pirates.assets.GameAssets;

public enum ButtonColor {

    BLUE,
    YELLOW,
    GREEN,
    RED,
    GRAY,


    NEW_AQUA_BLUE,
    NEW_BLUE ,
    NEW_DARK_BLUE,
    NEW_GREEN,
    NEW_LIGHT_BLUE,
    NEW_PURPLE,
    NEW_RED,
    NEW_YELLOW,
    NEW_GRAY;


    /**
     * Each of the fourteen constants has its own case, so the default branch's null is reached
     * only by a constant added without a matching case.
     */
    public NinePatch getNinePatch(){

        switch(this){

            case BLUE: return GameAssets.instance.blueBtnPatch;
            case RED: return GameAssets.instance.redBtnPatch;
            case GREEN: return GameAssets.instance.greenBtnPatch;
            case YELLOW: return GameAssets.instance.yellowBtnPatch;
            case GRAY: return GameAssets.instance.grayBtnPatch;
            case NEW_AQUA_BLUE: return GameAssets.instance.newAquaBlueBtnPatch;
            case NEW_BLUE: return GameAssets.instance.newBlueBtnPatch;
            case NEW_DARK_BLUE: return GameAssets.instance.newDarkBlueBtnPatch;
            case NEW_GREEN: return GameAssets.instance.newGreenBtnPatch;
            case NEW_LIGHT_BLUE: return GameAssets.instance.newLightBlueBtnPatch;
            case NEW_PURPLE: return GameAssets.instance.newPurpleBtnPatch;
            case NEW_RED: return GameAssets.instance.newRedBtnPatch;
            case NEW_YELLOW: return GameAssets.instance.newYellowBtnPatch;
            case NEW_GRAY: return GameAssets.instance.newGrayBtnPatch;
            default: return null;
        }
    }

}
