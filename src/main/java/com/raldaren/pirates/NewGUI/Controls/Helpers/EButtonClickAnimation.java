/*
 * Animation kinds that ButtonClickAnimation can attach; only one exists.
 */
package com.raldaren.pirates.NewGUI.Controls.Helpers;

public enum EButtonClickAnimation {
    onDownSmaller
}
