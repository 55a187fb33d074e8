/*
 * Event object that holds only the number of the chest slot it concerns.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

public class ChestStartOpenEvent 
{
    int slotNumber;

    public ChestStartOpenEvent(int _slotNumber)
    {
        slotNumber = _slotNumber;
    }
}
