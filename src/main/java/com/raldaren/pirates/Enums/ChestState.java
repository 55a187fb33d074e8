/*
 * Chest states numbered 0 to 3; getValue returns the declared number unless setValue changed it.
 */
package com.raldaren.pirates.Enums;

public enum ChestState {
    EMPTY(0),
    CLOSED(1),
    IN_PROGRESS(2),
    OPENED(3);
    private int state;

    private ChestState(int state) {
        this.state = state;
    }

    public int getValue() {
        return state;
    }

    public void setValue(int state) {
        this.state = state;
    }

}
