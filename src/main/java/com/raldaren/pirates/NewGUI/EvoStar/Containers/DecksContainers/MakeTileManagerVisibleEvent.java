package com.raldaren.pirates.NewGUI.EvoStar.Containers.DecksContainers;

/**
 *
 * an event which indicates that we need to set the tile manager to be visible/invisible
 */
public class MakeTileManagerVisibleEvent {
    /**
     * Final, so each event carries one state, and a new event is needed to change it.
     */
    private final boolean isVisible;

    /**
     * ctor
     * @param isVisible true to make this object visible and false to make it invisible
     */
    public MakeTileManagerVisibleEvent(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * checks if this object should be visible
     * @return true if it should be visible and false if not
     */
    public boolean isVisible() {
        return isVisible;
    }
}
