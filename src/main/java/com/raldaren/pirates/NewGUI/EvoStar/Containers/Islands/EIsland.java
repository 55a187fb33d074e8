/*
 * Names three island slots, each holding a serial number counted from 1 that getSerialNumber
 * returns.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers.Islands;

public enum EIsland
{
    first(1),
    second(2),
    third(3),;

    private int serialNumber;

    EIsland(int serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public int getSerialNumber(){ return serialNumber; }
}
