/*
 * Holds one long value that is -1 unless the constructor is given one.
 */
package com.raldaren.pirates.holders;

public class TimestampHolder {
    public long value = -1;

    public TimestampHolder() {

    }

    public TimestampHolder(long val) {
        this.value = val;
    }
}
