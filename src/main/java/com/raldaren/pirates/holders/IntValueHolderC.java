package com.raldaren.pirates.holders;

public class IntValueHolderC {
    public int value;

    public IntValueHolderC(int value) {
        this.value = value;
    }
}
