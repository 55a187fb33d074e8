/*
 * A collect target that also accepts an int amount to add and a long maximum.
 */
package com.raldaren.pirates.NewGUI.Controls.Helpers;

public interface IBarCollectToObject extends ICollectToObject
{
    void setCurrentAmount(final int amountToAdd,final long maxAmount);
}
