/*
 * Holds a text and a visibility flag. Both constructors start with visible set to true and differ
 * only in whether text is null or given.
 */
package com.raldaren.pirates.holders;

public class TextStateHolder {
    public String text;
    public boolean visible;

    public TextStateHolder() {
        this.visible = true;
        this.text = null;
    }

    public TextStateHolder(String value) {
        this.visible = true;
        this.text = value;
    }
}
