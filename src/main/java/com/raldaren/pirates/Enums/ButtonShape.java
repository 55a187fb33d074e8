/*
 * Names the preset button sizes and gives each a fixed width and height in the same units. Squares
 * return equal sides: SQUARE 75, SMALL_SQUARE 65, SQUARE_BIG 120. Rectangles vary mainly in width.
 * For example, RECTANGLE_LONG is 225 by 75 and RECTANGLE_LONG_SMALL is 150 by 75. Every constant
 * has a case in both methods, so the 0 defaults apply only to a constant added without cases.
 */
package com.raldaren.pirates.Enums;

public enum ButtonShape {

    RECTANGLE_SMALL,
    UPGRADE_BTN,
    RECTANGLE_LONG,
    RECTANGLE_LONG_SMALL,
    RECTANGLE_BIG,
    SQUARE,
    RECTANGLE_MEDIUM,
    SQUARE_BIG,
    BIG_POPUP_BTN,
    SMALL_SQUARE,
    ROW_RECTANGLE,
    BUTTON_FOR_BUBBLE,
    NEW_GUI_BTN;


    public float getHeight(){
        switch (this){
            case RECTANGLE_SMALL: return 75;
            case RECTANGLE_BIG: return 120;
            case RECTANGLE_LONG: return 75;
            case RECTANGLE_LONG_SMALL: return 75;
            case RECTANGLE_MEDIUM: return 100;
            case ROW_RECTANGLE: return 60;
            case SQUARE: return 75;
            case SMALL_SQUARE: return 65;
            case BIG_POPUP_BTN: return 120;
            case SQUARE_BIG: return 120;
            case UPGRADE_BTN: return 65;
            case BUTTON_FOR_BUBBLE: return 50;
            case NEW_GUI_BTN: return 60;

            default:
                return 0;
        }
    }


    public float getWidth(){
        switch (this){
            case RECTANGLE_SMALL: return 170;
            case RECTANGLE_BIG: return 225;
            case RECTANGLE_LONG: return 225;
            case RECTANGLE_LONG_SMALL: return 150;
            case RECTANGLE_MEDIUM: return 200;
            case ROW_RECTANGLE: return 150;
            case SQUARE: return 75;
            case SMALL_SQUARE: return 65;
            case SQUARE_BIG: return 120;
            case BIG_POPUP_BTN: return 140;
            case UPGRADE_BTN: return 135;
            case BUTTON_FOR_BUBBLE: return 120;
            case NEW_GUI_BTN: return 120;
            default:
                return 0;
        }
    }

}
