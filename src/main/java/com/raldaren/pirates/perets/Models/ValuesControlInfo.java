/*
 * Holds four strings laid out as a two-by-two grid addressed by row and column, which the
 * constructor takes row by row, left to right.
 */
package com.raldaren.pirates.perets.Models;

public class ValuesControlInfo {
    public String row1col1;
    public String row1col2;
    public String row2col1;
    public String row2col2;

    public ValuesControlInfo(String row1col1, String row1col2, String row2col1, String row2col2) {
        this.row1col1 = row1col1;
        this.row1col2 = row1col2;
        this.row2col1 = row2col1;
        this.row2col2 = row2col2;
    }
}
