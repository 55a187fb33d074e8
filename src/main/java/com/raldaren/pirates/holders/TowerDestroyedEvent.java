/*
 * Wraps one flag that must be passed in, since there is no default constructor.
 */
package com.raldaren.pirates.holders;

public class TowerDestroyedEvent {
    public TowerDestroyedEvent(boolean val) {
        this.enabled = val;
    }

    public boolean enabled;
}
