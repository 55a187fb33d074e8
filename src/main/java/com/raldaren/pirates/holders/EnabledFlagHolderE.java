package com.raldaren.pirates.holders;

public class EnabledFlagHolderE {
    public EnabledFlagHolderE(boolean val) {
        this.enabled = val;
    }

    public boolean enabled;
}
