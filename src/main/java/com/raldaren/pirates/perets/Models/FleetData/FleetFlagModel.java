/*
 * Holds a fleet's flag as three integer settings: emblem color, emblem index and flag color. The
 * no-argument constructor sets all three to -1.
 */
package com.raldaren.pirates.perets.Models.FleetData;

public class FleetFlagModel
{
    public Integer emblemColor;
    public Integer emblemIndex;
    public Integer flagColor;

    public FleetFlagModel()
    {
        this(-1, -1, -1);
    }

    public FleetFlagModel(Integer emblemColor, Integer emblemIndex, Integer flagColor)
    {
        this.emblemColor = emblemColor;
        this.emblemIndex = emblemIndex;
        this.flagColor = flagColor;
    }
}
