/*
 * Plain holder of chest reward amounts and two scroll levels; unlike its sibling results it
 * extends no class.
 */
package com.raldaren.pirates.perets.Results;

public class ChestResult
{
    public Long gold;
    public Long stamina;
    public Long energy;
    public Long gems;
    public Integer scrollLevel;
    public Integer scrollLevel2;
}
