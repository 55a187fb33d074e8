/*
 * Wraps one String in a public, writable field, with null accepted.
 */
package com.raldaren.pirates.holders;

public class TextHolder {
    public TextHolder(String value) {
        this.text = value;
    }

    public String text;
}
