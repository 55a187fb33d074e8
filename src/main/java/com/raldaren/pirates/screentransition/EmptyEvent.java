package com.raldaren.pirates.screentransition;

/**
 * Posted when resources are missing while the store popup is already open.
 */
public class EmptyEvent
{
    /**
     * Carries no data, so subscribers react to its type alone.
     */
    public EmptyEvent()
    {
    }
}
