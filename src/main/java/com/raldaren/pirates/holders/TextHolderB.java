/*
 * Holds one String, given at construction and changeable later through its field.
 */
package com.raldaren.pirates.holders;

public class TextHolderB {
    public String text;
    public TextHolderB(String value) {
        this.text = value;
    }        
}
