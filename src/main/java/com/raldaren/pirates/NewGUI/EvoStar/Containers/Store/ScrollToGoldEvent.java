package com.raldaren.pirates.NewGUI.EvoStar.Containers.Store;

/**
 * Empty event object to use with the event bus.
 */
public class ScrollToGoldEvent
{
}
