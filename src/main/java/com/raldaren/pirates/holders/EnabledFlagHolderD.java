/*
 * Stores one boolean given at construction in a public, writable enabled field.
 */
package com.raldaren.pirates.holders;

public class EnabledFlagHolderD {
    public EnabledFlagHolderD(boolean val) {
        this.enabled = val;
    }

    public boolean enabled;
}
